/*
 * Drives the media picker from a blank editor. The editor's image button starts
 * MediaPickerActivity, which opens PermissionCheckerActivity; the tests answer that screen's
 * permission request by calling it directly. They then check the list, folders, search, sort, view
 * type, preview, the system document picker and what reaches the canvas. Images come from
 * FakeMediaStore registered under the "media" authority, with each seeded row backed by a 40x30
 * PNG in the cache so it can be opened. Each test seeds rows, starts the main screen, opens the
 * picker and only then handles the permission screen.
 */
package media

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import com.melbera.presentation.screen.editor.EditorActivity
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import com.velnonor.permission_controller.PermissionCheckerActivity
import image.ImageSticker
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.opened
import launcher.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** J27 and J11: the media picker as the editor's image button opens it, over a stand-in for the device's media store, and the permission screen it opens. */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {
    /**
     * The test's application: its content resolver reaches the provider below, and its shadow
     * records granted permissions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The two permissions, in the order that permissionScreen expects the request to list them.
     */
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    /**
     * Registers a new FakeMediaStore under the "media" authority so MediaStore content URIs
     * resolve to it. Each test instance gets a fresh in-memory table, and the returned instance
     * gives file() for writing pictures.
     */
    private val store = Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")

    private fun seed(title: String, folder: String, date: Long, size: Long): Uri =
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // bucket_id is the hash string of the folder name, so rows in the same folder share a
            // bucket.
            put("title", title); put("bucket_id", folder.hashCode().toString()); put("bucket_display_name", folder)
            put("relative_path", "Pictures/$folder/"); put("date_modified", date); put("_size", size)
        })!!.also { uri -> store.file(uri).outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /** A blank editor from the start, with three images on the device, and the picker its image button opened. */
    private fun editorAndPicker(): Pair<EditorActivity, MediaPickerActivity> {
        // date_modified gives the newest-first order cat_small (300), dog (200), cat_big (100).
        // Sorting by size gives 2000, 5000, 9000, the same sequence; reversed, it gives cat_big,
        // dog, cat_small. In the empty table these get ids 1, 2 and 3.
        seed("cat_small", "Cats", 300, 2_000); seed("cat_big", "Cats", 100, 9_000); seed("dog", "Dogs", 200, 5_000)
        // startMain clears the stored settings first, so the editor opens as it would for a new
        // user.
        val editor = startMain().newDesign()
        // opened() then builds whichever activity this click started, which is the picker.
        editor.binding.imagePickerView.performClick()
        return editor to editor.opened()
    }

    /** The permission screen the picker opened, with the system's prompt it started set aside. */
    private fun MediaPickerActivity.permissionScreen(): PermissionCheckerActivity =
        opened<PermissionCheckerActivity>().also { assertEquals(media.toList(), shadowOf(it).lastRequestedPermission.requestedPermissions.toList()); shadowOf(it).nextStartedActivity }

    /**
     * Waits until the adapter holds items or the empty view shows, so an empty result is not
     * mistaken for a load that has not finished. Returns the titles in the adapter's order.
     */
    private fun MediaPickerActivity.titles(): List<String?> { idleUntil { frameAdapter.items.isNotEmpty() || binding.emptyView.visibility == View.VISIBLE }; return frameAdapter.items.map { it.title } }
    /**
     * Waits until the holder at adapter position i is laid out, then returns its item view for
     * clicks.
     */
    private fun RecyclerView.row(i: Int): View { idleUntil { findViewHolderForAdapterPosition(i) != null }; return findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun theImageButtonAsksForMediaThenListsTheNewestFirstAndATappedImageGoesOnTheCanvas() {
        val (editor, picker) = editorAndPicker()
        val screen = picker.permissionScreen()
        // Grants are recorded on the application before the result reaches the screen, so any
        // later check of the permission sees it granted.
        shadowOf(app).grantPermissions(*media)
        // Delivers the prompt's answer by hand, with both entries granted.
        screen.onRequestPermissionsResult(1123, media, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        assertTrue(screen.isFinishing)
        // The order is newest first by date_modified: 300, 200, 100.
        assertEquals(listOf("cat_small", "dog", "cat_big"), picker.titles())
        // The folder list opens with a Recent entry, followed by one entry for each bucket.
        assertEquals(listOf("Recent", "Cats", "Dogs"), picker.folders.map { it.name })
        // A short tap picks the item at adapter position 1 and finishes the picker.
        picker.binding.recyclerFrame.row(1).performClick()
        assertTrue(picker.isFinishing)
        // The sticker reaches the canvas after the picker returns, so the test waits for it
        // instead of checking at once.
        idleUntil { editor.binding.canvasView.stickerArrayList.any { it is ImageSticker } }
        // With an image on the canvas, the editor hides its image button; the denial test checks
        // that it stays visible.
        assertEquals(View.GONE, editor.binding.imagePickerView.visibility)
    }

    @Test
    fun foldersSearchSortViewTypePreviewAndTheSystemPicker() {
        // Granted before the picker starts, so no permission screen is opened, which the next
        // assertion checks.
        shadowOf(app).grantPermissions(*media)
        val (editor, picker) = editorAndPicker()
        assertNull(shadowOf(picker).nextStartedActivity)
        picker.binding.btnFolderLayout.performClick()
        // Folder position 2 is Dogs, after Recent (0) and Cats (1).
        picker.binding.recyclerFolder.row(2).performClick()
        idleUntil { picker.titles() == listOf("dog") }
        assertEquals("Dogs", picker.binding.txtFolderName.text.toString())
        // a search looks through the whole collection; no match shows the empty view
        picker.binding.btnSearch.performClick()
        picker.binding.inputSearch.setText("cat")
        // The search covers every folder, not just Dogs, and returns both cat rows in date order
        // (300, then 100).
        idleUntil { picker.titles() == listOf("cat_small", "cat_big") }
        picker.binding.inputSearch.setText("zebra")
        idleUntil { picker.titles().isEmpty() }
        assertEquals(View.VISIBLE, picker.binding.emptyView.visibility)
        picker.binding.btnBackSearch.performClick()
        // Closing the search restores all three items.
        idleUntil { picker.titles().size == 3 }
        picker.binding.btnSort.performClick()
        // The shadow keeps the last popup menu shown; its listener is called directly with the
        // sort_by_size item.
        val menu: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.sort_by_size))
        // Ascending size: 2000, 5000, 9000.
        assertEquals(listOf("cat_small", "dog", "cat_big"), picker.titles())
        picker.binding.btnReverseSort.performClick()
        assertEquals(listOf("cat_big", "dog", "cat_small"), picker.titles())
        // the list view shows dates; a long press previews without picking
        picker.binding.btnViewType.performClick()
        assertTrue(picker.binding.recyclerFrame.layoutManager is LinearLayoutManager)
        assertEquals(View.VISIBLE, picker.binding.recyclerFrame.row(0).findViewById<View>(R.id.txt_date).visibility)
        // The long press must show the preview dialog while the picker stays open.
        picker.binding.recyclerFrame.row(0).performLongClick(); idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(picker.isFinishing)

        picker.binding.btnDefaultPicker.performClick()
        val request = shadowOf(picker).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.action)
        assertEquals("image/*", request.type)
        // Returns the document picker's result by hand; id 3 is the third seeded row, dog, in this
        // test's fresh table.
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/3")))
        assertTrue(picker.isFinishing)
        idleUntil { editor.binding.canvasView.stickerArrayList.any { it is ImageSticker } }
    }

    @Test
    fun aDeniedPermissionClosesThePickerAndTheDialogsSettingsOpensTheAppsDetails() {
        // Nothing is granted here, so each pass goes through the permission screen.
        val editor = startMain().newDesign()
        // The denial runs twice, once for each dialog button, reopening the picker from the same
        // editor each time.
        for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE)) {
            editor.binding.imagePickerView.performClick()
            val picker: MediaPickerActivity = editor.opened()
            val screen = picker.permissionScreen()
            // With both permissions denied, the picker finishes at once and the screen shows its
            // alert.
            screen.onRequestPermissionsResult(1123, media, IntArray(2) { PackageManager.PERMISSION_DENIED })
            assertTrue(picker.isFinishing)
            val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            assertEquals("Permissions Required", shadowOf(dialog).title)
            dialog.getButton(button).performClick(); idle()
            val settings = shadowOf(screen).nextStartedActivity
            // The positive button opens the app's details page in system settings through a
            // package: URI; the negative button starts nothing.
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
                assertEquals("package:" + app.packageName, settings.dataString)
            } else assertNull(settings)
            // Either button finishes the permission screen.
            assertTrue(screen.isFinishing)
        }
        // No image was added, so the editor still shows its image button.
        assertEquals(View.VISIBLE, editor.binding.imagePickerView.visibility)
    }

    @Test
    fun anInterruptedPermissionRequestClosesThePickerWithoutLoadingMedia() {
        val (editor, picker) = editorAndPicker()
        val screen = picker.permissionScreen()
        screen.onRequestPermissionsResult(1123, emptyArray(), IntArray(0)) // the system's prompt was interrupted
        assertTrue(screen.isFinishing)
        assertTrue(picker.isFinishing)
        // The waiting dialog is not showing, so no load of media is under way.
        assertFalse(picker.waitingDialog.isShowing)
        assertEquals(View.VISIBLE, editor.binding.imagePickerView.visibility)
    }
}
