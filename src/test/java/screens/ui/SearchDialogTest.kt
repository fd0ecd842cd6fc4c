package screens.ui

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.ui.search.SearchDialog
import app.usecase.TemplateFavoriteUseCase
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.FakeTemplateApi
import screens.awaitUntil
import screens.template

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SearchDialogTest {
    @Test
    fun typingAWordShowsOnlyMatchesAndATapOpensTheEditor() {
        val api = FakeTemplateApi(listOf(template(1, 10, "cat"), template(2, 10, "dog"), template(3, 20, "cat toy")))
        TestGraph.viewModels = mapOf(SearchViewModel::class.java to { SearchViewModel(TemplateFavoriteUseCase(api, 0)) })
        TestGraph.inject = { (it as SearchDialog).analytics = analytics() }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val dialog = SearchDialog()
        dialog.showNow(activity.supportFragmentManager, "search")
        val root = dialog.requireView()
        val list = root.findViewById<RecyclerView>(R.id.templates_view)
        val empty = root.findViewById<View>(R.id.txt_no_content)
        fun layout() { list.measure(0, 0); list.layout(0, 0, 320, 2000) }

        awaitUntil { layout(); empty.visibility == View.VISIBLE }
        root.findViewById<SearchView>(R.id.search_view).setQuery("cat", true)
        awaitUntil { layout(); dialog.adapter.itemCount == 2 }
        assertEquals(listOf(1L, 3L), dialog.adapter.snapshot().items.map { it.id })
        assertEquals(View.GONE, empty.visibility)

        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it is app.ui.sheet.SheetPagingAdapter.SheetViewHolder } as app.ui.sheet.SheetPagingAdapter.SheetViewHolder
        holder.itemView.performClick()
        assertEquals(1L, shadowOf(activity).nextStartedActivity.getLongExtra("TEMPLATE_ID", -1))

        root.findViewById<SearchView>(R.id.search_view).setQuery("zebra", true)
        awaitUntil { layout(); dialog.adapter.itemCount == 0 && empty.visibility == View.VISIBLE }
    }
}
