/*
 * Checks how the resource sheet's tabs handle an unreachable backend and refused media access
 * under Robolectric. The first test points the app at an address where nothing listens and starts
 * from the splash screen. The second turns BackendStub.down on and off around a retry. restore
 * runs after each test and resets the shared static state that these tests change.
 */
package tabs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.DesignAdapter
import app.charu.photo_frame_collage_maker.R
import app.editor.sticker.StickerCategoriesFragment
import app.gallery.GalleryFragment
import app.gallery.adapter.PhotoUriAdapter
import backendstub.BackendStub
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.design.DesignFragment
import com.melbera.presentation.screen.main.MainActivity
import com.melbera.presentation.screen.splash.SplashActivity
import com.velnonor.permission_controller.PermissionCheckerActivity
import launcher.idle
import launcher.idleUntil
import launcher.newDesign
import launcher.opened
import launcher.resourceTab
import launcher.startMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The resource sheet's tabs when the backend cannot be reached and when media access is refused, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class TabsRulesTest {
    /**
     * The backend settings and the denied-permissions list are static, so without this they would
     * carry over into later tests.
     */
    @After
    fun restore() {
        BackendStub.pointAppAtStub()
        BackendStub.down = false
        // The permission screen, which would empty this static list, does not run here.
        PermissionCheckerActivity.deniedPermissions.clear()
    }

    @Test
    fun withTheBackendUnreachableTheDesignsAndElementsTabsShowTheirErrorInsteadOfTheList() {
        BackendStub.pointAppAtStub()
        // Nothing listens on port 1 of the loopback address, so every request fails to connect.
        System.setProperty("backend.url", "http://127.0.0.1:1/api/")
        val app = RuntimeEnvironment.getApplication()
        // The app starts from its launch intent at the splash screen, and the two-second idle lets
        // it move on to the main screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        idle(2000)
        val editor = splash.opened<MainActivity>().newDesign()

        val designs = (editor.resourceTab("Designs") as DesignFragment).requireView()
        idleUntil { designs.findViewById<View>(R.id.error_message).visibility == View.VISIBLE }
        // On failure the loading shimmer hides and the list stays empty.
        assertEquals(View.GONE, designs.findViewById<View>(R.id.shimmer_effect).visibility)
        assertEquals(0, (designs.findViewById<RecyclerView>(R.id.all_results_view).adapter as DesignAdapter).itemCount)

        val elements = (editor.resourceTab("Elements") as StickerCategoriesFragment).binding!!
        // The retry button appears with the error, so waiting on it covers both.
        idleUntil { elements.retryButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, elements.errorMessage.visibility)
        assertEquals(View.GONE, elements.stickersView.visibility)
        assertEquals(View.GONE, elements.shimmerEffect.visibility)
    }

    @Test
    fun whenTheDesignsFirstLoadFailsItsRetryLoadsThemOnceTheBackendIsBack() {
        val editor: EditorActivity = startMain().newDesign()
        // The backend is taken down after the editor opens but before the Designs tab makes its
        // first request.
        BackendStub.down = true
        val designs = (editor.resourceTab("Designs") as DesignFragment).requireView()
        val retry = designs.findViewById<View>(R.id.retry_button)
        idleUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, designs.findViewById<View>(R.id.error_message).visibility)
        BackendStub.down = false
        retry.performClick()
        val list = designs.findViewById<RecyclerView>(R.id.all_results_view).adapter as DesignAdapter
        idleUntil { list.itemCount > 0 }
        // Once the list loads, the retry button and the error message hide again.
        assertEquals(View.GONE, retry.visibility)
        assertEquals(View.GONE, designs.findViewById<View>(R.id.error_message).visibility)
    }

    @Test
    fun withoutMediaAccessTheGalleryAsksForItAndListsNothing() {
        val editor: EditorActivity = startMain().newDesign()
        val gallery = editor.resourceTab("Gallery") as GalleryFragment
        // The permission screen may be recorded on either the application or the editor, so both
        // are checked.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(editor).nextStartedActivity
        assertEquals(PermissionCheckerActivity::class.java.name, started.component!!.className)
        // Robolectric grants no permission unless a test does, so the refused media permissions
        // appear in this list.
        assertTrue(PermissionCheckerActivity.deniedPermissions.isNotEmpty())
        assertEquals(0, (gallery.binding.recyclerViewImages.adapter as PhotoUriAdapter).itemCount)
    }
}
