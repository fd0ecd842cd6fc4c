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
import androidx.activity.n
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.DialogSearchBinding
import app.ui.ItemClickListener
import app.ui.paging.LoadingStateAdapter
import app.ui.sheet.SheetPagingAdapter
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.search.SearchViewModel
import design.model.Sheet
import template.model.SheetDiffCallback

class SearchDialog : BaseBottomSheetFragment() {

    var binding: DialogSearchBinding? = null
    lateinit var adapter: SheetPagingAdapter

    val viewModel: SearchViewModel by viewModels()

    lateinit var analyticUtil: DelegatingHolder

    companion object {
        /**
         * Purchase ids for the three pack periods, listed shortest first.
         */
        val purchaseIds = listOf(
            "com.video_thumbnail_maker.weekly_pack",
            "com.video_thumbnail_maker.monthly_pack",
            "com.video_thumbnail_maker.yearly_pack",
        )
    }

    override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)
        w0(app.charu.photo_frame_collage_maker.R.style.myPurchaseDialog)
        // A transparent window background leaves only the inflated layout visible.
        x0?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun W(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and not attached, since the returned root is attached by the
        // caller.
        val inflatedView = G()
            .inflate(app.charu.photo_frame_collage_maker.R.layout.dialog_search, null, false)
        val searchBinding = DialogSearchBinding.bind(inflatedView)
        binding = searchBinding
        return searchBinding.root
    }

    /**
     * binding is nulled here, and the binding!! reads in i0 and LoadStateObserver throw if they
     * run afterwards.
     */
    override fun X() {
        R = true
        binding = null
    }

    override fun e0() {
        val bundle = Bundle()
        // Reports this screen under the name SearchDialog each time this callback runs.
        bundle.putString("screen_name", "SearchDialog")
        analyticUtil.f(bundle)
        R = true
    }

    override fun i0(view: View) {
        val searchBinding = binding!!
        searchBinding.cancel.setOnClickListener(ItemClickListener(24, this))
        searchBinding.searchView.requestFocus()

        val searchView = searchBinding.searchView
        m_2.B(searchView)

        searchBinding.searchView.setOnQueryTextListener(QueryListener(this))

        adapter = SheetPagingAdapter(SheetDiffCallback, SearchItemListener())
        // The paging adapter gets footer and header retry rows, and both retry rows are given this
        // dialog.
        val searchAdapter = m_2.G(
            adapter,
            LoadingStateAdapter(FooterRetry(this)),
            LoadingStateAdapter(HeaderRetry(this)),
        )

        val layoutManager = searchBinding.templatesView.layoutManager
        val gridLayoutManager = layoutManager as GridLayoutManager
        // The span lookup is set before the adapter is attached, so the first layout already uses
        // it.
        gridLayoutManager.K = SearchSpanSizeLookup(searchAdapter, gridLayoutManager)
        searchBinding.templatesView.adapter = searchAdapter

        // The observer reads binding, so it is registered only after binding has been assigned
        // above.
        adapter.v(LoadStateObserver(this))
        n.u(
            m_2.r(this),
            null,
            0,
            SearchCollector(this, null),
            3,
        )
    }

    override fun u0(savedInstanceState: Bundle?): Dialog {
        val dialog = super.u0(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.attributes?.windowAnimations =
            app.charu.photo_frame_collage_maker.R.style.myPurchaseDialog
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    inner class SearchItemListener : SheetPagingAdapter.ItemListener {
        override fun onItemClick(item: Sheet) {
            val activity = B()
            if (activity != null) {
                // The Long id is narrowed to Int, so an id of 2147483648 arrives as -2147483648.
                m_2.E(activity, item.id.toInt())
            }
        }

        /**
         * Menu clicks and long clicks do nothing in this dialog.
         */
        override fun onItemMenuClick(item: Sheet, position: Int) {
        }

        override fun onItemLongClick(item: Sheet) {
        }
    }
}
