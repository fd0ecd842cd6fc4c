package screens

import app.template.fetch.fetchTemplatesSuspend
import app.usecase.TemplateCacheUseCase
import app.usecase.TemplateFavoriteUseCase
import app.usecase.TemplateQueryUseCase
import app.usecase.TemplateSyncUseCase
import com.melbera.presentation.screen.favorite.FavoritesViewModel
import com.melbera.presentation.screen.home.HomeViewModel
import com.melbera.presentation.screen.search.SearchViewModel
import com.melbera.presentation.screen.template.TemplatesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.lifecycle.viewModelScope

/** The view models of home, a category's grid, search and favourites, over the app's use cases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TemplateScreensTest {
    private val api = FakeTemplateApi(listOf(
        template(1, 10, "cat", "cute"), template(2, 10, "dog"), template(3, 10, "cat toy", premium = true),
        template(4, 10, "bird"), template(5, 20, "car"), template(6, 20, "cat car"),
    ))

    private fun templatesViewModel() = TemplatesViewModel(
        TemplateSyncUseCase(api, 1), TemplateSyncUseCase(api, 2), TemplateFavoriteUseCase(api, 1), TemplateCacheUseCase(api, 0))

    @Test
    fun homeListsEachCategoryWithItsFirstTemplates() {
        val vm = HomeViewModel(TemplateQueryUseCase(api, 1), TemplateFavoriteUseCase(api, 1), TemplateCacheUseCase(api, 0),
            homeConfig(org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("config", 0)))
        var rows = emptyList<template.model.Category<design.model.Template>>()
        awaitUntil { rows = vm.uiState.value.loadAll(); rows.isNotEmpty() }
        assertEquals(listOf(10L, 20L), rows.map { it.id })
        assertEquals(listOf(1L, 2L, 3L), rows[0].topItems.map { it.id })
    }

    @Test
    fun categoryGridPagesThroughOnlyThatCategory() {
        val vm = templatesViewModel()
        vm.viewModelScope.launch(Dispatchers.Default) { vm.fetchTemplatesSuspend(10) }
        var items = emptyList<design.model.Template>()
        awaitUntil { items = vm.filters.value.loadAll(); items.isNotEmpty() }
        assertEquals(listOf(1L, 2L, 3L, 4L), items.map { it.id })
    }

    @Test
    fun favouriteToggledInTheGridShowsInFavouritesAndLeavesWhenToggledBack() {
        val grid = templatesViewModel()
        val cat = runBlocking { api.findCached(10, null).first() }.loadAll().first()
        assertTrue(runBlocking { grid.toggleTemplateFavState(cat) })
        assertTrue(cat.isFavorite)

        val favourites = FavoritesViewModel(TemplateSyncUseCase(api, 0), TemplateSyncUseCase(api, 2), TemplateFavoriteUseCase(api, 1))
        var items = emptyList<design.model.Template>()
        awaitUntil { items = favourites.favorites.value.loadAll(); items.isNotEmpty() }
        assertEquals(listOf(1L), items.map { it.id })

        assertTrue(runBlocking { favourites.toggleTemplateFavState(items[0]) })
        favourites.fetchTemplates()
        awaitUntil { favourites.favorites.value.loadAll().isEmpty() }
    }

    @Test
    fun searchShowsOnlyMatchesAndNothingForABlankOrUnmatchedQuery() {
        val vm = SearchViewModel(TemplateFavoriteUseCase(api, 0))
        vm.search("cat")
        var items = emptyList<design.model.Template>()
        awaitUntil { items = vm.state.value.loadAll(); items.isNotEmpty() }
        assertEquals(listOf(1L, 3L, 6L), items.map { it.id })

        vm.search("   ")
        assertTrue(vm.state.value.loadAll().isEmpty())
        vm.search("zebra")
        repeat(5) { awaitUntil { true } }
        assertTrue(vm.state.value.loadAll().isEmpty())
    }
}
