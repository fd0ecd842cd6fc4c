package app.ui.search

import android.view.View
import app.paging.combine.o0_2
import app.paging.combine.t_2

class LoadStateObserver(private val fragment: SearchDialog) : (t_2) -> Unit {
    override fun invoke(loadState: t_2) {
        val searchBinding = fragment.binding!!

        // The shimmer shows only in state o0_2.b_2 and the grid only in o0_2.c_2, so any other
        // state hides both.
        searchBinding.shimmerEffect.setVisibility(
            if (loadState.d.a is o0_2.b_2) View.VISIBLE else View.GONE,
        )
        searchBinding.templatesView.setVisibility(
            if (loadState.d.a is o0_2.c_2) View.VISIBLE else View.GONE,
        )

        val prependState = loadState.d.a
        if (prependState is o0_2.c_2) {
            searchBinding.shimmerEffect.clearAnimation()
        }

        // The call below runs only when the state is o0_2.c_2 and loadState.c.a is true.
        if (loadState.d.a != o0_2.b_2.b &&
            loadState.d.a !is o0_2.a_2 &&
            loadState.d.a is o0_2.c_2 &&
            loadState.c.a
        ) {
            fragment.adapter.c()
        }
    }
}
