package media

import android.net.Uri

/**
 * Describes one media item by URI, title, modification time and byte size, with a nullable
 * duration.
 */
data class MediaData(
    @JvmField val uri: Uri,
    val title: String,
    val lastModified: Long,
    val byteSize: Long,
    val duration: Long?
){
    /**
     * The output labels lastModified as last_modified.
     */
    override fun toString(): String {
        return "MediaData(uri=$uri, title=$title, last_modified=$lastModified, byteSize=$byteSize, duration=$duration)"
    }
}
