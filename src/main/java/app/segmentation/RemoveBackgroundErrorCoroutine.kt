/*
 * Forwards a segmentation failure unchanged to the caller's error callback.
 */
package app.segmentation

fun removeBackgroundErrorCoroutine(
    onError: (Exception) -> Unit,
    e: Exception,
) {
    onError(e)
}
