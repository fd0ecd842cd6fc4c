package screens.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.main.MainViewModel
import com.melbera.presentation.screen.template.TemplatesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.FakeTemplateApi
import screens.awaitUntil
import screens.firstPageLoads
import screens.template
import ui.model.TemplateListScreenArgs

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class TemplatesActivityTest {
    @Test
    fun aCategorysGridPagesOnceTogglesAFavouriteAndOpensTheEditor() {
        val api = FakeTemplateApi((1L..5L).map { template(it, 10, "t$it") } + template(6, 20, "other"))
        TestGraph.viewModels = mapOf(
            TemplatesViewModel::class.java to { TemplatesViewModel(TemplateSyncUseCase(api, 1), TemplateSyncUseCase(api, 2), TemplateFavoriteUseCase(api, 1), TemplateCacheUseCase(api, 0)) },
            MainViewModel::class.java to { mainViewModel() })
        TestGraph.injectActivity = { activity ->
            activity.javaClass.getMethod("setAnalyticUtil", DelegatingHolder::class.java).invoke(activity, analytics())
        }
        val args = Bundle().apply { putParcelable("args", TemplateListScreenArgs(10, "Category 10", 1280, 720, true)) }
        val intent = Intent(RuntimeEnvironment.getApplication(), Class.forName("com.melbera.presentation.screen.template.TemplatesActivity"))
            .putExtra("bundle", args)
        firstPageLoads = 0
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(intent.component!!.let { Class.forName(it.className) as Class<AppCompatActivity> }, intent).setup().get()

        val grid = activity.findViewById<RecyclerView>(R.id.templates_view)
        fun layout() { grid.measure(0, 0); grid.layout(0, 0, 320, 4000) }
        fun cells() = (0 until grid.childCount).map { grid.getChildViewHolder(grid.getChildAt(it)) }
            .filterIsInstance<sticker.adapter.StickerAdapter.StickerViewHolder>()
        awaitUntil { layout(); cells().size == 5 }
        repeat(20) { layout(); awaitUntil { true }; Thread.sleep(5) }
        assertEquals("the end of the list loads the first page no second time", 1, firstPageLoads)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.retry_button).visibility)

        cells()[1].binding.favoriteButton.performClick()
        awaitUntil { 2L in api.favorites }
        cells()[0].binding.root.performClick()
        assertEquals(1L, shadowOf(activity).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))
        assertTrue(activity.title != null)
    }
}
