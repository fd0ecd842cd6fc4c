package screens.ui

import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.draft.GetDraftUseCase
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.draft.DraftsFragment
import com.melbera.presentation.screen.draft.DraftsViewModel
import draft.Draft
import draft.DraftBackground
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.FakeTemplateApi
import screens.awaitUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DraftsFragmentTest {
    @Test
    fun draftsAreListedWithTheirPreviewOpenInTheEditorAndAreDeleted() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val filesDir = activity.filesDir
        val api = FakeTemplateApi(emptyList())
        for (id in 1L..2L) {
            val preview = File(filesDir, "Drafts/$id/Pictures/PreviewImage.png").apply { parentFile!!.mkdirs() }
            preview.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            api.drafts += Draft(id, 8, 8, preview.path, DraftBackground(0, null), emptyList(), emptyList())
        }
        TestGraph.viewModels = mapOf(DraftsViewModel::class.java to {
            DraftsViewModel(filesDir, TemplateQueryUseCase(api, 0), TemplateQueryUseCase(api, 2), TemplateFavoriteUseCase(api, 1),
                GetDraftUseCase(TemplateCacheUseCase(api, 0)))
        })
        TestGraph.inject = { (it as DraftsFragment).analyticUtil = analytics() }
        val fragment = DraftsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.templates_view)
        fun layout() { list.measure(0, 0); list.layout(0, 0, 320, 2000) }
        awaitUntil { layout(); list.adapter!!.itemCount == 2 }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_bar).visibility)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertNotNull(second.findViewById<android.widget.ImageView>(R.id.thumbnail_view).drawable)

        second.findViewById<View>(R.id.thumbnail_view).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", started.component!!.className)
        assertEquals(1, started.getIntExtra("DRAFT_POSITION", -1))

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_button).performClick()
        awaitUntil { layout(); list.adapter!!.itemCount == 1 }
        assertEquals(listOf(2L), api.drafts.map { it.id })
        assertFalse(File(filesDir, "Drafts/1").exists())
    }
}
