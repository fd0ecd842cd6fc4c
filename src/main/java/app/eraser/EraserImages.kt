package app.eraser

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import app.segmentation.CallbackTarget
import app.segmentation.removeBackgroundCoroutine
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velnonor.eraser.features.EraseView
import java.io.File

/** The picked image as loaded, kept so that a reset and the background removal start from it. */
private fun originalFile(context: Context) = File(context.cacheDir, "eraser/original.png")

private fun loadBitmap(context: Context, model: Any, onLoaded: (Bitmap) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    val request = Glide.with(context.applicationContext).asBitmap().load(model)
        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<Any>
    request.into(CallbackTarget { onLoaded(it as Bitmap) })
}

/** Loads the picked image, keeps a copy as the original and hands it on (on the main thread). */
fun BitmapLoader(context: Context, uri: Uri, onLoaded: (Bitmap) -> Unit) = loadBitmap(context, uri) { bitmap ->
    originalFile(context).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    onLoaded(bitmap)
}

/** Hands back the original of the picked image, with none of the erasing. */
fun RestoreBackground(context: Context, onLoaded: (Bitmap) -> Unit) = loadBitmap(context, originalFile(context), onLoaded)

/** Removes the background of the original image through the segmentation engine. */
fun RemoveBackground(context: Context?, exact: Boolean, onResult: (Bitmap) -> Unit, onError: (Exception) -> Unit) {
    if (context == null) return
    loadBitmap(context, originalFile(context)) { removeBackgroundCoroutine(it, onResult, onError) }
}

object FileUtils {
    /** Saves what the eraser shows (erased pixels transparent) to the cache; null when there is nothing to save. */
    fun copyImageBitmap(context: Context?, view: EraseView, jpeg: Boolean): String? {
        val bitmap = view.bitmap ?: return null
        val dir = File(context?.cacheDir ?: return null, "Pictures").apply { mkdirs() }
        val file = File(dir, "${System.currentTimeMillis()}." + if (jpeg) "jpg" else "png")
        file.outputStream().use { bitmap.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, it) }
        return file.absolutePath
    }
}
