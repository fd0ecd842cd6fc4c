/*
 * Shows the drafts screen and sends user actions on to DraftsViewModel. It asks the view model to
 * load drafts when the view is created and again on each resume. It shows the progress bar while
 * the drafts state is Loading. Tapping a draft opens EditorActivity with that draft's list
 * position, and the more action deletes the draft at that position through the view model.
 */
package com.melbera.presentation.screen.draft

import app.draft.DraftsFlowRegistration
import app.drafts.ui.DraftsAdapter
import drafts.DraftsBaseFragment
import app.viewmodel.DelegatingHolder
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.databinding.FragmentDraftsBinding
import com.melbera.presentation.screen.editor.EditorActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import draft.Draft
import ui.model.LoadState

@AndroidEntryPoint
class DraftsFragment : DraftsBaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The owner lambda returns the fragment, so the view model is scoped to this fragment, not its
     * activity.
     */
    internal val viewModel: DraftsViewModel by viewModels({ this })

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses below only hold between those
     * two calls.
     */
    internal var binding: FragmentDraftsBinding? = null
    var adapter = DraftsAdapter(DraftClickListener())

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraftsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        viewModel.emitDrafts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(null, "DraftFragment")
        viewModel.emitDrafts()
        // Collection is tied to the view lifecycle and ends at onDestroyView; only the progress
        // bar follows the state, so Loading shows it and any other state hides it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.drafts.collect { state ->
                binding?.progressBar?.visibility =
                    if (state is LoadState.Loading<*>) View.VISIBLE else View.GONE
            }
        }
        // Each new view gets a fresh adapter with its own click listener.
        adapter = DraftsAdapter(DraftClickListener())
        binding!!.templatesView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { DraftsFlowRegistration(this@DraftsFragment).registerFlow() }
    }

    inner class DraftClickListener : DraftsAdapter.DraftActionListener {
        override fun onDraftClick(draft: Draft, position: Int) {
            activity?.let { activity ->
                try {
                    val intent = Intent(activity, EditorActivity::class.java)
                    intent.putExtra("DRAFT_POSITION", position)
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onMoreClick(position: Int) {
            viewModel.deleteDraft(position)
        }
    }
}
