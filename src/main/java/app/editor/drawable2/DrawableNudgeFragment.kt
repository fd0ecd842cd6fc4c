/*
 * Shows a bottom-sheet panel of nudge buttons that move, rotate and scale the selected sticker.
 * onCreateView inflates the layout, checks that each required child exists and wraps them in a
 * FragmentBackgroundBinding, which onDestroyView clears again. onViewCreated attaches a click
 * listener to each card and a hold action to all but close, then starts the nudge state collector.
 * moveBy, rotateBy and zoomBy turn a step into a MoveAction, RotateAction or ScaleAction on
 * selectedItem and hand it to the view model, doing nothing while no sticker is selected.
 */
package app.editor.drawable2

import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ColorSpec
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.FragmentBackgroundBinding
import app.charu.photo_frame_collage_maker.R
import app.sticker.action.MoveAction
import app.sticker.action.RotateAction
import app.sticker.action.ScaleAction
import app.viewmodel.DelegatingHolder
import com.google.android.material.card.MaterialCardView
import com.melbera.presentation.screen.editor.EditorViewModel
import kotlinx.coroutines.launch
import sticker.Sticker
import sticker.TextSticker

class DrawableNudgeFragment : HiltOverlayFragment() {
    /**
     * Set only between onCreateView and onDestroyView; the !! reads below throw if reached outside
     * that window.
     */
    var binding: FragmentBackgroundBinding? = null
    /**
     * Target of moveBy, rotateBy and zoomBy; while null they dispatch nothing.
     */
    var selectedItem: Sticker? = null
    /**
     * Must be assigned before onViewCreated and onStart run, since both log through it and an
     * early lateinit read throws.
     */
    lateinit var analyticUtil: DelegatingHolder
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_drawable_nudge, container, false)
        // Looks up a required child view and fails with the resource name when it is missing.
        fun <T : View> requireChild(id: Int): T = view.findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val constraintLayout: ConstraintLayout = requireChild(R.id.bottom_sheet_constraint_layout)
        val cardView: CardView = requireChild(R.id.close)
        val materialCardView1: MaterialCardView = requireChild(R.id.dragView)
        val materialCardView2: MaterialCardView = requireChild(R.id.move_down)
        val materialCardView3: MaterialCardView = requireChild(R.id.move_left)
        val materialCardView4: MaterialCardView = requireChild(R.id.move_right)
        val materialCardView5: MaterialCardView = requireChild(R.id.move_up)
        val materialCardView6: MaterialCardView = requireChild(R.id.rotate_anti_clockwise)
        val materialCardView7: MaterialCardView = requireChild(R.id.rotate_clockwise)
        // The result is discarded; the lookup only makes inflation fail early when the label is
        // missing from the layout.
        requireChild<AppCompatTextView>(R.id.view_label)
        val materialCardView8: MaterialCardView = requireChild(R.id.zoom_in)
        val materialCardView9: MaterialCardView = requireChild(R.id.zoom_out)
        // The layout root must be a CoordinatorLayout, otherwise this cast throws
        // ClassCastException.
        val coordinatorLayout: CoordinatorLayout = view as CoordinatorLayout
        binding = FragmentBackgroundBinding(
            coordinatorLayout,
            constraintLayout,
            cardView,
            materialCardView1,
            materialCardView2,
            materialCardView3,
            materialCardView4,
            materialCardView5,
            materialCardView6,
            materialCardView7,
            materialCardView8,
            materialCardView9
        )
        return coordinatorLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        // A TextSticker logs the text event; any other sticker, and no selection at all, logs the
        // sticker event.
        if (selectedItem is TextSticker) {
            analyticUtil.logEvent(null, "text_tab_nudge")
        } else {
            analyticUtil.logEvent(null, "sticker_tab_search")
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val i = 0
        analyticUtil.logEvent(null, "nudge_fragment")
        binding!!.close.setOnClickListener(MenuClickListener(this, i))
        binding!!.moveRight.setOnClickListener(SeekClickListener(this, i))
        // Step for the vertical hold actions: holding move_up sends the offset (0, -5), holding
        // move_down sends (0, 5).
        val i2 = 5
        ColorSpec.setOnHoldAction(binding!!.moveRight, NudgePlusFiveAction(this))
        binding!!.moveLeft.setOnClickListener(StepDownClickListener(this, i))
        ColorSpec.setOnHoldAction(binding!!.moveLeft, NudgeMinusFiveAction(this))
        binding!!.moveUp.setOnClickListener(ScaleClickListener(this, i))
        ColorSpec.setOnHoldAction(binding!!.moveUp, {
            moveBy(0, -i2)
        });
        binding!!.moveDown.setOnClickListener(MenuClickListener(this, 1))
        ColorSpec.setOnHoldAction(binding!!.moveDown, {
            moveBy(0, i2)
        });
        binding!!.rotateClockwise.setOnClickListener(SeekClickListener(this, 1))
        ColorSpec.setOnHoldAction(binding!!.rotateClockwise, FeatureNudgeDismissAction(this))
        binding!!.rotateAntiClockwise.setOnClickListener(StepDownClickListener(this, 1))
        ColorSpec.setOnHoldAction(binding!!.rotateAntiClockwise, NudgeShiftMinusFiveAction(this))
        binding!!.zoomOut.setOnClickListener(ScaleClickListener(this, 1))
        ColorSpec.setOnHoldAction(binding!!.zoomOut, NudgeScaleSmallAction(this))
        binding!!.zoomIn.setOnClickListener(MenuClickListener(this, 2))
        ColorSpec.setOnHoldAction(binding!!.zoomIn, NudgeScaleLargeAction(this))
        // Collection starts only after every listener above is attached.
        launchWhenStarted { collectNudgeState() }
    }

    /**
     * Gives the base class the bottom sheet container; throws once onDestroyView has cleared the
     * binding.
     */
    override fun getRootLayout(): ConstraintLayout = binding!!.bottomSheetConstraintLayout
    /**
     * Sends a relative offset, e.g. moveBy(0, 5) becomes MoveAction(PointF(0f, 5f), sticker); the
     * property is copied to a local so the null check can smart-cast.
     */
    fun moveBy(x: Int, y: Int) {
        val sticker = selectedItem
        if (sticker != null) {
            viewModel.handleAction(
                MoveAction(
                    PointF(x.toFloat(), y.toFloat()),
                    sticker
                )
            )
        }
    }

    /**
     * Whole degrees are converted to Float for a single RotateAction.
     */
    fun rotateBy(degrees: Int) {
        val sticker = selectedItem
        if (sticker != null) {
            viewModel.handleAction(RotateAction(degrees.toFloat(), sticker))
        }
    }

    /**
     * The Double factor is narrowed to Float for ScaleAction, so 1.1 arrives as the nearest Float
     * value.
     */
    fun zoomBy(factor: Double) {
        val sticker = selectedItem
        if (sticker != null) {
            viewModel.handleAction(ScaleAction(factor.toFloat(), sticker))
        }
    }

    companion object {
        const val DEFAULT_OPACITY: Int = 0
    }
}
