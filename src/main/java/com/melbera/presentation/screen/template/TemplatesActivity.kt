/*
 * Shows a paged grid of templates for the category passed in the launch intent, and reacts to taps
 * on template items. onCreate reads the screen arguments, builds a StickerAdapter sized by their
 * Specification and wires the list's load-state rows and scroll listener. It then starts the
 * category fetch in the view model and streams its filters PagingData into the adapter while the
 * activity is started. A parallel collector keeps hasPremium in step with the repository. Item,
 * favourite and download taps go through TemplateActionListener, which logs analytics and works on
 * the same adapter and view model.
 */
package com.melbera.presentation.screen.template

import sticker.adapter.StickerAdapter
import app.viewmodel.DelegatingHolder
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.m_2
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import ui.model.TemplateListScreenArgs
import com.melbera.presentation.screen.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.MultiLayoutBinding
import templates.FooterAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.loadstate.NetworkStateAdapter
import design.model.Template
import app.template.fetch.HiltTemplatesActivity
import app.template.fetch.fetchTemplatesSuspend
import com.google.android.material.appbar.MaterialToolbar
import template.model.Specification

@AndroidEntryPoint
internal class TemplatesActivity : HiltTemplatesActivity() {
    /**
     * The layout's views are cast to MaterialToolbar and RecyclerView, so the layout must declare
     * those types or onCreate throws ClassCastException.
     */
    private lateinit var binding: MultiLayoutBinding
    internal val templatesViewModel: TemplatesViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    /**
     * Set only by the premium collector in onCreate and read in onItemClick; stays false until the
     * first emission.
     */
    private var hasPremium = false

    /**
     * Assigned only when the launch arguments are present; without them it stays uninitialised and
     * the screen stays empty.
     */
    private lateinit var adapter: StickerAdapter

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutView: View = layoutInflater.inflate(R.layout.activity_templates, null, false)
        binding = MultiLayoutBinding.bind(layoutView)
        setContentView(layoutView)
        analyticUtil.logEvent(Bundle(), "TemplatesActivity")
        // All setup sits inside this let, so a missing "bundle" extra or "args" parcelable skips
        // it entirely.
        intent.getBundleExtra("bundle")?.getParcelable<TemplateListScreenArgs>(
            "args"
        )?.let {
            (binding.firstView as MaterialToolbar).title = it.categoryTitle
            (binding.firstView as MaterialToolbar).setNavigationOnClickListener { finish() }

            val specification = Specification(
                width = it.width,
                height = it.height,
                maintainRatio = it.maintainRatio
            )

            adapter = StickerAdapter(aspectRatio = specification, listener = TemplateActionListener())

            val templateAdapter = ConcatAdapter(adapter, FooterAdapter(InfoAction))
            val templatesView = binding.listView as RecyclerView

            // Assumes the layout already gives the list a GridLayoutManager; this reference is
            // also read in the NotLoading log below.
            val layoutManager = templatesView.layoutManager as GridLayoutManager

            // Every row, including load-state rows, takes a single column.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }

            // Visibility follows the source refresh state: Loading shows searchView and hides the
            // list and secondaryLayout, NotLoading shows the list, and Error shows titleText and
            // thirdView.
            adapter.addLoadStateListener { loadState: CombinedLoadStates ->
                binding.searchView.isVisible = loadState.source.refresh is LoadState.Loading
                binding.listView.isVisible = loadState.source.refresh is LoadState.NotLoading

                binding.titleText.isVisible = loadState.source.refresh is LoadState.Error
                binding.thirdView.isVisible = loadState.source.refresh is LoadState.Error
                Log.d("TemplatesActivity", "onCreate: ")
                when (loadState.source.refresh) {
                    LoadState.Loading -> {
                        binding.secondaryLayout.isVisible = false
                    }

                    is LoadState.Error -> {

                    }

                    is LoadState.NotLoading -> {
                        Log.d(
                            "_loadingState",
                            "onCreate: ${layoutManager.findFirstVisibleItemPosition()}  ${layoutManager.itemCount - 1}"
                        )
                    }
                }

            }

            m_2.o(templatesView)
            // The list's adapter is the load-state wrapper around the paging adapter, and both its
            // header and footer rows retry the failed load.
            templatesView.adapter = adapter.withLoadStateHeaderAndFooter(
                header = NetworkStateAdapter { adapter.retry() },
                footer = NetworkStateAdapter { adapter.retry() })
            // titleText is shown on a refresh error, so tapping it retries.
            binding.titleText.setOnClickListener { adapter.retry() }



            // GridLayoutManager extends LinearLayoutManager, so the check passes. itemCount counts
            // every row of the attached adapter, load-state rows included. With 20 rows and row 19
            // fully visible when scrolling stops, secondaryLayout is shown.
            templatesView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = recyclerView.layoutManager

                        if (layoutManager is LinearLayoutManager) {
                            val lastCompletelyVisibleItem =
                                layoutManager.findLastCompletelyVisibleItemPosition()
                            val totalItemCount = layoutManager.itemCount

                            // Check if the last item is reached
                            binding.secondaryLayout.isVisible =
                                lastCompletelyVisibleItem == (totalItemCount - 1)
                        }
                    }
                }
            })


            with(templatesViewModel) {
                // Launched in the view model's scope on Dispatchers.Default, so the fetch is not
                // cancelled with the activity; its results reach the adapter through filters.
                viewModelScope.launch(Dispatchers.Default) { fetchTemplatesSuspend(it.categoryId) }
            }


            // collectLatest drops a pending submit when new PagingData arrives, and
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return.
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    templatesViewModel.filters.collectLatest { pagingData ->
                        adapter.submitData(lifecycle, pagingData)
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Keeps hasPremium current for item clicks while the activity is started.
                    mainViewModel.repository.observePremium().collectLatest {
                        hasPremium = it
                    }
                }
            }
        }

    }

    /**
     * A no-op callback handed to FooterAdapter.
     */
    private object InfoAction : () -> Unit {
        override operator fun invoke() {}

    }

    /**
     * Inner so it can use the activity's lifecycleScope, adapter, view model and hasPremium.
     */
    inner class TemplateActionListener :
        StickerAdapter.StickerActionListener {
        override fun onItemClick(item: Template) {
            val bundle = Bundle().apply {
                putString("screen_name", "TemplatesActivity")
                putString("template_id", item.id.toString())
            }

            // Runs in lifecycleScope, so the job is cancelled if the activity is destroyed; the
            // analytics and navigation below do not wait for it.
            lifecycleScope.launch {
                TemplateItemClickedJob(this@TemplatesActivity, item)()
            }
            analyticUtil.logEvent(bundle, "template_item")

            if (!item.isFree && item.isPremium && !hasPremium) {
                m_2.E(this@TemplatesActivity, item.id.toInt())
            } else {
                m_2.E(this@TemplatesActivity, item.id.toInt())
            }

        }

        /**
         * Only when the toggle returns true is item.isFavorite copied into the snapshot entry at
         * position. That row is then rebound with the "isLiked" payload, allowing a partial bind
         * instead of a full one.
         */
        override fun onFavoriteClick(item: Template, position: Int) {
            val bundle = Bundle().apply {
                putString("template_id", item.id.toString())
            }
            analyticUtil.logEvent(bundle, "fav_icon")
            lifecycleScope.launch {
                val isFavorite = templatesViewModel.toggleTemplateFavState(item)
                if (isFavorite) {
                    val isEnabled = item.isFavorite
                    adapter.snapshot().items[position].isFavorite = isEnabled
                    adapter.notifyItemRangeChanged(position, 1, "isLiked")
                }
            }
        }

        /**
         * Only records analytics for the tapped template.
         */
        override fun onDownloadClick(item: Template) {
            val bundle = Bundle().apply {
                putString("template_id", item.id.toString())
            }
            analyticUtil.logEvent(bundle, "more_icon")
        }
    }
}
