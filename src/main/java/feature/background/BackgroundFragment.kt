/*
 * Shows the Background tool as a list of three feature panels; picking one shows that panel, and
 * panels backed by a fragment are hosted by this fragment's child fragment manager. The view is
 * inflated and bound by hand into a CategoryItemBinding in onCreateView, used in onViewCreated and
 * released in onDestroyView, so the binding is non-null only between those calls. The close card
 * pops this fragment off the parent's back stack.
 */
package feature.background

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CategoryItemBinding
import app.charu.photo_frame_collage_maker.R
import app.editor.FeatureAdapter
import androidx.fragment.app.FragmentManager
import app.viewmodel.DelegatingHolder
import editor.sheet.FragmentPanel
import editor.sheet.Panel

@Suppress("UNCHECKED_CAST")
class BackgroundFragment : BaseFragment() {

    private var binding: CategoryItemBinding? = null
    /**
     * Must be assigned before onViewCreated, which logs through it; otherwise the lateinit read
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticUtil: DelegatingHolder
    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val adapter: FeatureAdapter = FeatureAdapter().apply {
        listener = object : FeatureAdapter.OnFeatureSelectedListener {
            override fun onItemSelected(feature: Panel) {
                if (feature is FragmentPanel) {
                    // The child fragment manager is set before show(), so the fragment the panel
                    // opens lives inside this fragment.
                    feature.fragmentManager = childFragmentManager
                }
                feature.show()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_background, container, false)
        // Fails at once with the resource name of any required view the layout lacks.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val templatesView = view.findViewById<RecyclerView>(R.id.backgroundView) ?: missingView(R.id.backgroundView)
        // The barrier is only checked for presence; it is not kept in the binding.
        view.findViewById<Barrier>(R.id.barrier) ?: missingView(R.id.barrier)
        val seeAllButton = view.findViewById<CardView>(R.id.close) ?: missingView(R.id.close)
        val viewLabel = view.findViewById<AppCompatTextView>(R.id.view_label) ?: missingView(R.id.view_label)
        binding = CategoryItemBinding(
            rootLayout = view as ConstraintLayout,
            templatesView = templatesView,
            seeAllButton = seeAllButton,
            viewLabel = viewLabel
        )
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.templatesView as? RecyclerView)?.adapter = null
        // Dropping the binding after the view is destroyed stops the fragment from holding the old
        // view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(null, "background_fragment")
        binding!!.seeAllButton.setOnClickListener(DispatchClickListener(11, this))

        val templates = binding!!.templatesView as RecyclerView
        // Each feature gets type 0, the default case of its when blocks, giving the Load image,
        // Solid Color and Gradient panels in that order.
        val featureList =
            listOf(ImageEffectFeature(DEFAULT_INDEX), FillFeature(DEFAULT_INDEX), TextStyleFeature(DEFAULT_INDEX))
        adapter.setItems(featureList)
        templates.adapter = adapter
    }

    /** The Done button (the melbera dispatcher's case 11): the Background tool closes. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: BackgroundFragment) = View.OnClickListener {
        // POP_BACK_STACK_INCLUSIVE pops the entry named with this class's simple name and every
        // entry above it, so the tool closes only if it was added to the back stack under that
        // name.
        fragment.parentFragmentManager.popBackStack(BackgroundFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}
