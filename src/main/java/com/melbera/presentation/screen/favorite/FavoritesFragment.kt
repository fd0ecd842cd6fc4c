/*
 * Shows the user's favorite templates in a paged grid and handles taps and favorite toggles on
 * them. The view model supplies the paging data. The fragment builds a FavoritesAdapter wrapped
 * with network-state header and footer adapters, gives it to the grid, and starts two collectors
 * in the view lifecycle scope. A tap logs an analytics event, then calls m_2.E with the activity
 * and template id. A toggle goes through the view model and, on success, patches the adapter
 * snapshot in place.
 */
package com.melbera.presentation.screen.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.m_2
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.melbera.presentation.screen.main.MainViewModel
import databinding.FragmentFavoritesBinding
import favorite.BaseFavoritesFragment
import app.favorite.FavoritesLoadStateBinder
import app.favorite.SpanSizeLookup
import favorite.registerFlowCollector
import favorite.themeFlowCollector
import favorites.FavoritesAdapter
import app.viewmodel.DelegatingHolder
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.loadstate.NetworkStateAdapter
import design.model.Template

class FavoritesFragment : BaseFavoritesFragment() {
    val favoritesViewModel: FavoritesViewModel by viewModels()

    val mainViewModel: MainViewModel by viewModels()

    lateinit var adapter: FavoritesAdapter
    @Inject
    lateinit var analyticUtil: DelegatingHolder
    /**
     * When true, every template counts as free in onItemClick, whatever its own flags.
     */
    var premiumLocked = false
    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    internal val binding get() = _binding!!

    inner class TemplateActionListener : FavoritesAdapter.OnFavoriteActionListener {
        override fun onDeleteClick(template: Template) {
        }

        override fun onItemClick(template: Template) {

            val bundle = Bundle()
            bundle.putString("screen_name", "Fav_fragment")
            bundle.putString("template_id", template.id.toString())
            analyticUtil.logEvent(bundle, "template_item")

            // A template with isFree false and isPremium true is free here only when premiumLocked
            // is true; any template with isPremium false is always free.
            val isFree = template.isFree || !template.isPremium || premiumLocked

            // both branches open the template editor
            when {
                isFree -> {
                    activity?.let { m_2.E(it, template.id.toInt()) }
                }
                !isFree -> {
                    activity?.let { m_2.E(it, template.id.toInt()) }
                }
            }
        }

        override fun onFavoriteToggle(template: Template, position: Int) {
            // toggleTemplateFavState suspends, so it runs in a coroutine tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                val success = favoritesViewModel.toggleTemplateFavState(template)
                if (success) {
                    // update the changed item in place with a payload
                    adapter.snapshot().items[position].isFavorite = template.isFavorite
                    // Passing the "isLiked" payload lets the adapter receive it with the change
                    // notice and rebind only part of the item.
                    adapter.notifyItemChanged(position, "isLiked")
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // reset when fragment view destroy
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(Bundle(), "FavFragment")

        adapter = FavoritesAdapter(TemplateActionListener())
        // The header shows prepend load state and the footer shows append load state; their retry
        // actions call the same retry as retryButton.
        val combinedAdapter = adapter.withLoadStateHeaderAndFooter(
            header = NetworkStateAdapter { adapter.retry() },
            footer = NetworkStateAdapter { adapter.retry() }
        )

        with(binding.templatesView) {

            // The cast throws if the layout does not give templatesView a GridLayoutManager.
            val gridLayoutManager: GridLayoutManager = layoutManager as GridLayoutManager

            gridLayoutManager.spanSizeLookup = SpanSizeLookup(combinedAdapter, gridLayoutManager)
            // Inside with, this name resolves to templatesView.adapter rather than the fragment's
            // adapter field, so the grid receives the concatenated adapter.
            adapter = combinedAdapter

        }

        binding.retryButton.setOnClickListener {
            adapter.retry()
        }

        adapter.addLoadStateListener(FavoritesLoadStateBinder(this))

        // Starts another collection of favorite templates, in addition to the one the view model's
        // init already started.
        favoritesViewModel.fetchTemplates()

        // Separate launches let the two collectors suspend independently; both are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.registerFlowCollector(this@FavoritesFragment)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.themeFlowCollector(this@FavoritesFragment)
        }

    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
