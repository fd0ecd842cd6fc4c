package tabs

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters.DesignAdapter
import app.charu.photo_frame_collage_maker.R
import app.editor.resource.ResourceSheetFragment
import app.editor.sticker.StickerCategoriesFragment
import app.gallery.GalleryFragment
import app.gallery.adapter.PhotoUriAdapter
import android.widget.TextView
import backendstub.BackendStub
import com.melbera.presentation.screen.editor.EditorActivity
import com.melbera.presentation.screen.editor.design.DesignFragment
import com.velnonor.permission_controller.PermissionCheckerActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The resource sheet's tabs when the backend cannot be reached and when media access is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TabsTestApp::class, qualifiers = "w411dp-h891dp")
class TabsRulesTest {
    private val backend = System.getProperty("backend.url")

    @After
    fun restore() {
        System.setProperty("backend.url", backend)
        // The permission screen, which would empty this static list, does not run here.
        PermissionCheckerActivity.deniedPermissions.clear()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    private fun openSheet(): Pair<EditorActivity, ResourceSheetFragment> {
        val activity = Robolectric.buildActivity(EditorActivity::class.java).setup().get()
        activity.categoryId = "1"
        activity.binding.fab.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.resourceSheet!!
    }

    private fun ResourceSheetFragment.tab(label: String) {
        val tabs = requireView().findViewById<RecyclerView>(R.id.features_view)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withTheBackendUnreachableTheDesignsAndElementsTabsShowTheirErrorInsteadOfTheList() {
        System.setProperty("backend.url", "http://127.0.0.1:1/api/")
        val (_, sheet) = openSheet()
        val designs = sheet.childFragmentManager.fragments.filterIsInstance<DesignFragment>().single().requireView()
        idleUntil("the designs' error") { designs.findViewById<View>(R.id.error_message).visibility == View.VISIBLE }
        assertEquals(View.GONE, designs.findViewById<View>(R.id.shimmer_effect).visibility)
        assertEquals(0, (designs.findViewById<RecyclerView>(R.id.all_results_view).adapter as DesignAdapter).itemCount)

        sheet.tab("Elements")
        val elements = sheet.childFragmentManager.fragments.filterIsInstance<StickerCategoriesFragment>().single()
        idleUntil("the elements' retry") { elements.binding!!.retryButton.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, elements.binding!!.errorMessage.visibility)
        assertEquals(View.GONE, elements.binding!!.stickersView.visibility)
        assertEquals(View.GONE, elements.binding!!.shimmerEffect.visibility)
    }

    @Test
    fun withoutMediaAccessTheGalleryAsksForItAndListsNothing() {
        PermissionCheckerActivity.deniedPermissions.clear()
        val (activity, sheet) = openSheet()
        sheet.tab("Gallery")
        val gallery = sheet.childFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: shadowOf(activity).nextStartedActivity
        assertEquals(PermissionCheckerActivity::class.java.name, started.component!!.className)
        assertTrue(PermissionCheckerActivity.deniedPermissions.isNotEmpty())
        assertEquals(0, (gallery.binding.recyclerViewImages.adapter as PhotoUriAdapter).itemCount)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = BackendStub.pointAppAtStub()
    }
}
