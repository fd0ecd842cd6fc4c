package tasks

import android.view.View
import collage.list.CollageListFragment

/** Run once the view is laid out (mode 2: the collage list loads its layouts at the view's size). */
class PostedTask(private val mode: Int, private val view: View, private val target: Any) : Runnable {
    override fun run() {
        if (mode == 2) (target as CollageListFragment).viewModel.loadCollages(view.width, view.height)
    }
}
