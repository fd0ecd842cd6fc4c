/*
 * A bottom-sheet fragment for the editor that lists seven tabs in a RecyclerView and, for each
 * tab, swaps a child fragment or opens a dialog. onCreateView binds the required views, and
 * onViewCreated fills the tab list, shows the designs page first and sets up the
 * BottomSheetBehavior. Tab clicks are routed through FeatureClickListener, and picks are passed
 * back through the constructor callbacks, after which the sheet is hidden. SheetStateCallback
 * reads binding and bottomSheetBehavior while the sheet slides, so both must be set before it
 * moves.
 */
package app.editor.resource

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ColorPickerBinding
import app.charu.photo_frame_collage_maker.R
import app.viewmodel.DelegatingHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melbera.presentation.screen.editor.EditorViewModel
import com.melbera.presentation.screen.editor.design.DesignFragment
import androidx.fragment.app.createViewModelLazy
import app.melbera.ui.CollageDialog
import app.melbera.ui.SheetDialog
import app.eraser.EraserDialogFragment
import app.editor.sticker.StickerCategoriesFragment
import app.background2.BackgroundSheetFragment
import app.gallery.GalleryFragment
import addtext.AddTextFragment
import feature.FeatureAdapter
import ui.model.TabProperty

/**
 * onSizeChanged receives the peek height and the slide position from SheetStateCallback.
 * onCategoryChanged receives a design category id, and the two String callbacks each receive a
 * cache path.
 */
class ResourceSheetFragment(
    val onSizeChanged: (Int, Int) -> Unit,
    val onCategoryChanged: (Long) -> Unit,
    val onCollagePicked: (String) -> Unit,
    val onEraserPicked: (String) -> Unit,
) : ResourceBaseFragment() {
    /** The one the fragment manager uses to restore the sheet; its callbacks then do nothing. */
    constructor() : this({ _, _ -> }, {}, {}, {})


    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below hold only while the
     * view exists.
     */
    var binding: ColorPickerBinding? = null

    /**
     * Created once with the fragment and registered on the behavior in onViewCreated.
     */
    val bottomSheetCallback: SheetStateCallback = SheetStateCallback(this)
    /**
     * Read from the CATEGORY_ID argument and passed to every DesignFragment, so returning to
     * Designs keeps the same category.
     */
    var categoryId: String? = null

    /**
     * Assigned in onViewCreated after the first DesignFragment is created. That fragment's
     * callback reads this only when it is invoked, which is after the assignment.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>
    /**
     * Must be set by the owner before any tab is tapped. Each click logs through it, and an unset
     * lateinit throws.
     */
    lateinit var analyticUtil: DelegatingHolder

    /**
     * Scoped to the activity's store, so this is the same EditorViewModel instance the activity
     * and its other fragments get.
     */
    private val viewModel: EditorViewModel by createViewModelLazy(
        EditorViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        val view = inflater.inflate(
            R.layout.bottom_sheet_resource,
            container,
            false
        )

        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.bottom_sheet_constraint_layout
        // Each lookup updates missingId before trying the next view, so if the chain yields null
        // the error names the first view that was not found. The inflated root is cast to
        // CoordinatorLayout.
        val binding = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_sheet_constraint_layout)?.let { constraintLayout ->
            missingId = R.id.bottom_sheet_fragment_container_view_id
            ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.bottom_sheet_fragment_container_view_id)?.let { fragmentContainer ->
                missingId = R.id.features_view
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.features_view)?.let { featuresView ->
                    missingId = R.id.view
                    ViewBindings.findChildViewById<CardView>(view, R.id.view)?.let { cardView ->
                        ColorPickerBinding((view as CoordinatorLayout), constraintLayout, fragmentContainer, featuresView, cardView, 1)
                    }
                }
            }
        }
        if (binding == null) throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        this.binding = binding
        return binding.b
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the views be collected while the fragment lives on without a
        // view.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // These labels double as keys: FeatureClickListener matches these exact strings, so
        // renaming one here without changing its when branch makes that tab do nothing.
        val features = listOf(
            TabProperty(R.drawable.ic_collage, "Designs"),
            TabProperty(R.drawable.ic_tab_elements, "Elements"),
            TabProperty(R.drawable.ic_tab_text, "Text"),
            TabProperty(R.drawable.ic_tab_gallery, "Gallery"),
            TabProperty(R.drawable.ic_tab_background, "Background"),
            TabProperty(R.drawable.ic_eraser, "Eraser"),
            TabProperty(R.drawable.collage, "Collage")
        )

        val adapter = FeatureAdapter()
        adapter.items.addAll(features)

        adapter.listener = FeatureClickListener()
        (binding!!.e as RecyclerView).adapter = adapter
        // A missing argument leaves categoryId null, and DesignFragment receives it as is.
        categoryId = arguments?.getString("CATEGORY_ID")
        // The designs page is shown at start. Picking a category reports its id and hides the
        // sheet.
        showFragment(DesignFragment(categoryId) { id ->
            onCategoryChanged(id)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        })

        // BottomSheetBehavior.from throws unless this layout sits in a CoordinatorLayout with a
        // BottomSheetBehavior set.
        bottomSheetBehavior = BottomSheetBehavior.from(binding!!.c as ConstraintLayout)
        // Start with the sheet expanded
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Together, hideable and skipCollapsed let the sheet go straight from expanded to hidden,
        // the state that every pick sets.
        bottomSheetBehavior.isHideable = true
        bottomSheetBehavior.skipCollapsed = true
        // From here on, slide events reach SheetStateCallback.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * replace removes whatever child sits in the container, so only one tab page is live at a
     * time. commit is applied later, not before this returns.
     */
    fun showFragment(f: Fragment) {
        val manager = childFragmentManager
        val transaction = manager.beginTransaction()
        transaction.replace(binding!!.d.id, f)
        transaction.commit()
    }

    /**
     * An inner class so each branch can reach the fragment's callbacks, categoryId and behavior. A
     * label not listed in the when is ignored.
     */
    inner class FeatureClickListener : FeatureAdapter.OnItemClickListener {
        override fun onItemClick(feature: TabProperty) {
            when (feature.label) {
                "Designs" -> {
                    analyticUtil.logEvent(null, "tab_resource_design")
                    // A new DesignFragment is built on every tap, so its state is not kept between
                    // visits.
                    showFragment(DesignFragment(categoryId) { id ->
                        onCategoryChanged(id)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    })
                }

                "Elements" -> {
                    analyticUtil.logEvent(null, "tab_resource_elements")
                    showFragment(StickerCategoriesFragment() {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    })
                }

                "Text" -> {
                    analyticUtil.logEvent(null, "tab_resource_text")
                    showFragment(AddTextFragment() {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    })
                }

                "Gallery" -> {
                    analyticUtil.logEvent(null, "tab_resource_gallery")
                    showFragment(GalleryFragment() {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    })
                }

                "Background" -> {
                    analyticUtil.logEvent(null, "tab_resource_background")
                    showFragment(BackgroundSheetFragment {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    })
                }

                "Eraser" -> {
                    analyticUtil.logEvent(null, "tab_resource_eraser")
                    // Eraser and Collage open dialogs on the parent fragment manager instead of
                    // replacing the child page, so the current tab page stays in place underneath.
                    val dialog = EraserDialogFragment()
                    dialog.selectionListener =
                        object : EraserDialogFragment.OnImageSelectedListener {
                            override fun onImageSelected(
                                cachePath: String,
                                dialog: EraserDialogFragment
                            ) {
                                // The path is reported first, then the sheet hides, then the
                                // dialog closes.
                                onEraserPicked(cachePath)
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                                dialog.dismiss()
                            }
                        }

                    dialog.show(parentFragmentManager, "EraserDialog")
                }

                "Collage" -> {
                    analyticUtil.logEvent(null, "tab_resource_collage")
                    val collageDialog = CollageDialog()
                    collageDialog.selectionListener =
                        object : SheetDialog.CollageSelectionListener {
                            // A pick without a key only closes the dialog, with no callback, and
                            // leaves the sheet as it is.
                            override fun onCollageSelected(dialog: CollageDialog) {
                                dialog.dismiss()
                            }

                            override fun onCollageSelectedByKey(
                                cachePath: String,
                                dialog: CollageDialog
                            ) {
                                // Follows the same order as the eraser pick: report, hide,
                                // dismiss.
                                onCollagePicked(cachePath)
                                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                                dialog.dismiss()
                            }
                        }

                    collageDialog.show(parentFragmentManager, "CollageDialog")
                }
            }
        }
    }
}
