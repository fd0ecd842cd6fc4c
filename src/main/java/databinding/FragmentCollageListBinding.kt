/*
 * Holds a LinearLayout root, an item view and a list, all given to the constructor. getRoot()
 * returns that root unchanged.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of R.layout.fragment_collage_list. */
class FragmentCollageListBinding(
    private val rootView: LinearLayout,
    @JvmField val itemView: View,
    @JvmField val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
