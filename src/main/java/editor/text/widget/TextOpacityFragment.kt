/*
 * Bottom sheet for changing the selected text sticker's opacity: it inflates its view binding,
 * logs an analytics event on resume, and while the view is STARTED mirrors the editor's current
 * action into textItem and the seek bar. Seek bar changes go through OpacitySeekBarListener, which
 * receives this fragment, and applyOpacity turns a start and end value into a StrokeWidthBinding
 * command for the view model. The binding exists only between onCreateView and onDestroyView, so
 * every binding!! access assumes that window.
 */
package editor.text.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.charu.photo_frame_collage_maker.databinding.FragmentTextFeatureOpacityBinding
import app.sticker.binding.StrokeWidthBinding
import androidx.fragment.app.FragmentManager
import app.viewmodel.DelegatingHolder
import com.melbera.presentation.screen.editor.EditorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sticker.TextSticker
import javax.inject.Inject

class TextOpacityFragment : HiltFragmentF() {

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * Refreshed on every current-action emission; null whenever the selection is not a
     * TextSticker.
     */
    private var textItem: TextSticker? = null

    /**
     * Used as the command's starting value; this class never assigns it, so it stays 0 unless set
     * from outside.
     */
    var opacity = 0
    private var binding: FragmentTextFeatureOpacityBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = FragmentTextFeatureOpacityBinding.inflate(inflater, container, false)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view is not held past destruction; any binding!! after this throws.
        binding = null
    }

    @Inject
    lateinit var analyticUtil: DelegatingHolder

    override fun onResume() {
        // Logged on every resume, not only the first.
        analyticUtil.logEvent(null, "text_tab_opacity")
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.inputSeekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
        binding!!.close.setOnClickListener(DispatchClickListener(22, this))


        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentAction.collectLatest { item ->
                    val existingTextItem = item as? TextSticker
                    textItem = existingTextItem

                    if (existingTextItem != null) {
                        // Paint alpha (0..255) shown as a percentage
                        val percentage = existingTextItem.textPaint.alpha * 100 / 255
                        // Integer math truncates: alpha 128 gives 12800 / 255 = 50, and alpha 255
                        // gives 100.
                        binding!!.inputSeekBar.progress = percentage
                    }
                }
            }
        }
    }

    override fun getRootLayout(): ConstraintLayout {
        return binding!!.bottomSheetConstraintLayout
    }

    fun applyOpacity(toValue: Int, enabled: Boolean) {
        // Both values are alphas (0-255): the one at touch start and the slider's.
        // Without a selected text sticker this returns before any command is built.
        val command = StrokeWidthBinding(opacity.toFloat(), toValue.toFloat(), textItem ?: return, enabled, 2)
        viewModel.handleAction(command)
    }

    /** The close button (the app.ui dispatcher's case 22): the sheet closes and the opacity collector starts again. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: TextOpacityFragment) = View.OnClickListener {
        // Pops every entry down to and including the one named after this class.
        fragment.parentFragmentManager.popBackStack(TextOpacityFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragment.viewLifecycleOwner.lifecycleScope.launch { collectOpacitySelection(fragment) }
    }
}
