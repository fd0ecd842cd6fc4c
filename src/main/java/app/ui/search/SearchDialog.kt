/*
 * Search screen shown as a bottom sheet dialog. Text typed into the search view goes to
 * QueryListener, and the view model's PagingData stream feeds a SheetPagingAdapter that fills a
 * grid. The paging adapter is wrapped in a ConcatAdapter with load-state header and footer rows
 * whose retry reloads it. SearchSpanSizeLookup sizes those rows, and LoadStateObserver switches
 * the shimmer, grid and empty text from the load states. binding lives only from onCreateView to
 * onDestroyView, and adapter is set in onViewCreated, so both must be used only inside that span.
 */
package app.ui.search

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.m_2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.DialogSearchBinding
import app.ui.loadstate.NetworkStateAdapter
import app.ui.sheet.SheetPagingAdapter
import app.viewmodel.DelegatingHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.melbera.presentation.screen.search.SearchViewModel
import design.model.Template
import template.model.SheetDiffCallback

class SearchDialog : BaseBottomSheetFragment() {

    var binding: DialogSearchBinding? = null
    /**
     * Reading this before onViewCreated throws UninitializedPropertyAccessException.
     * LoadStateObserver reads its itemCount.
     */
    lateinit var adapter: SheetPagingAdapter

    val viewModel: SearchViewModel by viewModels()

    @Inject
    lateinit var analytics: DelegatingHolder

    companion object {
        /**
         * Product ids of the weekly, monthly and yearly packs, in that order.
         */
        val purchaseIds = listOf(
            "com.video_thumbnail_maker.weekly_pack",
            "com.video_thumbnail_maker.monthly_pack",
            "com.video_thumbnail_maker.yearly_pack",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, app.charu.photo_frame_collage_maker.R.style.myPurchaseDialog)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val inflatedView = layoutInflater
            .inflate(app.charu.photo_frame_collage_maker.R.layout.dialog_search, null, false)
        val searchBinding = DialogSearchBinding.bind(inflatedView)
        binding = searchBinding
        return searchBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be collected while the fragment lives on. A
        // load-state callback after this point would fail on LoadStateObserver's binding!!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val bundle = Bundle()
        bundle.putString("screen_name", "SearchDialog")
        // This runs on every resume, so coming back to the dialog logs the screen again.
        analytics.logScreenView(bundle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has just set binding, so it is non-null here.
        val searchBinding = binding!!
        searchBinding.cancel.setOnClickListener { dismiss() }
        searchBinding.searchView.requestFocus()

        val searchView = searchBinding.searchView
        m_2.B(searchView)

        searchBinding.searchView.setOnQueryTextListener(QueryListener(this))

        adapter = SheetPagingAdapter(SheetDiffCallback, SearchItemListener())
        // The header shows the prepend state and the footer the append state. Both retry the same
        // paging adapter, so a failed page is requested again through adapter.retry.
        val searchAdapter = adapter.withLoadStateHeaderAndFooter(
            NetworkStateAdapter { adapter.retry() },
            NetworkStateAdapter { adapter.retry() },
        )

        val layoutManager = searchBinding.templatesView.layoutManager
        val gridLayoutManager = layoutManager as GridLayoutManager
        // The lookup asks the concat adapter, not the paging adapter, for view types, because grid
        // positions also count the header and footer rows.
        gridLayoutManager.spanSizeLookup = SearchSpanSizeLookup(searchAdapter, gridLayoutManager)
        searchBinding.templatesView.adapter = searchAdapter

        adapter.addLoadStateListener(LoadStateObserver(this))
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when new PagingData arrives, since
            // submitData suspends while its generation is live. The view lifecycle scope stops
            // this collection when the view is destroyed.
            viewModel.state.collectLatest { adapter.submitData(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog style resource is also used as the window animation style.
        dialog.window?.attributes?.windowAnimations =
            app.charu.photo_frame_collage_maker.R.style.myPurchaseDialog
        // This blocks only dismissal by outside touch. It does not change cancelling by back
        // press.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    inner class SearchItemListener : SheetPagingAdapter.ItemListener {
        override fun onItemClick(item: Template) {
            val activity = activity
            // activity is null once the fragment is detached, and the click is dropped then.
            if (activity != null) {
                // item.id is a Long narrowed with toInt, which keeps only its low 32 bits.
                m_2.E(activity, item.id.toInt())
            }
        }

        /**
         * This screen does not handle menu clicks or long clicks.
         */
        override fun onItemMenuClick(item: Template, position: Int) {
        }

        override fun onItemLongClick(item: Template) {
        }
    }
}
