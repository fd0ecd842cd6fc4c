package app.editor.drawable

import android.view.View
import collage.ui.BackgroundAdapter
import app.paging.combine.o0_2
import app.paging.combine.t_2

internal class StickerListUnitCallback(
    private val fragment: StickersFragment,
    private val callbacks: BackgroundAdapter,
) : (t_2) -> Unit {

    override fun invoke(combinedLoadStates: t_2) {
        val sourceLoadStates = combinedLoadStates.d
        val sourceRefreshLoadState = sourceLoadStates.a
        // Requires binding to be non-null; after the view is destroyed these throw.
        fragment.binding!!.stickersView.visibility =
            if (sourceRefreshLoadState is o0_2.c_2) View.VISIBLE else View.GONE
        fragment.binding!!.retryButton.visibility =
            if (sourceRefreshLoadState is o0_2.a_2) View.VISIBLE else View.GONE
        fragment.binding!!.errorMessage.visibility =
            if (sourceRefreshLoadState is o0_2.a_2) View.VISIBLE else View.GONE
        // Returns for every refresh state except o0_2.c_2.
        if (sourceRefreshLoadState is o0_2.b_2 || sourceRefreshLoadState is o0_2.a_2 || sourceRefreshLoadState !is o0_2.c_2) {
            return
        }
        // Retry runs only when refresh is o0_2.c_2 and combinedLoadStates.c.a holds.
        if (combinedLoadStates.c.a) {
            callbacks.retry()
        }
    }

}
