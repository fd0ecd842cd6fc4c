package screens

import android.app.Application
import android.view.View
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.element.usecase.TutorialRepository
import app.model.Result
import app.repository3.SearchRepository
import app.ui.loadstate.NetworkStateAdapter
import app.unsplash.UnsplashImage
import com.melbera.presentation.screen.tutorial.TutorialViewModel
import kotlinx.coroutines.flow.Flow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import template.model.Category
import template.model.Element
import template.model.GradientColor

/** Tutorials' paged videos, and the load-state rows under the app's paged lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialsTest {
    private fun video(id: Long) = Element(id, "Video $id", emptyList(), listOf("howto"), 0,
        "https://www.youtube.com/watch?v=vid$id", false, null, 0, 0, 0L, 0L)

    /** The element catalogue: only videos are asked for here. */
    private inner class Catalogue : SearchRepository {
        var askedType: Category.CategoryType? = null
        override fun pagedTemplates(collagePositionIds: List<Long>?, categoryType: Category.CategoryType?, query: String?): Flow<PagingData<Element>> {
            askedType = categoryType
            return pagesOf((1L..5L).map(::video))
        }
        override suspend fun loadHistory(): List<String> = emptyList()
        override fun suggestions(): Result<List<Element>> = Result.Success(emptyList())
        override fun recentQueries(): Result<List<String>> = Result.Success(emptyList())
        override fun buildSearchRequest(categoryId: Long?, collagePositionIds: List<Long>, categoryType: Category.CategoryType, query: String, isPremium: Boolean?, isFree: Boolean?, sortBy: String) = throw UnsupportedOperationException()
        override fun searchTemplates(collagePositionIds: List<Long>, categoryType: Category.CategoryType, query: String, sortBy: String) = throw UnsupportedOperationException()
        override suspend fun fetchDetail(template: GradientColor): Result<Unit> = Result.Success(Unit)
        override suspend fun loadPreview(query: String, page: Int): Result<List<UnsplashImage>> = Result.Success(emptyList())
    }

    @Test
    fun tutorialsPageThroughTheVideos() {
        val catalogue = Catalogue()
        val vm = TutorialViewModel(TutorialRepository(catalogue))
        var items = emptyList<Element>()
        awaitUntil { items = vm.stateFlow.value.loadAll(); items.isNotEmpty() }
        assertEquals(Category.CategoryType.VIDEO, catalogue.askedType)
        assertEquals((1L..5L).toList(), items.map { it.id })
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
