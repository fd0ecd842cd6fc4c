/*
 * Shows the editor's feature list and opens whichever feature is picked. The adapter's listener
 * gives the chosen panel this fragment's parent manager, attaches image-path callbacks for the
 * collage and eraser tools that add an image filter through the shared view model, shows the
 * panel, and then collapses the sheet unless it is an edit or crop tool. The binding exists only
 * between onCreateView and onDestroyView. onViewCreated attaches the adapter and starts the list
 * observer, which is cancelled along with the view.
 */
package com.melbera.presentation.screen.editor

import app.viewmodel.DelegatingHolder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import databinding.FeaturesBinding
import app.editor.drawable.CropToolItem
import app.editor.ApplyDrawableToStickerLambda
import editor.BaseFragment
import app.editor.FeatureAdapter
import app.editor.FeaturesListObserver
import app.editor.SetDrawableLambda
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentManager
import editor.sheet.FragmentPanel
import editor.sheet.HostPanel
import editor.sheet.Panel
import editor.sheet.SheetState
import app.editor.text.EditToolItem
import app.editor.tools.CollageTool
import app.editor.tools.EraserTool

class FeaturesFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! in onViewCreated relies on that
     * order.
     */
    var binding: FeaturesBinding? = null
    /**
     * Must be assigned before the eraser tool is selected, or the log call below throws.
     */
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Scoped to the activity, so the sheet-state emissions and filters reach the other editor
     * screens.
     */
    val viewModel: EditorViewModel by activityViewModels()

    /** The list's adapter, for the observer of the view model's features. */
    internal val featureAdapter get() = adapter

    /** The manager that holds this list: the tools it opens go into the same container. */
    fun I(): FragmentManager = parentFragmentManager

    /**
     * Built once with the fragment, so it outlives each view and must be detached when the view
     * goes.
     */
    private val adapter = FeatureAdapter().apply {
        listener = object : FeatureAdapter.OnFeatureSelectedListener {
            override fun onItemSelected(feature: Panel) {
                feature.run {
                    // The manager is set before show() is called below.
                    if (this is FragmentPanel) {
                        fragmentManager = this@FeaturesFragment.I()
                    } else if (this is HostPanel) {
                        fragmentManager = this@FeaturesFragment.I()
                    }
                    if (this is CollageTool) {
                        // Collage and eraser both go through addImageFilter and differ only in the
                        // callback lambda passed.
                        onPathPicked = { cachePath ->
                            val model = viewModel
                            EditorViewModel.addImageFilter(model.editorState, cachePath, ApplyDrawableToStickerLambda(model))
                        }
                    }else if(this is EraserTool) {
                        analyticUtil.logEvent(null, "eraser_dialog")
                        onPathPicked = {
                            val model = viewModel
                            EditorViewModel.addImageFilter(model.editorState, it, SetDrawableLambda(model))
                        }
                    }
                    show()

                    // Every other feature collapses the sheet once it is shown
                    if(this !is EditToolItem && this !is CropToolItem) {
                        // emit is a suspend call, so it runs in a coroutine on the fragment's own
                        // scope.
                        this@FeaturesFragment.lifecycleScope.launch {
                            viewModel.sheetStateChanges.emit(SheetState.Collapsed)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FeaturesBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        Log.d("_propertyVisibility", "onDestroyView: called")
        super.onDestroyView()
        // Detaches the long-lived adapter so it keeps no hold on the destroyed list view.
        binding?.featuresView?.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.featuresView.adapter = adapter
        // Tied to the view lifecycle, so a new observer starts with each recreated view.
        viewLifecycleOwner.lifecycleScope.launch(block = FeaturesListObserver(this@FeaturesFragment))
    }
}
