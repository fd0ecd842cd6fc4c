package editor.text.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.databinding.FragmentTextFeatureStrokeBinding
import android.view.View.OnClickListener
import androidx.fragment.app.FragmentManager
import app.sticker.binding.StrokeWidthBinding
import app.sticker.binding.TextColorBinding
import app.viewmodel.DelegatingHolder
import selrevio.ColorPresetsFragment
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.feature.text.TextFeatureViewModel
import dagger.hilt.android.AndroidEntryPoint
import editor.pickers.ColorAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch
import sticker.TextSticker

/**
 * A fragment that handles user interaction with the text feature stroke
 */
@AndroidEntryPoint
class TextFeatureStrokeFragment :
    HiltFragmentI() {

    /**
     * Activity-scoped, so dispatched edits land in the editor state that the other editor
     * fragments share.
     */
    internal val editorViewModel: EditorViewModel by activityViewModels()

    /**
     * The color presets picker; a chosen color is applied to the selected text, closing pops the back stack
     */
    private val toolbarAdapter: ColorPresetsFragment =
        ColorPresetsFragment(object : ColorPresetsFragment.ColorPresetsListener {
            // Colors picked in the presets sheet go through the same dispatch as the inline
            // swatches.
            override fun onProgressChanged(progress: Int) {
                dispatchProgressChange(progress)
            }

            override fun onCloseClickedFromParent() {
                parentFragmentManager.popBackStack()
            }

            override fun onCloseClicked() {
                parentFragmentManager.popBackStack()
            }
        })

    internal val textViewModel: TextFeatureViewModel by viewModels()

    @Inject
    lateinit var analyticsUtil: DelegatingHolder
    /**
     * This is non-null only between onCreateView and onDestroyView, so every binding!! relies on
     * the view being alive.
     */
    internal var binding: FragmentTextFeatureStrokeBinding? = null
    /**
     * When this is null, no text sticker is selected and stroke and color changes are dropped.
     */
    internal var textModel: TextSticker? = null
    internal var selectedText: TextSticker? by this::textModel
    /**
     * Halved seek bar progress captured when a drag starts, for example progress 9 becomes 4.
     */
    internal var initialStickerState = 0

    /**
    An instance of [ColorAdapter] that handles the color option selection in the layout
     */
    private val colorsAdapter = ColorAdapter().apply {
        onItemSelectedListener = object : ColorAdapter.OnItemSelectedListener {
            override fun onItemSelected(color: Int) {
                dispatchProgressChange(color)
            }
        }
    }

    /**
     * Override of Fragments onCreateView method that inflates the fragment_text_feature_stroke layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val strokeBinding = FragmentTextFeatureStrokeBinding.inflate(inflater, container, false)
        this@TextFeatureStrokeFragment.binding = strokeBinding
        return strokeBinding.root
    }

    /**
     * Override of Fragments onDestroyView method that clears the reference to the binding object
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing this keeps the fragment from holding the destroyed view hierarchy.
        binding?.colorsView?.adapter = null
        this@TextFeatureStrokeFragment.binding = null
    }

    /**
     * Override of Fragments onResume method that logs an analytics event
     */
    override fun onResume() {
        // This runs on every resume, so returning to this tab logs the event again.
        analyticsUtil.logEvent(null, "text_tab_stroke")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.colorsView.adapter = colorsAdapter
        binding!!.inputSeekBar.setOnSeekBarChangeListener(StrokeSeekBarListener(this@TextFeatureStrokeFragment))

        binding!!.close.setOnClickListener(
            DispatchClickListener(17, this@TextFeatureStrokeFragment))

        // Separate coroutines let each collector suspend without blocking the other. Both are
        // cancelled with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            collectStrokeSync()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            collectProgressSync()
        }

        binding!!.btnColorPicker.setOnClickListener(
            ActionClickListener2(14, this@TextFeatureStrokeFragment)
        )
    }

    /**
     * A function that sets the progress change and dispatches a [TextColorBinding]
     */
    private fun dispatchProgressChange(progress: Int) {
        // With no text sticker selected, the color is silently ignored.
        val selectedText = textModel ?: return
        editorViewModel.dispatch(TextColorBinding(progress, selectedText))
    }

    /**
     * A function that sets the stroke value and dispatches a [StrokeWidthBinding]
     */
    internal fun dispatchStrokeValue(v: Int, b: Boolean) {
        val currentSticker = textModel ?: return
        // Both widths are halved slider values: the one at touch start and the current one.
        editorViewModel.dispatch(
            StrokeWidthBinding(
                initialStickerState.toFloat(),
                v.toFloat(),
                currentSticker,
                b,
                0
            )
        )
    }

    override fun getRootLayout(): ConstraintLayout {
        return binding!!.bottomSheetConstraintLayout
    }

    /** The colour rows (the collector fills them). */
    fun colorList() = colorsAdapter

    /** The close button (the melbera dispatcher's case 17): the sheet closes and the features panel expands. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: TextFeatureStrokeFragment) = OnClickListener {
        fragment.parentFragmentManager.popBackStack(TextFeatureStrokeFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.collectStrokeState() }
    }

    /** The colour button (the action dispatcher's case 14): the preset colours open over the sheet. */
    private fun ActionClickListener2(@Suppress("UNUSED_PARAMETER") case: Int, fragment: TextFeatureStrokeFragment) = OnClickListener {
        if (fragment.toolbarAdapter.isAdded) return@OnClickListener
        fragment.parentFragmentManager.beginTransaction().add(fragment.binding!!.container.id, fragment.toolbarAdapter)
            .addToBackStack(ColorPresetsFragment::class.simpleName).commit()
        fragment.parentFragmentManager.executePendingTransactions()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun getEditorViewModel(fragment: TextFeatureStrokeFragment) = fragment.editorViewModel
    }
}
