package screens

import android.app.Application
import android.view.View
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.element.usecase.TutorialRepository
import app.ui.loadstate.NetworkStateAdapter
import com.melbera.presentation.screen.tutorial.TutorialViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import template.model.Category
import template.model.Element

/** Tutorials' paged videos, and the load-state rows under the app's paged lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialsTest {
    private class Catalogue : VideoCatalogue()

    @Test
    fun tutorialsPageThroughTheVideos() {
        val catalogue = Catalogue()
        val vm = TutorialViewModel(TutorialRepository(catalogue))
        var items = emptyList<Element>()
        awaitUntil { items = vm.stateFlow.value.loadAll(); items.isNotEmpty() }
        assertEquals(Category.CategoryType.VIDEO, catalogue.askedType)
        assertEquals((0L..4L).toList(), items.map { it.id })
    }

    @Test
    fun loadStateRowShowsProgressWhileLoadingAndRetryOnError() {
        var retried = 0
        val adapter = NetworkStateAdapter { retried++ }
        val parent = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        val holder = adapter.onCreateViewHolder(parent, LoadState.Loading)
        adapter.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(View.VISIBLE, holder.binding.progressBar.visibility)
        assertEquals(View.GONE, holder.binding.retryButton.visibility)

        adapter.onBindViewHolder(holder, LoadState.Error(Exception("offline")))
        assertEquals(View.GONE, holder.binding.progressBar.visibility)
        assertEquals(View.VISIBLE, holder.binding.errorMessage.visibility)
        holder.binding.retryButton.performClick()
        assertTrue(retried == 1)
    }
}
