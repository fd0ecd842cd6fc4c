/*
 * Shows the text-alignment panel and applies left, center or right alignment to the text sticker
 * held in alignment, through the editor view model. Each button tap logs an analytics event, sends
 * a StyleBinding action, then repaints the three buttons so the one matching the sticker's
 * alignment looks selected. A state collector runs on the view lifecycle while the panel is shown.
 * Closing pops the panel off the back stack before starting a sync collector. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package editor.text.widget

import app.viewmodel.DelegatingHolder
import app.sticker.binding.StyleBinding
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.TextAlignmentBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import sticker.TextSticker

@AndroidEntryPoint
class TextAlignmentFragment : HiltFragmentA() {

    companion object {
        const val DEFAULT_INDEX = 0
    }


    @Inject
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! reads assume that
     * window.
     */
    private var binding: TextAlignmentBinding? = null
    var alignment: TextSticker? = null
    override fun getRootLayout(): ConstraintLayout = binding!!.bottomSheetConstraintLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TextAlignmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "text_tab_alignment")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on each view creation, while onResume logs the tab event on every resume.
        analyticUtil.logEvent(null, "text_alignment")
        binding!!.close.setOnClickListener {
            parentFragmentManager.popBackStack(TextAlignmentFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // Runs in the view lifecycle scope, so it is cancelled when this view is destroyed
            // after the pop.
            viewLifecycleOwner.lifecycleScope.launch { AlignmentSyncCollector(this@TextAlignmentFragment).collect() }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            AlignmentStateCollector(this@TextAlignmentFragment).collect()
        }
        binding!!.centerAlign.setOnClickListener { align(TextSticker.Alignment.CENTER, "text_alignment_center") }
        binding!!.leftAlign.setOnClickListener { align(TextSticker.Alignment.LEFT, "text_alignment_left") }
        binding!!.rightAlign.setOnClickListener { align(TextSticker.Alignment.RIGHT, "text_alignment_right") }
    }

    /** Logs the tap, then aligns the selected text through the editor's commands. */
    private fun align(value: TextSticker.Alignment, event: String) {
        // The tap is logged before the null check, so it is recorded even when there is no sticker
        // to align.
        analyticUtil.logEvent(Bundle().apply { putString("text_align", event) }, "text_tab_alignment")
        val sticker = alignment ?: return
        viewModel.handleAction(StyleBinding(value, sticker))
        // Reads sticker.alignment as it stands once handleAction returns.
        updateAlignmentButtons(sticker)
    }

    /**
     * Exactly one button gets bg_selected_true when the alignment is LEFT, CENTER or RIGHT; any
     * other value leaves all three unselected. Nothing is repainted when the fragment has no
     * context.
     */
    fun updateAlignmentButtons(sticker: TextSticker) {
        val context = context ?: return
        binding!!.leftAlign.apply {
            background = ContextCompat.getDrawable(
                context,
                if (sticker.alignment == TextSticker.Alignment.LEFT) R.drawable.bg_selected_true else R.drawable.bg_selected_false
            )
        }
        binding!!.centerAlign.apply {
            background = ContextCompat.getDrawable(
                context,
                if (sticker.alignment == TextSticker.Alignment.CENTER) R.drawable.bg_selected_true else R.drawable.bg_selected_false
            )
        }
        binding!!.rightAlign.apply {
            background = ContextCompat.getDrawable(
                context,
                if (sticker.alignment == TextSticker.Alignment.RIGHT) R.drawable.bg_selected_true else R.drawable.bg_selected_false
            )
        }
    }
}
