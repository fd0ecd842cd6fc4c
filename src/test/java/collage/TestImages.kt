package collage

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.melbera.presentation.screen.editor.FakeMediaStore

/** Solid-colour PNGs placed in the (fake) MediaStore, as the picker would hand them over. */
class TestImages(private val context: Context) {
    private val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)

    fun place(color: Int, width: Int, height: Int): Uri {
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, android.content.ContentValues())!!
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        store.file(android.content.ContentUris.parseId(uri)).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return uri
    }
}

/** Runs the main looper until the condition holds (Glide decodes on its own threads). */
fun settle(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("did not settle")
}
