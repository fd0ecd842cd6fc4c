/*
 * Shows paged tutorials in a recycler view wrapped with network-state header and footer adapters
 * and a retry button. LoadStateHandler listens to load states, and registerFlow runs in the view
 * lifecycle scope. Clicking an item logs an analytics event and opens the video when a YouTube id
 * can be extracted from its URL. The binding lives only between onCreateView and onDestroyView.
 */
package com.melbera.presentation.screen.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.ProgressListBinding
import app.tutorial.LoadStateHandler
import app.tutorial.RefreshAdapterAction
import app.tutorial.registerFlow
import tutorial.TutorialBaseFragment
import app.tutorial2.TutorialAdapter
import app.ui.loadstate.NetworkStateAdapter
import app.util.AppUtils
import views.setupRecyclerView
import youtube.createYoutubeIntent
import app.viewmodel.DelegatingHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import template.model.Element

@AndroidEntryPoint
class TutorialsFragment : TutorialBaseFragment() {
    /**
     * Every !! below relies on the binding being non-null in this window.
     */
    internal var binding: ProgressListBinding? = null
    @Inject
    lateinit var analyticUtil: DelegatingHolder
    internal lateinit var adapter: TutorialAdapter
    internal val viewModel: TutorialViewModel by viewModels()

    companion object {
        private const val defaultValue = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // No parent and attachToRoot false: the fragment framework attaches the returned root
        // itself.
        binding = ProgressListBinding.inflate(layoutInflater, null, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        val params = Bundle()
        params.putString("screen_name","TutorialFragment")
        params.putString("ScreenClass","MainActivity")
        analyticUtil.logScreenView(params)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // bind ui views with variables
        val list = binding!!.tutorialsView
        setupRecyclerView(binding!!.tutorialsView)
        // create and set adapter to recycler view
        adapter = TutorialAdapter(TutorialItemClickListener())
        // The header retries through RefreshAdapterAction, while the footer calls adapter.retry()
        // directly.
        list.adapter = adapter.withLoadStateHeaderAndFooter(
            NetworkStateAdapter(RefreshAdapterAction(this)),
            NetworkStateAdapter { adapter.retry() }
        )
        // setup click listeners

        binding!!.retryButton.setOnClickListener { adapter.retry() }

        // assign item load state listener to adapter
        adapter.addLoadStateListener(LoadStateHandler(this))
        // Bound to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { registerFlow() }
    }

    private inner class TutorialItemClickListener: TutorialAdapter.OnTutorialClickListener {
        /**
         * A null item or URL still logs the event with a null url but opens nothing.
         */
        override fun onTutorialClick(item: Element?) {
            val params = Bundle()
            params.putString("url",item?.fileUrl)
            analyticUtil.logEvent(params,"tutorial_video")
            item?.fileUrl?.let {
                val activity = requireActivity()
                // If no id is extracted, nothing opens; exceptions from extraction or
                // startActivity are printed and do not propagate.
                try {
                    val videoId = AppUtils.extractYoutubeId(it)
                    if (videoId != null) {
                        activity.startActivity(createYoutubeIntent(activity, videoId))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
