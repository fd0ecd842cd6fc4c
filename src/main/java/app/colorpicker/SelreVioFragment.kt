/*
 * Shows a reduced colour sheet built from the picker's canvases. onViewCreated first binds the
 * layout and attaches handlers that reach back through getBinding. It then turns the colour strip
 * horizontal and hides the alpha strip, the white-to-black strip, both swatches and the arrow.
 * Picks on the main canvas end in listener, and the picker button only shows a toast.
 */
package app.colorpicker

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import android.widget.Toast
import colorbinding.ColorSheetBinding

class SelreVioFragment : Fragment(R.layout.fragment_color_sheet) {

    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var binding: ColorSheetBinding

    /**
     * Throws until onViewCreated has run, because binding is lateinit.
     */
    fun getBinding() : ColorSheetBinding {
        return binding
    }

    /**
     * A fixed starting colour; unlike ColorPickerDialog, this class offers no way to change it.
     */
    val initialColor = -16777216
    var listener:OnSheetColorChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ColorSheetBinding.bind(view)

        binding.run {
            //  applied listeners on buttons
            btnPicker.setOnClickListener(DispatchClickListener(1, this@SelreVioFragment))

            colorOld.setBackgroundColor(initialColor)

            canvasPicker.setOnClickListener(HexTextListener(this@SelreVioFragment))

            canvasColors.setOnClickListener(SheetGradientListener(this@SelreVioFragment))

            canvasWhite2black.setOnClickListener(SheetWhiteBlackListener(this@SelreVioFragment))

            canvasAlpha.setOnClickListener(SheetAlphaListener(this@SelreVioFragment))

        }

        // This runs after the listeners are attached. The views hidden here keep their handlers
        // but receive no touches while GONE.
        getBinding().run {
            // The strip's drawable is reoriented in place, so invalidate is needed to draw it in
            // the new direction.
            canvasColors.gradient.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            canvasColors.invalidate()
            canvasPicker.setAlpha2White(255)
            canvasAlpha.visibility = View.GONE
            canvasWhite2black.visibility = View.GONE
            colorCurrent.visibility = View.GONE
            icArrowRight.visibility = View.GONE
            colorOld.visibility = View.GONE
        }

    }

    interface OnSheetColorChangedListener {
        fun onColorChanged(color: Int)
    }

    /** The picker button (the melbera dispatcher's case 1): a "Coming soon..." toast. */
    private fun DispatchClickListener(@Suppress("UNUSED_PARAMETER") case: Int, fragment: SelreVioFragment) = View.OnClickListener {
        Toast.makeText(fragment.requireContext(), "Coming soon...", Toast.LENGTH_SHORT).show()
    }

}
