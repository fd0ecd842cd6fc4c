/*
 * Shows the picker inside the dialog. Once its view exists, it paints the starting colour on the
 * old swatch and registers one ColorPickedListener per canvas. Each listener keeps this fragment
 * and fetches the binding when a pick happens. Picks on the strips re-tint the main picker, while
 * picks on the main picker fill the current swatch and reach listener.
 */
package app.colorpicker

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import colorbinding.ColorPickerBinding

class ColorPickerFragment(
    private var initialColor: Int = -16777216) : Fragment(R.layout.fragment_color_picker) {

    private lateinit var binding: ColorPickerBinding

    /**
     * Valid only after onViewCreated; earlier calls fail because the lateinit binding is still
     * unset.
     */
    fun getBinding() : ColorPickerBinding {
        return binding
    }

    /**
     * While this is null, picks on the main canvas still fill the current swatch but are passed
     * nowhere else.
     */
    var listener: OnColorChangedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = ColorPickerBinding.bind(view)

        getBinding().run {
            colorOld.setBackgroundColor(initialColor)

            canvasPicker.setOnClickListener(PickerColorListener(this@ColorPickerFragment))

            canvasColors.setOnClickListener(CanvasGradientListener(this@ColorPickerFragment))

            canvasWhite2black.setOnClickListener(WhiteBlackListener(this@ColorPickerFragment))

            canvasAlpha.setOnClickListener(AlphaGradientListener(this@ColorPickerFragment))
        }
    }

    interface OnColorChangedListener {
        fun onColorChanged(color: Int)
    }
}
