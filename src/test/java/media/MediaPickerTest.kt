package media

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import com.velnonor.permission_controller.PermissionCheckerActivity
import media.callbacks.UriListListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** J27: the media picker over a MediaStore holding images in two folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ThumbnailMaker's Firebase start-up cannot run here yet
class MediaPickerTest {
    private val app = RuntimeEnvironment.getApplication()
    private var picked: List<Uri>? = null
    private val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        MediaPickerActivity.mediaType = 1
        MediaPickerActivity.multiSelect = false
        MediaPickerActivity.callback = object : UriListListener {
            override fun onUrisSelected(uriList: List<Uri>) { picked = ArrayList(uriList) }
        }
    }

    private fun seed(into: Uri, title: String, folder: String, date: Long, size: Long, duration: Long? = null): Uri =
        app.contentResolver.insert(into, ContentValues().apply {
            put("title", title); put("bucket_id", folder.hashCode().toString()); put("bucket_display_name", folder)
            put("relative_path", "Pictures/$folder/"); put("date_modified", date); put("_size", size); put("duration", duration)
        })!!

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("the picker did not settle")
    }

    private fun open(): MediaPickerActivity =
        Robolectric.buildActivity(MediaPickerActivity::class.java).setup().get().also { a -> settle { a.frameAdapter.items.isNotEmpty() } }

    private fun MediaPickerActivity.titles() = frameAdapter.items.map { it.title }
    private fun RecyclerView.row(i: Int): View { settle { findViewHolderForAdapterPosition(i) != null }; return findViewHolderForAdapterPosition(i)!!.itemView }

    private fun seedThree(): List<Uri> = listOf(
        seed(images, "cat_small", "Cats", 300, 2_000),
        seed(images, "cat_big", "Cats", 100, 9_000),
        seed(images, "dog", "Dogs", 200, 5_000),
    )

    @Test
    fun recentListsNewestFirstAndATapReturnsItsUri() {
        val uris = seedThree()
        val picker = open()
        assertEquals(listOf("Recent", "Cats", "Dogs"), picker.folders.map { it.name })
        assertEquals(listOf("cat_small", "dog", "cat_big"), picker.titles())
        picker.binding.recyclerFrame.row(1).performClick()
        assertEquals(listOf(uris[2]), picked)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun folderSearchSortViewTypeAndPreview() {
        seedThree()
        val picker = open()
        // a folder row from the drawer
        picker.binding.btnFolderLayout.performClick()
        picker.binding.recyclerFolder.row(2).performClick()
        settle { picker.titles() == listOf("dog") }
        assertEquals("Dogs", picker.binding.txtFolderName.text.toString())
        assertEquals(2, picker.folders[1].inTotal)
        // search by title, over the whole collection; no match shows the empty view
        picker.binding.btnSearch.performClick()
        picker.binding.inputSearch.setText("cat")
        settle { picker.titles() == listOf("cat_small", "cat_big") }
        picker.binding.inputSearch.setText("zebra")
        settle { picker.titles().isEmpty() }
        assertEquals(View.VISIBLE, picker.binding.emptyView.visibility)
        picker.binding.btnBackSearch.performClick()
        settle { picker.titles().size == 3 }
        // sort by size from the menu, then reverse
        picker.binding.btnSort.performClick()
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sort_by_size))
        assertEquals(listOf("cat_small", "dog", "cat_big"), picker.titles())
        picker.binding.btnReverseSort.performClick()
        assertEquals(listOf("cat_big", "dog", "cat_small"), picker.titles())
        // grid → list shows dates
        picker.binding.btnViewType.performClick()
        assertTrue(picker.binding.recyclerFrame.layoutManager is LinearLayoutManager)
        assertEquals(View.VISIBLE, picker.binding.recyclerFrame.row(0).findViewById<View>(R.id.txt_date).visibility)
        // long press previews without picking
        picker.binding.recyclerFrame.row(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(preview.isShowing)
        assertEquals(null, picked)
    }

    @Test
    fun multiSelectMarkAllKeepsTheStripInStepAndNextReturnsAll() {
        MediaPickerActivity.multiSelect = true
        val uris = seedThree()
        val picker = open()
        picker.binding.recyclerFrame.row(0).performClick()
        assertEquals(View.VISIBLE, picker.binding.layoutMarkedList.visibility)
        assertEquals("Next(1)", picker.binding.btnPick.text.toString())
        // a second tap on a marked row unmarks it, and the emptied strip hides; a third marks it again
        picker.binding.recyclerFrame.row(0).performClick()
        assertEquals("Next(0)", picker.binding.btnPick.text.toString())
        assertEquals(View.GONE, picker.binding.layoutMarkedList.visibility)
        picker.binding.recyclerFrame.row(0).performClick()
        picker.binding.recyclerFrame.row(1).performClick()
        // Clear empties the selection and hides the strip
        picker.binding.btnClear.performClick()
        assertEquals(0, picker.markedAdapter.itemCount)
        assertEquals(View.GONE, picker.binding.layoutMarkedList.visibility)
        picker.binding.recyclerFrame.row(0).performClick()
        picker.binding.btnMarkAll.performClick()
        settle { picker.selectedUris.size == 3 }
        assertEquals(3, picker.markedAdapter.itemCount)
        assertEquals("Next(3)", picker.binding.btnPick.text.toString())
        // a tap on the strip unmarks that item
        val first = picker.selectedUris[0]
        picker.binding.recyclerMarkedList.row(0).findViewById<View>(R.id.img_preview).performClick()
        assertEquals(2, picker.markedAdapter.itemCount)
        assertEquals("Next(2)", picker.binding.btnPick.text.toString())
        picker.binding.btnPick.performClick()
        assertEquals(uris.toSet() - first, picked!!.toSet())
        assertTrue(picker.isFinishing)
    }

    @Test
    fun deniedMediaPermissionClosesThePickerWithoutAResult() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        PermissionCheckerActivity.deniedPermissions.clear()
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(PermissionCheckerActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val asked = shadowOf(screen).lastRequestedPermission.requestedPermissions
        screen.onRequestPermissionsResult(1123, asked, IntArray(asked.size) { PackageManager.PERMISSION_DENIED })
        assertTrue(picker.isFinishing)
        assertEquals(null, picked)
    }

    @Test
    fun systemPickerResultIsReturned() {
        seedThree()
        val picker = open()
        picker.binding.btnDefaultPicker.performClick()
        val request = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        assertEquals("image/*", request.type)
        val doc = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, Intent().setData(doc))
        assertEquals(listOf(doc), picked)
        assertTrue(picker.isFinishing)
    }

    @Test
    fun videoDurationShowsZeroPaddedClock() {
        MediaPickerActivity.mediaType = 2
        seed(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip", "Movies", 100, 1_000, duration = 3_665_000)
        val picker = open()
        val row = picker.binding.recyclerFrame.row(0)
        assertEquals("01:01:05", row.findViewById<TextView>(R.id.txt_duration).text.toString())
    }
}
