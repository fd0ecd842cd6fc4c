/*
 * Shows gradients loaded by BackgroundViewModel and applies a picked gradient, or a single picked
 * colour, to the background target selected in the shared EditorViewModel. onViewCreated wires the
 * buttons and adapter, starts the fetch, and launches two collectors tied to the view lifecycle:
 * one refills the adapter from load states, the other copies the selected target into
 * selectedGradient. applyGradient builds a left-to-right GradientDrawable and passes it to the
 * editor only when a target is set.
 */
package backgroundpicker

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.logging.EventLogger
import app.binding2.ColorPickerFragmentBinding
import app.colorpicker.ColorPickerDialog
import app.colorpicker.ColorPickerFragment
import app.gradient.GradientColorAdapter
import app.target.BackgroundTarget
import app.util.showToast
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import template.model.GradientColor
import ui.model.LoadState

class GradientColorFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads are only valid between
     * those two calls.
     */
    var binding: ColorPickerFragmentBinding? = null
    /**
     * Assigned in onViewCreated; reading it or gradientAdapter earlier throws.
     */
    lateinit var gradientColorAdapter: GradientColorAdapter
    /**
     * Must be assigned before onViewCreated, which logs through it first.
     */
    lateinit var analyticUtil: EventLogger
    /**
     * Scoped to this fragment, while editorViewModel is scoped to the activity and shared with its
     * other fragments.
     */
    val backgroundViewModel: BackgroundViewModel by viewModels()
    /**
     * Null until the editor emits a BackgroundTarget; while it is null, applyGradient does
     * nothing.
     */
    var selectedGradient: BackgroundTarget? = null
    val editorViewModel : EditorViewModel by activityViewModels()

    val gradientAdapter get() = gradientColorAdapter

    companion object {
        const val initialIndex: Int = 0

        fun applyGradient(fragment: GradientColorFragment, gradient: GradientColor) = fragment.applyGradient(gradient)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerFragmentBinding.inflate(inflater, container, false)

        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        val bundle = Bundle().apply {
            putString("background_type", "background_gradient") // Type of background
        }
        analyticUtil.logEvent(bundle, "background_fragment")

        binding!!.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }
        binding!!.colorPickerButton.setOnClickListener {
            ColorPickerDialog().apply {
                listener = object : ColorPickerFragment.OnColorChangedListener {
                    // A single colour becomes a gradient whose two stops are equal, which gives a
                    // solid fill.
                    override fun onColorChanged(color: Int) = applyGradient(GradientColor(color, color))
                }
            }.show(childFragmentManager, "colorPicker")
        }
        // A long press opens the custom gradient: two stops picked one by one.
        binding!!.colorPickerButton.setOnLongClickListener {
            GradientColorDialog(requireContext(), GradientColorSelectListener(this)).show(childFragmentManager, "GradientColorDialog")
            // Returning true consumes the long press, so the plain click listener does not also
            // open the single-colour picker.
            true
        }

        gradientColorAdapter = GradientColorAdapter(
            GradientColorPickListener(this)
        )
        binding!!.colorsList.adapter = gradientColorAdapter

        // Trigger the fetch
        backgroundViewModel.fetchGradientColor()

        // launchWhenStarted pauses this collector below STARTED instead of cancelling it, unlike
        // the repeatOnLifecycle block below.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            backgroundViewModel.gradients.collect { loadState ->
                when (loadState) {
                    is LoadState.Success -> {
                        val solidColorsLIst = loadState.data
                        // A Success with null data leaves the list and the progress bar unchanged.
                        if (solidColorsLIst != null) {
                            gradientColorAdapter.items.let {
                                // The old size is read before clearing so the removal covers every
                                // old row; for example, 5 old and 8 new items give removed(0, 5)
                                // and then inserted(0, 8).
                                val itemCount = it.size
                                it.clear()
                                gradientColorAdapter.notifyItemRangeRemoved(0, itemCount)
                                it.addAll(solidColorsLIst)
                                gradientColorAdapter.notifyItemRangeInserted(0, it.size)
                            }

                            // The bar is hidden only here, so after an error it stays visible.
                            binding!!.progressBar.visibility = View.GONE
                        }
                    }
                    is LoadState.Error -> {
                        // Show error state
                        context?.showToast("Something went wrong.")
                    }
                    is LoadState.Loading -> {
                        // Show loading state
                        context?.showToast("Loading...")
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorViewModel.selectedBackgroundTarget.collectLatest {
                    // A value that isn't a BackgroundTarget clears the selection rather than
                    // keeping the previous one.
                    selectedGradient = it as? BackgroundTarget
                }
            }
        }

    }

    fun applyGradient(gradient: GradientColor) {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(gradient.startColor, gradient.endColor))
        // Without a selected target, the drawable is built and then dropped.
        selectedGradient?.let { editorViewModel.setDrawable(gradientDrawable, it) }
    }
}
