/*
 * Holds one gallery folder's bucket id, display name and optional preview image.
 */
package app.gallery

import android.net.Uri

data class FolderData(val folderId: Long, val folderName: String, var previewImage: Uri? = null)
