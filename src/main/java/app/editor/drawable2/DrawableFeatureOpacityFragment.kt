/*
 * Shows an opacity bottom sheet for a selected BackgroundImage layer and sends each slider value
 * to the shared editor view model. onCreateView checks every required child view in a fixed order
 * and builds SeekBarSheetBinding from the ones it keeps. onViewCreated then attaches the seek bar
 * listener and the card click handler, and collects state while the view is started. applyOpacity
 * turns a value into a SliderItem command for viewModel.handleAction. The binding exists only
 * between onCreateView and onDestroyView, so every binding!! access must fall inside that span.
 */
package app.editor.drawable2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.binding2.SeekBarSheetBinding
import app.charu.photo_frame_collage_maker.R
import image.BackgroundImage
import app.editor.items.SliderItem
import editor.sheet.SheetState
import app.viewmodel.DelegatingHolder
import com.google.android.material.card.MaterialCardView
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DrawableFeatureOpacityFragment : HiltFilterFragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Holds view references for the current view only and is cleared in onDestroyView, because the
     * fragment can outlive its view.
     */
    var binding: SeekBarSheetBinding? = null
    /**
     * While this is null, applyOpacity sends no command.
     */
    var layerItem: BackgroundImage? = null
    /**
     * Passed unchanged into each SliderItem to name the target layer.
     */
    var layerIndex = 0

    /**
     * This is lateinit and must be assigned before onViewCreated and onResume, or they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticUtil: DelegatingHolder

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false, so the fragment manager attaches the returned root itself.
        val view = layoutInflater.inflate(R.layout.fragment_drawable_feature_opacity, viewGroup, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.barrier
        // Before each lookup, id is set to that view, so the throw below names the first missing
        // one. For example, if close is absent, id is R.id.close when the code throws. The
        // barrier, dragView, input_label and view_label are only checked for presence and are not
        // kept in the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, R.id.barrier) != null) {
            id = R.id.bottom_sheet_constraint_layout
            val bottomSheetConstraintLayout =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_sheet_constraint_layout)
            if (bottomSheetConstraintLayout != null) {
                id = R.id.close
                val close = ViewBindings.findChildViewById<CardView>(view, R.id.close)
                if (close != null) {
                    id = R.id.dragView
                    if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.dragView) != null) {
                        id = R.id.input_label
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.input_label) != null) {
                            id = R.id.input_seek_bar
                            val inputSeekBar = ViewBindings.findChildViewById<AppCompatSeekBar>(view, R.id.input_seek_bar)
                            if (inputSeekBar != null) {
                                id = R.id.input_value
                                val inputValue = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.input_value)
                                if (inputValue != null) {
                                    id = R.id.view_label
                                    if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.view_label) != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // is not a CoordinatorLayout.
                                        val root = view as CoordinatorLayout
                                        binding = SeekBarSheetBinding(
                                            root,
                                            bottomSheetConstraintLayout,
                                            close,
                                            inputSeekBar,
                                            inputValue,
                                            0
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        analyticUtil.logEvent(null, "sticker_tab_opacity")
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticUtil.logEvent(null, "drawable_opacity")
        // The listener receives this fragment, which lets it call applyOpacity.
        binding!!.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
        binding!!.card.setOnClickListener {
            // The coroutine is tied to the view lifecycle, so a pending emit is cancelled when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.sheetState.emit(SheetState.Expanded)
            }
        }
        // Collect the selected layer only while the view is at least started; the seek bar shows
        // its opacity.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectOpacityState()
            }
        }
    }

    override fun getRootLayout(): ConstraintLayout {
        // Returns the constraint layout passed as the binding's second argument, and throws if
        // called while binding is null.
        return binding!!.container
    }

    fun applyOpacity(value: Int, commit: Boolean) {
        // Does nothing when no layer is set. Otherwise, value 40 with commit false on layer index
        // 2 becomes SliderItem(2, 40, layer, false).
        layerItem?.let {
            val command = SliderItem(layerIndex, value, it, commit)
            viewModel.handleAction(command)
        }
    }
}
