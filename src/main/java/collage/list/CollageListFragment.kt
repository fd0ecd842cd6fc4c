/*
 * Hosts the list of collage templates: it inflates and binds its layout by hand, fills a
 * CollageAdapter from the CollageViewModel's state flow, and passes row taps on to a
 * ClickCallback. The adapter is created in onViewCreated, so onResume and onPause, which attach
 * and detach this fragment as the adapter's listener, depend on that having run first.
 * onDestroyView clears the binding and the callback, and onViewCreated restores the callback from
 * the constructor argument.
 */
package collage.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.CollageDialog
import app.prefs.Resource
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.example.collage.collage_list.CollageViewModel
import databinding.FragmentCollageListBinding
import points.PointList
import tasks.PostedTask

class CollageListFragment(private val callback: CollageDialog? = null) : BaseCollageListFragment(), CollageAdapter.ItemClickListener {

    interface ClickCallback {
        fun onItemClick(position: Int)
    }

    private var binding: FragmentCollageListBinding? = null
    private lateinit var collageAdapter: CollageAdapter
    private var listener: ClickCallback? = callback
    /**
     * On first access, the view model is looked up in this fragment's own store through the
     * provider chain, with the fragment's default factory and creation extras.
     */
    val viewModel: CollageViewModel by lazy(OwnerStoreProvider(FragmentProvider(this))).let { owner ->
        createViewModelLazy(
            CollageViewModel::class,
            ViewModelStoreProvider(owner),
            DefaultExtrasProvider(owner),
            ViewModelFactoryProvider(this, owner)
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {

        val view = inflater.inflate(R.layout.fragment_collage_list, container, false)
        // Id reported if a required child view is missing
        var missingId = R.id.item_view
        val itemView: View? = ViewBindings.findChildViewById<View>(view, R.id.item_view)
        if (itemView != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {

                val linearLayout = view as android.widget.LinearLayout
                // binding stays set until onDestroyView, and onViewCreated dereferences it with
                // !!, so it relies on this return having run.
                binding = FragmentCollageListBinding(linearLayout, itemView, recyclerView)
                return linearLayout
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        binding = null
    }

    override fun onItemClick(position: Int) {
        listener?.onItemClick(position)
    }

    override fun onResume() {
        super.onResume()

        // Attached here and cleared in onPause, so taps are forwarded only while the fragment is
        // resumed.
        collageAdapter.clickListener = this
    }

    override fun onPause() {
        super.onPause()
        collageAdapter.clickListener = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        // Needed because onDestroyView sets listener to null; without this, taps after the view is
        // recreated would be dropped.
        listener = callback
        collageAdapter = CollageAdapter()
        binding!!.recyclerView.adapter = collageAdapter
        binding!!.recyclerView.setHasFixedSize(true)

        binding!!.itemView.post(PostedTask(2, binding!!.itemView, this))
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { value ->
                if (value is Resource.Success) {
                    val list: ArrayList<ArrayList<PointList>>? = value.data
                    // Only a Success with non-null data replaces the list; any other state keeps
                    // the rows already shown.
                    if (list != null) {
                        collageAdapter.mCollageList = list
                        collageAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
