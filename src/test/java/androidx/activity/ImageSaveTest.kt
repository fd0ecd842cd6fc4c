/*
 * Runs on Robolectric with native graphics so that the bitmaps are really encoded. Each test saves
 * an oversized bitmap, then checks the returned path and reads the file back.
 */
package androidx.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The picture save helpers (share and save use y, drafts use z): PNG, longer side at most 1500 px. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = android.app.Application::class)
class ImageSaveTest {

    private fun assertPng(path: String, width: Int, height: Int) {
        val bytes = File(path).readBytes()
        // The leading bytes are checked rather than the file name, so the test checks the
        // content's format.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), bytes.copyOf(4))
        // Bounds-only decoding reads the size without building the pixels.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        assertEquals(width, options.outWidth)
        assertEquals(height, options.outHeight)
    }

    @Test
    fun shareImageIsScaledPngInCachePictures() {
        val app = RuntimeEnvironment.getApplication()
        // 3000 × 2000 is expected back halved to 1500 × 1000, and the name keeps the given jpg
        // extension.
        val path = n.y(app, Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888), "shared", "jpg")
        assertEquals(File(app.cacheDir, "Pictures/shared.jpg").absolutePath, path)
        assertPng(path, 1500, 1000)
    }

    @Test
    fun draftImageIsScaledPngUnderFolderPictures() {
        val folder = RuntimeEnvironment.getApplication().filesDir.absolutePath + "/draft1"
        val path = n.z(folder, Bitmap.createBitmap(400, 1800, Bitmap.Config.ARGB_8888), "PreviewImage")
        assertEquals("$folder/Pictures/PreviewImage.png", path)
        // 1500 / 1800 of 400 is 333.3, and 333 is expected.
        assertPng(path, 333, 1500)
    }
}
