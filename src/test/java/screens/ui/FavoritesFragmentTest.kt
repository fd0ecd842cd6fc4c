package screens.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateSyncUseCase
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.favorite.FavoritesFragment
import com.melbera.presentation.screen.favorite.FavoritesViewModel
import com.melbera.presentation.screen.main.MainViewModel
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
class FavoritesFragmentTest {
    private val api = FakeTemplateApi(listOf(template(1, 10, "cat"), template(2, 10, "dog"), template(3, 20, "car")))

    private fun open(): Pair<HostActivity, FavoritesFragment> {
        TestGraph.viewModels = mapOf(
            FavoritesViewModel::class.java to { FavoritesViewModel(TemplateSyncUseCase(api, 0), TemplateSyncUseCase(api, 2), TemplateFavoriteUseCase(api, 1)) },
            MainViewModel::class.java to { mainViewModel() })
        TestGraph.inject = { (it as FavoritesFragment).analyticUtil = analytics() }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val fragment = FavoritesFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    @Test
    fun favouritesShowTheMarkedTemplatesOpenThemAndUnmarkThem() {
        api.favorites += listOf(1L, 3L)
        val (activity, fragment) = open()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.templates_view)
        fun layout() { list.measure(0, 0); list.layout(0, 0, 320, 2000) }
        awaitUntil { layout(); fragment.adapter.itemCount == 2 }
        assertEquals(listOf(1L, 3L), fragment.adapter.snapshot().items.map { it.id })
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.txt_no_content).visibility)

        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            .first { it is favorites.FavoritesAdapter.FavoriteViewHolder } as favorites.FavoritesAdapter.FavoriteViewHolder
        holder.binding.root.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.melbera.presentation.screen.editor.EditorActivity", started.component!!.className)
        assertEquals(1L, started.getLongExtra("TEMPLATE_ID", -1))

        holder.binding.favoriteButton.performClick()
        awaitUntil { layout(); 1L !in api.favorites }
        assertEquals(false, fragment.adapter.snapshot().items[0].isFavorite)
    }

    @Test
    fun withNoFavouritesTheEmptyTextShows() {
        val (_, fragment) = open()
        val empty = fragment.requireView().findViewById<View>(R.id.txt_no_content)
        awaitUntil { empty.visibility == View.VISIBLE }
        assertEquals(0, fragment.adapter.itemCount)
    }
}
