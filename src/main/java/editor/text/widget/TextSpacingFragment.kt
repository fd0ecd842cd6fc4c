/*
 * Drives a bottom-sheet slider that edits either the line spacing or the word spacing of the
 * selected text layer, as chosen by mode. The two tabs set mode and restyle themselves. A
 * collector on the view model's current selection re-reads the layer and refreshes the slider. The
 * seek bar's listener is a TextSeekBarListener bound to this fragment. dispatchSpacingChange turns
 * slider values into edit commands handled by the view model.
 */
package editor.text.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import app.logging.EventLogger
import app.sticker.binding.SpacingBinding
import app.sticker.binding.StrokeWidthBinding
import com.melbera.presentation.screen.editor.EditorViewModel
import editor.sheet.SheetState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sticker.TextSticker

/** Line (mode 2) and word (mode 3) spacing of the selected text, on one slider. */
class TextSpacingFragment : HiltFragmentH() {

    companion object {
        /**
         * Starting value of targetIndex before any touch.
         */
        const val SPACING_ZERO = 0
    }

    lateinit var analyticUtil: EventLogger
    var textSticker: TextSticker? = null
    /** The slider's value at touch start: the old value of the edit. */
    var targetIndex = SPACING_ZERO
    /**
     * 2 means line spacing and 3 means word spacing. It starts on line spacing and survives
     * selection changes, since the collector passes it back in.
     */
    var mode = 2
    private lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_text_spacing, container, false).also { root = it }

    /**
     * root is set in onCreateView, so this lookup works only after the view exists.
     */
    override fun getRootLayout(): ConstraintLayout = root.findViewById(R.id.bottom_sheet_constraint_layout)

    private val seekBar get() = root.findViewById<SeekBar>(R.id.input_seek_bar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        seekBar.setOnSeekBarChangeListener(TextSeekBarListener(this))
        view.findViewById<View>(R.id.line_spacing).setOnClickListener {
            // Logs the tab choice under text_tab_spacing before switching. analyticUtil must be
            // set by then, or the lateinit access throws.
            analyticUtil.logEvent(Bundle().apply { putString("text-spacing", "line_spacing") }, "text_tab_spacing")
            selectSpacingMode(textSticker, 2)
        }
        view.findViewById<View>(R.id.word_spacing).setOnClickListener {
            analyticUtil.logEvent(Bundle().apply { putString("text-spacing", "word_spacing") }, "text_tab_spacing")
            selectSpacingMode(textSticker, 3)
        }
        view.findViewById<View>(R.id.close).setOnClickListener {
            // Popping inclusive by the class's simple name removes this sheet's back stack entry
            // only if it was added under that name; otherwise nothing is popped. Emitting Expanded
            // then lets the features panel open again.
            parentFragmentManager.popBackStack(TextSpacingFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            viewLifecycleOwner.lifecycleScope.launch { viewModel.sheetState.emit(SheetState.Expanded) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentAction.collectLatest { sticker ->
                textSticker = sticker as? TextSticker
                // Each new selection, which is null when it is not text, reruns the styling with
                // the current mode. For a non-text selection the slider keeps its last position.
                selectSpacingMode(textSticker, mode)
            }
        }
    }

    /** Shows the chosen spacing of the sticker on the slider; later drags change that one. */
    fun selectSpacingMode(sticker: TextSticker?, mode: Int) {
        this.mode = mode
        // Before the view is created or after it is destroyed, only the mode is saved; the styling
        // waits for the next call.
        val view = view ?: return
        view.findViewById<View>(R.id.line_spacing).setBackgroundResource(if (mode == 2) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
        view.findViewById<View>(R.id.word_spacing).setBackgroundResource(if (mode == 3) R.drawable.bg_selected_true else R.drawable.bg_selected_false)
        sticker ?: return
        // Float spacing is truncated to Int, so a line spacing of 12.7 shows as 12.
        seekBar.progress = (if (mode == 2) sticker.lineSpacing else sticker.textPaint.wordSpacing).toInt()
    }

    /** Drags apply without recording; the release is recorded with the value at touch start as old. */
    fun dispatchSpacingChange(progress: Int, isFinalCommit: Boolean) {
        // With no text layer selected, slider changes are dropped.
        val sticker = textSticker ?: return
        // Line spacing goes through StrokeWidthBinding with float values, and word spacing through
        // SpacingBinding with int values. Each command carries the touch-start value, the new
        // value, the layer and whether the change is final.
        viewModel.handleAction(
            if (mode == 2) StrokeWidthBinding(targetIndex.toFloat(), progress.toFloat(), sticker, isFinalCommit, 1)
            else SpacingBinding(targetIndex, progress, sticker, isFinalCommit, 3)
        )
    }
}
