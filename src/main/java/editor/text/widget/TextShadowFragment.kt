/*
 * Edits the shadow of the selected text sticker with one seek bar and four mode buttons for blur,
 * opacity, horizontal offset and vertical offset, plus a preset screen for the shadow color.
 * updateSelection records the mode, highlights its button and loads the matching shadow value into
 * the seek bar. Seek bar events go through ShadowSeekBarListener to applyShadowEffect, which
 * builds one command for the current mode and hands it to EditorViewModel.handleAction.
 * editorState, layerIndex and binding are public, so the helper classes that receive this fragment
 * can read and set them.
 */
package editor.text.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding2.TextFeatureShadowBinding
import app.charu.photo_frame_collage_maker.R
import sticker.TextSticker
import androidx.fragment.app.FragmentManager
import app.sticker.binding.ColorAlphaBinding
import app.sticker.binding.HexColorBinding
import app.sticker.binding.ShadowOffsetYBinding
import app.sticker.binding.ShadowRadiusBinding
import app.sticker.binding.SpacingBinding
import util.DrawableUtils
import app.viewmodel.DelegatingHolder
import action.StatefulCommand
import selrevio.ColorPresetsFragment
import com.melbera.presentation.screen.editor.EditorViewModel
import editor.sheet.SheetState
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TextShadowFragment : HiltFragmentG() {

    @Inject
    lateinit var analyticUtil: DelegatingHolder
    /**
     * Valid only between onCreateView and onDestroyView; every binding!! access below depends on
     * that.
     */
    var binding: TextFeatureShadowBinding? = null
    /**
     * The text sticker being edited; the mode buttons, the seek bar commands and the color command
     * all do nothing while it is null.
     */
    var editorState: TextSticker? = null
    /**
     * Reads the base class's view model on each access instead of storing its own reference.
     */
    val editorViewModel: EditorViewModel get() = viewModel
    /**
     * Created once per fragment and reused each time the color picker opens; its callbacks update
     * the shadow color or leave the preset screen.
     */
    private val backHandler: ColorPresetsFragment = ColorPresetsFragment(object :
        ColorPresetsFragment.ColorPresetsListener {
            override fun onColorSelected(color: Int) {
                setShadowColor(color)
            }

            override fun onCrossClicked() {
                // With flag 0, the pop stops at this sheet's named entry and leaves it on top;
                // without a class name it pops only the top entry.
                val name = this@TextShadowFragment::class.simpleName
                if (name == null) {
                    parentFragmentManager.popBackStack()
                } else {
                    parentFragmentManager.popBackStack(name, 0)
                }
                lifecycleScope.launch { editorViewModel.sheetState.emit(SheetState.Expanded) }
            }

            override fun onBackClicked() {
                // Pops only the preset screen, which returns to this sheet.
                parentFragmentManager.popBackStack()
            }
        })
    /** The slider value at touch start: the old value of the edit. */
    var layerIndex = 0
    /**
     * Starts at blur until a mode button calls updateSelection.
     */
    private var shadowMode = ShadowMode.BLUR

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = TextFeatureShadowBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun getRootLayout(): ConstraintLayout {
        return binding!!.bottomSheetConstraintLayout
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "text_tab_shadow")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode buttons do nothing while no text sticker is selected.
        binding!!.btnBlur.setOnClickListener { editorState?.let { updateSelection(it, ShadowMode.BLUR) } }
        binding!!.btnOpacity.setOnClickListener { editorState?.let { updateSelection(it, ShadowMode.OPACITY) } }
        binding!!.btnHorizontal.setOnClickListener { editorState?.let { updateSelection(it, ShadowMode.HORIZONTAL) } }
        binding!!.btnVertical.setOnClickListener { editorState?.let { updateSelection(it, ShadowMode.VERTICAL) } }
        // Drags apply without recording; the release is one undo step back to the value at touch start.
        binding!!.seekBar.setOnSeekBarChangeListener(ShadowSeekBarListener(this))
        binding!!.closeButton.setOnClickListener {
            // The inclusive pop removes this sheet too, and the editor's sheet is then told to
            // expand.
            parentFragmentManager.popBackStack(TextShadowFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            viewLifecycleOwner.lifecycleScope.launch { editorViewModel.sheetState.emit(SheetState.Expanded) }
        }
        binding!!.btnColorPicker.setOnClickListener {
            // The preset screen replaces the canvas container and is pushed under its class name,
            // so the cross and back callbacks can pop back to it.
            parentFragmentManager.beginTransaction().replace(R.id.fragment_canvas, backHandler).addToBackStack(
                    backHandler::class.simpleName
                ).commit()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while started; on every restart the current selection is applied again
            // and the seek bar is refreshed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                editorViewModel.currentAction.collectLatest { ShadowFlowCollector(this@TextShadowFragment, it) }
            }
        }
    }

    /**
     * withUndo is true only on the final commit, such as a release; for example, OPACITY at
     * progress 128 on release sends ColorAlphaBinding(layerIndex, 128, state, true).
     */
    fun applyShadowEffect(progress: Int, isFinalCommit: Boolean) {
        val withUndo = isFinalCommit
        // Without a selected text sticker, no command is built.
        val currentState = editorState ?: return
        val stickerIndex = layerIndex
        val shadowCommand: StatefulCommand<*> = when (shadowMode) {
            ShadowMode.BLUR -> ShadowRadiusBinding(stickerIndex, progress, currentState, withUndo)

            ShadowMode.OPACITY -> ColorAlphaBinding(stickerIndex, progress, currentState, withUndo)

            ShadowMode.HORIZONTAL -> SpacingBinding(stickerIndex, progress, currentState, withUndo, 2)

            ShadowMode.VERTICAL -> ShadowOffsetYBinding(stickerIndex, progress, currentState, withUndo)
        }
        editorViewModel.handleAction(shadowCommand)
    }

    private fun setShadowColor(color: Int) {
        // The swatch shows the new color even when no sticker is selected to receive it.
        binding!!.btnColorPicker.setCardBackgroundColor(color)
        val currentSticker = editorState ?: return
        // The shadow color is sent as a hex string made from the ARGB int.
        val hexCommand = HexColorBinding(DrawableUtils.toHexString(color), currentSticker)
        editorViewModel.handleAction(hexCommand)
    }

    private fun showProgress(progress: Int) {
        binding!!.seekBar.progress = progress
        // The label always shows the same number as the seek bar.
        binding!!.textSeekBarValue.text = progress.toString()
    }

    fun updateSelection(
        stickerState: TextSticker,
        progress: ShadowMode,
    ) {
        shadowMode = progress
        // Both drawables are null when the fragment has no context, and the buttons then get no
        // background.
        val trueBitmap = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_selected_true) }
        val falseBitmap = context?.let { ContextCompat.getDrawable(it, R.drawable.bg_selected_false) }
        // All four buttons are cleared first, so only the current mode's button ends up
        // highlighted.
        binding!!.btnBlur.setBackground(falseBitmap)
        binding!!.btnOpacity.setBackground(falseBitmap)
        binding!!.btnHorizontal.setBackground(falseBitmap)
        binding!!.btnVertical.setBackground(falseBitmap)
        when (shadowMode) {
            ShadowMode.BLUR -> {
                binding!!.btnBlur.setBackground(trueBitmap)
                showProgress(stickerState.shadow.blur)
            }

            ShadowMode.OPACITY -> {
                binding!!.btnOpacity.setBackground(trueBitmap)
                // Opacity is the alpha byte of the ARGB shadow color; for 0x80FF0000, shr 24 gives
                // the signed value -128, and "and 255" turns it into 128.
                showProgress((stickerState.shadow.color shr 24) and 255)
            }

            ShadowMode.HORIZONTAL -> {
                binding!!.btnHorizontal.setBackground(trueBitmap)
                // The offsets and the blur are shown as stored, with no scaling.
                showProgress(stickerState.shadow.offsetX)
            }

            ShadowMode.VERTICAL -> {
                binding!!.btnVertical.setBackground(trueBitmap)
                showProgress(stickerState.shadow.offsetY)
            }
        }
    }

    companion object {
        const val UNSET = 0
    }
}
