/*
 * Shows a searchable, paged grid of stickers and passes the file URL of a tapped sticker to the
 * callback. onCreateView inflates the layout and wraps its views in a binding. onViewCreated then
 * wires the search listener, the paging adapter with load-state header and footer rows, the retry
 * button and a load-state listener. It also launches a collector in the view's lifecycle scope.
 * The binding lives only between onCreateView and onDestroyView.
 */
package app.editor.sticker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SearchedStickerListBinding
import app.charu.photo_frame_collage_maker.R
import app.ui.loadstate.NetworkStateAdapter
import collage.ui.BackgroundAdapter
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import app.editor.drawable.StickerRefreshAction
import app.logging.EventLogger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * callback receives the fileUrl of the tapped sticker; stickers whose fileUrl is null never reach
 * it.
 */
class SearchedStickersFragment(
    val callback: (String) -> Unit,
) : BaseStickerFragment() {
    /** The one the fragment manager uses to restore the search; a tapped sticker then reaches no callback. */
    constructor() : this({})


    /**
     * Non-null only between onCreateView and onDestroyView; each binding!! below assumes the view
     * exists.
     */
    var binding: SearchedStickerListBinding? = null

    lateinit var analyticUtil: EventLogger


    val stickersViewModel: StickersViewModel by viewModels()

    /**
     * Scoped to the activity, so the same instance is shared with the activity's other fragments.
     */
    val editorViewModel: EditorViewModel by viewModels(ownerProducer = { requireActivity() })

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_searched_sticker_list, container, false)
        val errorMessage = view.findViewById<TextView>(R.id.error_message)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_message))
        // The progress bar is only checked for presence; it is not kept in the binding.
        view.findViewById<ProgressBar>(R.id.progress_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress_bar))
        val retryButton = view.findViewById<Button>(R.id.retry_button)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.retry_button))
        val searchView = view.findViewById<SearchView>(R.id.search_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.search_view))
        val shimmerEffect = view.findViewById<LinearLayout>(R.id.shimmer_effect)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shimmer_effect))
        val stickersView = view.findViewById<RecyclerView>(R.id.stickers_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.stickers_view))

        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = SearchedStickerListBinding(
            view as ConstraintLayout,
            errorMessage,
            retryButton,
            searchView,
            shimmerEffect,
            stickersView
        )


        return view

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views while the fragment itself may still live on in the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        androidx.activity.m_2.B(binding!!.searchView)

        binding!!.searchView.setOnQueryTextListener(StickerSearchListener(this))

        // The search icon's click (common.ClickListenerB case 12) enters the build with the click dispatchers.
        /* binding!!.searchView.findViewById<View>(androidx.appcompat.R.id.search_mag_icon).let { searchIcon ->
            (searchIcon as ImageView).setOnClickListener(ClickListenerB(12, this))
        } */

        val stickerAdapter = BackgroundAdapter(
            onBackgroundSelected = {
                it.fileUrl?.let(callback)

            })
        // The header row shows the prepend load state and refreshes through StickerRefreshAction;
        // the footer row shows the append state and retries the failed page.
        val adapter = stickerAdapter.withLoadStateHeaderAndFooter(
            NetworkStateAdapter(StickerRefreshAction(stickerAdapter)),
            NetworkStateAdapter { stickerAdapter.retry() }
        )
        // The GridLayoutManager must come from the layout. The lookup gets the combined adapter
        // because the manager's positions include the header row.
        val layoutManager = binding!!.stickersView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = StickerSpanSizeLookup(adapter, layoutManager)
        binding!!.stickersView.adapter = adapter
        binding!!.retryButton.setOnClickListener {
            stickerAdapter.retry()
        }

        stickerAdapter.addLoadStateListener(LoadStateBinder(this, stickerAdapter))

        // Runs in the view lifecycle scope, which is cancelled before onDestroyView clears
        // binding.
        viewLifecycleOwner.lifecycleScope.launch { SearchedStickerListCollector(this@SearchedStickersFragment, stickerAdapter).collect() }


    }


}
