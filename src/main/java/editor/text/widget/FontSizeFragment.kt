/*
 * Shows a font-size slider panel for the selected text sticker and turns slider movement into
 * editor actions. While the user drags, each progress change sends a non-undoable action, and
 * releasing sends one undoable action. Every one of them carries the size captured at touch start
 * as the old value. The fragment's fontSize and textModel fields are the state the listener reads
 * and writes, and textModel must be set for any action to be sent. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package editor.text.widget

import app.viewmodel.DelegatingHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PanelBinding
import app.sticker.binding.FloatBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import sticker.TextSticker

@AndroidEntryPoint
class FontSizeFragment : HiltFragmentE() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val onSizeChanged: (Int, Int) -> Unit = { _, _ -> }


    @Inject
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding!! accesses throw if reached
     * outside that window.
     */
    var binding: PanelBinding? = null
    var textModel: TextSticker? = null
    override fun getRootLayout(): ConstraintLayout = binding!!.root
    /**
     * Holds the old size for the current drag, written by FontSizeSeekBarListener at touch start;
     * it stays 0 until the first drag.
     */
    var fontSize: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PanelBinding.inflate(inflater, container, false)
        return binding!!.coordinatorLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "text_tab_size")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is passed directly as the new size, so sizes above 200 can't be picked.
        binding!!.inputSeekBar.max = 200
        binding!!.title.text = "Font size"
        binding!!.inputSeekBar.setOnSeekBarChangeListener(
            FontSizeSeekBarListener(this)
        )
        binding!!.close.setOnClickListener {
            parentFragmentManager.popBackStack(FontSizeFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Launched in the view model's scope rather than the view lifecycle, so it keeps
            // running after this view is destroyed.
            viewModel.viewModelScope.launch { collectFontSizeState() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectFontSizeRepeatOnStart()
        }
    }

    /**
     * Sends fontSize as the old size and progress as the new size, both as floats. For example, a
     * drag from 40 to 55 emits FloatBinding(40, 41…, false) steps and finally FloatBinding(40, 55,
     * true). It does nothing when textModel is null.
     */
    fun updateFontSize(progress: Int, undoable: Boolean) {
        val sticker = textModel ?: return
        viewModel.handleAction(
            FloatBinding(
                fontSize.toFloat(),
                progress.toFloat(),
                sticker,
                undoable
            )
        )
    }
}

/** The size slider: the size at touch start is the old value; the release is the recorded edit. */
class FontSizeSeekBarListener(private val fragment: FontSizeFragment) : android.widget.SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: android.widget.SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) fragment.updateFontSize(progress, false)
    }

    override fun onStartTrackingTouch(seekBar: android.widget.SeekBar) {
        fragment.fontSize = fragment.textModel?.textPaint?.textSize?.toInt() ?: seekBar.progress
    }

    override fun onStopTrackingTouch(seekBar: android.widget.SeekBar) {
        fragment.updateFontSize(seekBar.progress, true)
    }
}
