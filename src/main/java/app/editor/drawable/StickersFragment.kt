/*
 * Shows one sticker category as a paged grid. onViewCreated binds the views and sets the title. It
 * connects a BackgroundAdapter with a load-state footer, retry and a load-state listener, and then
 * starts two coroutines in the view lifecycle scope. One runs StickerListLifecycleCollector. The
 * other collects pagedTemplates for this category into the shared view model's recentState.
 * binding is valid only between onViewCreated and onDestroyView.
 */
package app.editor.drawable

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.editor.sticker.StickerCategoriesFragment
import app.ui.loadstate.NetworkStateAdapter
import collage.ui.BackgroundAdapter
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.drawable.StickersViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import template.model.Category

/**
 * "See all" of one sticker category: its stickers in a grid, paged. A tap puts the sticker on the
 * canvas and closes the sheet.
 */
class StickersFragment() : Fragment(R.layout.fragment_stickers) {
    /** The category travels in the arguments, so the fragment manager can restore the sheet. */
    constructor(categoryId: Long, title: String) : this() {
        arguments = bundleOf("categoryId" to categoryId, "title" to title)
    }
    /**
     * requireArguments throws if the no-argument constructor was used and no arguments were set.
     */
    val categoryId get() = requireArguments().getLong("categoryId")
    /**
     * getString returns null when the key is absent, which shows an empty title.
     */
    val title get() = requireArguments().getString("title")

    class Binding(view: View) {
        val stickersView: RecyclerView = view.findViewById(R.id.stickers_view)
        val retryButton: Button = view.findViewById(R.id.retry_button)
        val errorMessage: TextView = view.findViewById(R.id.error_message)
    }

    /**
     * Non-null only while the view exists, so use it only between onViewCreated and onDestroyView.
     */
    var binding: Binding? = null
    /**
     * activityViewModels gives the instance scoped to the activity, which other fragments of that
     * activity share.
     */
    val stickersViewModel: StickersViewModel by activityViewModels()
    val editorViewModel: EditorViewModel by activityViewModels()

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = Binding(view)
        view.findViewById<TextView>(R.id.title).text = title
        val adapter = BackgroundAdapter(StickerItemClickHandler(this))
        // The footer shows the paging load state and retries through StickerRetryAction.
        binding!!.stickersView.adapter = adapter.withLoadStateFooter(NetworkStateAdapter(StickerRetryAction(adapter)))
        binding!!.retryButton.setOnClickListener { StickerRefreshAction(adapter)() }
        adapter.addLoadStateListener(StickerListUnitCallback(this, adapter))
        // Because this coroutine is launched in the view lifecycle scope, it is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { StickerListLifecycleCollector(this@StickersFragment, adapter)() }
        viewLifecycleOwner.lifecycleScope.launch {
            // The paging cache lives only as long as the view. collectLatest replaces recentState
            // with each new PagingData.
            stickersViewModel.stickerRepo.elementRepository
                .pagedTemplates(listOf(categoryId), Category.CategoryType.STICKER, null)
                .cachedIn(viewLifecycleOwner.lifecycleScope)
                .collectLatest { stickersViewModel.recentState.value = it }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they are not used after the view is gone.
        binding = null
    }

    /** A sticker was picked: the sheet closes as it does for a tap in the categories list. */
    fun onDismiss() {
        (parentFragment as? StickerCategoriesFragment)?.onStickerSelected?.invoke()
    }
}
