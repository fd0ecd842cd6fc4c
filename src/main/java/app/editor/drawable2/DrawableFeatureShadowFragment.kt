/*
 * Edits the shadow of the selected BackgroundImage layer through one seek bar shared by four
 * targets. selectedTarget decides which command applyShadowValue builds and which shadow field
 * updateSelection loads into the seek bar. Colours come from a child ColorPresetsFragment and
 * reach the layer through applyShadowColor. Each BackgroundImage emitted by
 * viewModel.currentAction while the view is started becomes layerItem and reloads the seek bar for
 * the current target. The binding exists only between onCreateView and onDestroyView.
 */
package app.editor.drawable2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import action.StatefulCommand
import app.binding2.TextFeatureShadowBinding
import app.charu.photo_frame_collage_maker.R
import selrevio.ColorPresetsFragment
import app.editor.items.TintAlphaItem
import app.editor.items.RadiusItem
import app.editor.items.ColorItem
import app.editor.items.ShadowItem
import app.editor.items.GlowItem
import image.BackgroundImage
import editor.sheet.SheetState
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DrawableFeatureShadowFragment : HiltTextFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    var binding: TextFeatureShadowBinding? = null
    var layerItem: BackgroundImage? = null
    var layerIndex = 0
    /**
     * Starts at BLUR and is kept when the layer changes, because the collector reapplies it to
     * each new layer.
     */
    private var selectedTarget = ShadowTarget.BLUR

    lateinit var analyticUtil: DelegatingHolder

    /**
     * Created once per fragment instance. Each colour pick is applied at once, and cancel and done
     * only pop the child back stack.
     */
    private val colorPicker = ColorPresetsFragment(object : ColorPresetsFragment.ColorPresetsListener {
        override fun onCancel() {
            childFragmentManager.popBackStack()
        }

        override fun onDone() {
            childFragmentManager.popBackStack()
        }

        override fun onColorSelected(color: Int) {
            applyShadowColor(color)
        }
    })

    fun applyShadowValue(value: Int, commit: Boolean) {
        layerItem?.let {
            // The same slider value is routed by target. For example, with OPACITY selected, value
            // 128 becomes TintAlphaItem(layerIndex, 128, layer, commit).
            val command: StatefulCommand<Int> = when (selectedTarget) {
                ShadowTarget.BLUR -> RadiusItem(layerIndex, value, it, commit)
                ShadowTarget.OPACITY -> TintAlphaItem(layerIndex, value, it, commit)
                ShadowTarget.HORIZONTAL -> ShadowItem(layerIndex, value, it, commit)
                ShadowTarget.VERTICAL -> GlowItem(layerIndex, value, it, commit)
            }
            viewModel.handleAction(command)
        }
    }

    private fun applyShadowColor(color: Int) {
        // The button colour changes even when no layer is set. The colour command carries no layer
        // index and no commit flag.
        binding!!.btnColorPicker.setCardBackgroundColor(color)
        layerItem?.let {
            val command = ColorItem(color, it)
            viewModel.handleAction(command)
        }
    }

    /**
     * Resets all four buttons to unselected and then highlights only the chosen one. With no
     * context, both drawables are null, so every button loses its background.
     */
    fun updateSelection(item: BackgroundImage, target: ShadowTarget) {
        selectedTarget = target
        val selectedBackground = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_selected_true) }
        val unselectedBackground = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_selected_false) }
        binding!!.btnBlur.setBackground(unselectedBackground)
        binding!!.btnOpacity.setBackground(unselectedBackground)
        binding!!.btnHorizontal.setBackground(unselectedBackground)
        binding!!.btnVertical.setBackground(unselectedBackground)
        when (selectedTarget) {
            ShadowTarget.BLUR -> {
                binding!!.btnBlur.setBackground(selectedBackground)
                setShadowProgress(item.shadow.blur)
            }
            ShadowTarget.OPACITY -> {
                binding!!.btnOpacity.setBackground(selectedBackground)
                // Alpha channel of the shadow color
                setShadowProgress(item.shadow.color shr 24 and 255)
            }
            ShadowTarget.HORIZONTAL -> {
                binding!!.btnHorizontal.setBackground(selectedBackground)
                setShadowProgress(item.shadow.dx)
            }
            ShadowTarget.VERTICAL -> {
                binding!!.btnVertical.setBackground(selectedBackground)
                setShadowProgress(item.shadow.dy)
            }
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val binding = TextFeatureShadowBinding.inflate(layoutInflater, viewGroup)
        // Stored so that other methods and onDestroyView can reach the views.
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding avoids holding destroyed views while the fragment lives on.
        binding = null
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "sticker_tab_shadow")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(null, "drawable_shadow")
        // Each target button below does nothing while no layer has arrived yet.
        binding!!.closeButton.setOnClickListener { closeSheet() }
        binding!!.seekBar.setOnSeekBarChangeListener(ShadowSeekBarListener(this))
        binding!!.btnBlur.setOnClickListener {
            layerItem?.let { updateSelection(it, ShadowTarget.BLUR) }
        }
        binding!!.btnOpacity.setOnClickListener {
            layerItem?.let { updateSelection(it, ShadowTarget.OPACITY) }
        }
        binding!!.btnHorizontal.setOnClickListener {
            layerItem?.let { updateSelection(it, ShadowTarget.HORIZONTAL) }
        }
        binding!!.btnVertical.setOnClickListener {
            layerItem?.let { updateSelection(it, ShadowTarget.VERTICAL) }
        }
        binding!!.btnColorPicker.setOnClickListener {
            // Shown in the child fragment manager, whose back stack the picker callbacks pop.
            colorPicker.show(childFragmentManager, colorPicker.tag)
        }
        launchWhenStarted(viewModel.currentAction) { layer ->
            if (layer is BackgroundImage) {
                layerItem = layer
                updateSelection(layer, selectedTarget)
            }
        }
    }

    override fun getRootLayout(): ConstraintLayout {
        // Throws if called while binding is null.
        return binding!!.bottomSheetConstraintLayout
    }

    fun setShadowProgress(value: Int) {
        // The progress and the label are set to the same value. A value outside the seek bar's
        // range is clamped by setProgress but shown unclamped in the label.
        binding!!.seekBar.setProgress(value)
        binding!!.textSeekBarValue.setText(value.toString())
    }

    private fun closeSheet() {
        // emit suspends, so it runs in a coroutine that is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.sheetState.emit(SheetState.Expanded)
        }
    }

    // Collects the flow only while the view lifecycle is at least started
    private fun <T> launchWhenStarted(flow: Flow<T>, action: suspend (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view returns to STARTED and is cancelled when the
            // view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest { action(it) }
            }
        }
    }
}
