/*
 * Shows a list of solid colours plus a custom-colour picker, and applies a chosen colour to the
 * current background target through the activity-scoped editor view model. The view binding exists
 * only between onCreateView and onDestroyView. onViewCreated logs an analytics event, wires the
 * list and buttons, then asks the fragment-scoped background view model to load colours.
 */
package backgroundpicker

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.ColorPickerFragmentBinding
import app.colorpicker.ColorPickerDialog
import app.gradient.ColorAdapter
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.background.BackgroundViewModel
import kotlinx.coroutines.launch
import image.BackgroundImage

class BackgroundFragment : BaseBackgroundFragment() {

    companion object {
        const val initialIndex = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after it is gone; the !! uses below assume they run only while the view exists.
     */
    var binding: ColorPickerFragmentBinding? = null
    var backgroundTarget: BackgroundImage? = null

    /**
     * Must be assigned before onViewCreated runs, or the logEvent call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticUtil: DelegatingHolder

    val backgroundViewModel: BackgroundViewModel by viewModels()

    val editorViewModel: EditorViewModel by activityViewModels()

    val colorAdapter = ColorAdapter { color ->
        val transparentColor = Color.parseColor(color)
        // Both gradient stops use the same colour, so the drawable paints one uniform fill.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(transparentColor, transparentColor)
        )
        // While backgroundTarget is null a tap does nothing.
        backgroundTarget?.let { editorViewModel.applyBackground(drawable, it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ColorPickerFragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = Bundle()
        data.putString("background_type", "background_solid")
        analyticUtil.logEvent(data, "background_fragment")

        binding!!.colorsList.adapter = colorAdapter
        binding!!.closeButton.setOnClickListener { dismiss() }
        // The picker button opens the colour picker; the picked colour becomes the background.
        binding!!.colorPickerButton.setOnClickListener {
            ColorPickerDialog().apply { listener = SolidColorPickerListener(this@BackgroundFragment) }
                .show(childFragmentManager, "ColorPickerDialogFragment")
        }
        // Loads once on open.
        backgroundViewModel.fetchSolidColor()
        RegisterFlowJob()
        EditorFlowJob()
    }

}
