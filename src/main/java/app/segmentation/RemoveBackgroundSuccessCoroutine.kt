/*
 * Hands the bitmap it gets, the segmentation foreground, straight to the result callback.
 */
package app.segmentation

import android.graphics.Bitmap

fun removeBackgroundSuccessCoroutine(
    onResult: (Bitmap) -> Unit,
    originalBitmap: Bitmap
) {
    onResult(originalBitmap)
}
