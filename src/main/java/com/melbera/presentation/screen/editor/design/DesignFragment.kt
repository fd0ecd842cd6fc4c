/*
 * Bottom-sheet screen that lists design templates and hands the id of a tapped one to a callback.
 * onCreateView inflates the layout by hand and builds the binding. onViewCreated then starts a
 * shimmer animation, feeds tag and recently-used lists from DesignsViewModel into their adapters,
 * and asks TemplatesViewModel to fetch templates for an id parsed from flowId. It also streams
 * that view model's paging data into DesignAdapter, whose refresh state switches between the
 * shimmer and the error message with its retry button. The binding exists only from onCreateView
 * until onDestroyView.
 */
package com.melbera.presentation.screen.editor.design

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import base.BaseBottomSheetFragment
import app.logging.EventLogger
import app.logging.logScreenView
import app.template.fetch.fetchTemplatesSuspend
import app.binding2.DesignFragmentBinding
import design.model.Template
import adapters.DesignAdapter
import adapters.RecentDesignAdapter
import adapters.TagAdapter
import ui.model.LoadState
import com.melbera.presentation.screen.template.TemplatesViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * flowId picks which templates are fetched, and onTemplateSelected receives the id of each design
 * tapped in the list.
 */
class DesignFragment(
    private val flowId: String?,
    private val onTemplateSelected: (templateId: Long) -> Unit,
) : BaseBottomSheetFragment() {
    /** The one the fragment manager uses to restore the tab; a tapped design then reaches no callback. */
    constructor() : this(null, {})


    /**
     * Both view models are scoped to this fragment by viewModels(), so they survive configuration
     * changes along with it.
     */
    private val templatesViewModel: TemplatesViewModel by viewModels()
    private val designsViewModel: DesignsViewModel by viewModels()
    private val tagAdapter = TagAdapter()
    private val recentAdapter = RecentDesignAdapter()
    /**
     * Set in onCreateView and cleared in onDestroyView; code running inside that window uses !!,
     * while collectors and listeners that may fire later use ?. or return early.
     */
    private var binding: DesignFragmentBinding? = null
    /**
     * Both lateinit fields are assigned at the start of onViewCreated, before the retry click and
     * the load-state listener that read adapter are registered.
     */
    private lateinit var animation: Animation
    private lateinit var adapter: DesignAdapter
    lateinit var analyticUtil: EventLogger

    companion object {
        @JvmField
        val defaultId = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false so the fragment machinery adds the view itself; container only
        // supplies layout params.
        val view = inflater.inflate(R.layout.fragment_design, container, false)

        // Looks up a child view that the layout must contain, failing the way generated bindings do
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val allResultsView = findRequired<RecyclerView>(R.id.all_results_view)
        val errorMessage = findRequired<TextView>(R.id.error_message)
        // This lookup and the others whose result is discarded only check that the view exists;
        // none of them is passed to the binding.
        findRequired<ProgressBar>(R.id.progress_bar)
        val recentlyUsedView = findRequired<RecyclerView>(R.id.recently_used_view)
        val retryButton = findRequired<Button>(R.id.retry_button)
        findRequired<NestedScrollView>(R.id.scrollview)
        val searchView = findRequired<SearchView>(R.id.search_view)
        val shimmerEffect = findRequired<LinearLayout>(R.id.shimmer_effect)
        val tagsView = findRequired<RecyclerView>(R.id.tags_view)
        findRequired<TextView>(R.id.text_all_results)
        findRequired<TextView>(R.id.text_recent)
        // Arguments are positional and must follow DesignFragmentBinding's constructor order; the
        // root cast requires the layout's top view to be a ConstraintLayout.
        binding = DesignFragmentBinding(
            view as ConstraintLayout, allResultsView,
            errorMessage,
            recentlyUsedView,
            retryButton,
            searchView,
            shimmerEffect,
            tagsView
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, so dropping the binding releases the destroyed view
        // hierarchy.
        binding = null
    }

    override fun onResume() {
        // Logged on every resume, not just the first display, before super.onResume runs.
        val params = Bundle()
        params.putString("screen_name", "DesignFragment")
        params.putString("screen_class", "ResourceBottomSheet")
        analyticUtil.logScreenView(params)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.animation = AnimationUtils.loadAnimation(getContext(), R.anim.tween)

        // The shimmer keeps running until the load-state listener below hides it.
        binding!!.shimmerEffect.startAnimation(this.animation)

        this.adapter = DesignAdapter(DesignItemClickListener())

        binding!!.allResultsView.setAdapter(this.adapter)
        binding!!.retryButton.setOnClickListener { adapter.retry() }

        // The search view's direct children, and those nested in Linear or Relative layouts, get a
        // no-op click listener, and any TextViews among them stop taking focus.
        setClickListenerRecursively(binding!!.searchView, object : View.OnClickListener {
            override fun onClick(view: View?) {
            }
        })
        // The tags adapter is attached on the first Success; the cast assumes the payload is a
        // list of strings and throws at runtime otherwise.
        lifecycleScope.launch {
            designsViewModel.results.collect { state ->
                if (state is LoadState.Success) {
                    binding?.tagsView?.adapter = tagAdapter
                    @Suppress("UNCHECKED_CAST")
                    tagAdapter.setTags(state.data as List<String>)
                }
            }
        }
        lifecycleScope.launch {
            designsViewModel.recent.collect { state ->
                if (state is LoadState.Success) {
                    binding?.recentlyUsedView?.adapter = recentAdapter
                    // Each Success replaces the whole recent list, and notifyDataSetChanged
                    // redraws every row.
                    recentAdapter.items.clear()
                    @Suppress("UNCHECKED_CAST")
                    recentAdapter.items.addAll(state.data as List<String>)
                    recentAdapter.notifyDataSetChanged()
                }
            }
        }
        // Falls back to 319 when the id is missing or not a number
        val id = try {
            flowId!!.toLong()
        } catch (e: Exception) {
            319L
        }
        Log.d("_photoFrame", "registerFlow: $id")
        // Fetching runs in its own coroutine, so it does not block the collector started next.
        lifecycleScope.launch { templatesViewModel.fetchTemplatesSuspend(id) }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives, so only
            // the latest page stream is shown.
            templatesViewModel.filters.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        // Only the refresh state matters here: Loading shows just the shimmer, Error shows just
        // the message and retry button, and NotLoading hides all three.
        adapter.addLoadStateListener { loadStates ->
            val currentBinding = binding ?: return@addLoadStateListener
            val refresh = loadStates.refresh
            currentBinding.shimmerEffect.visibility =
                if (refresh is androidx.paging.LoadState.Loading) View.VISIBLE else View.GONE
            currentBinding.errorMessage.visibility =
                if (refresh is androidx.paging.LoadState.Error) View.VISIBLE else View.GONE
            currentBinding.retryButton.visibility =
                if (refresh is androidx.paging.LoadState.Error) View.VISIBLE else View.GONE
        }

    }

    /**
     * Applies the listener to each direct child but recurses only into LinearLayout and
     * RelativeLayout children, so children of other ViewGroups are left untouched; a null or
     * non-group view does nothing.
     */
    fun setClickListenerRecursively(view: View?, listener: View.OnClickListener?) {
        if (view is ViewGroup) {
            val viewGroup = view
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is LinearLayout || child is RelativeLayout) {
                    setClickListenerRecursively(child, listener)
                }
                if (child is TextView) {
                    child.isFocusable = false
                }
                child.setOnClickListener(listener)
            }
        }
    }

    /**
     * Inner so it can reach analyticUtil and onTemplateSelected; ids are logged as strings before
     * the callback, which is empty when the no-argument constructor was used.
     */
    inner class DesignItemClickListener : DesignAdapter.OnDesignClickListener {
        override fun onItemClick(template: Template) {
            val eventList = Bundle()
            eventList.putString("template_id", template.id.toString())
            eventList.putString("category_id", template.categoryId.toString())
            analyticUtil.logEvent(eventList, "design_template")
            onTemplateSelected(template.id)
        }
    }
}
