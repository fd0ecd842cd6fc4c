/*
 * Hosts the colour picker bottom sheet for drawable layers. It embeds a SelreVioFragment whose
 * colour changes go through ColorSelectionListener, which reads selectedLayer and viewModel2 from
 * this fragment. It keeps selectedLayer updated from the view model's currentAction flow, and the
 * close button asks for the sheet to expand by emitting on sheetState.
 */
package app.editor.drawable2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import app.logging.EventLogger
import app.binding2.ColorPickerBottomSheetBinding
import app.colorpicker.SelreVioFragment
import image.BackgroundImage
import app.lifecycle.launchOnLifecycle
import com.melbera.presentation.screen.editor.EditorViewModel
import editor.sheet.SheetState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DrawableFeatureSelreVio : HiltEditorFragment() {

    lateinit var analyticsHelper: EventLogger

    val viewModel2: EditorViewModel by activityViewModels()
    private lateinit var binding: ColorPickerBottomSheetBinding
    /**
     * This is the last BackgroundImage seen in currentAction, and other states leave it unchanged.
     * A colour pick while it is null throws in the listener.
     */
    var selectedLayer: BackgroundImage? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorPickerBottomSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        analyticsHelper.logEvent(null, "sticker_tab_color")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener {
            closeSheet()
        }

        // The picker is replaced on every view creation, so a recreated view gets a fresh picker
        // wired to this fragment.
        val selreVio = SelreVioFragment().apply {
            listener = ColorSelectionListener(this@DrawableFeatureSelreVio)
        }
        childFragmentManager.beginTransaction().apply {
            replace(binding.frameLayout.id, selreVio)
            commit()
        }

        binding.backButton.apply {
            visibility = View.GONE
        }

        viewLifecycleOwner.launchOnLifecycle {
            viewModel2.currentAction.collectLatest { workingLayer ->
                if (workingLayer is BackgroundImage) selectedLayer = workingLayer
            }
        }

    }

    private fun closeSheet() {
        // emit suspends, so it runs in a coroutine in the fragment's scope.
        lifecycleScope.launch {
            viewModel2.sheetState.emit(SheetState.Expanded)
        }
    }

    override fun getRootLayout() = binding.rootLayout

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
