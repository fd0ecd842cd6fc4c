/*
 * Shows a colour picker sheet: the layout is inflated and bound, the picker starts at red and is
 * linked to the saturation bar, and the dialog registers itself for both picker callbacks. Each
 * callback stores the colour in selectedColor, while the okay and cancel buttons get their own
 * click listeners.
 */
package app.melbera.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.melbera.R
import app.melbera.databinding.ColorPickerBinding
import app.ui.DispatchClickListener
import com.larswerkman.holocolorpicker.ColorPicker

class ColorPickerDialog:SheetDialog(), ColorPicker.b_2, ColorPicker.a_2 {

    var colorBinding: ColorPickerBinding? = null

    /**
     * Stays 0 until a picker callback fires.
     */
    var selectedColor:Int = 0


    override fun V(savedInstanceState: Bundle?) {
        super.V(savedInstanceState)

    }

    override fun W(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =inflater.inflate(R.layout.dialog_color_picker,container,false)
        colorBinding = ColorPickerBinding.bind(view)
        return view
    }

    override fun i0(view: View) {
        colorBinding!!.colorPicker.apply {
            color = Color.RED
            // The old centre colour starts equal to the current red.
            setOldCenterColor(color)
            setOnColorSelectedListener(this@ColorPickerDialog)

            (this@ColorPickerDialog).let{
                setOnColorChangedListener(it)
            }

            P = colorBinding!!.saturationBar
            P.setColorPicker(this)
            P.setColor(D)
        }


        colorBinding!!.apply {

            btnOkay.setOnClickListener(ColorPickerClickListener(0,this@ColorPickerDialog))

            btnCancel.setOnClickListener(DispatchClickListener(1,this@ColorPickerDialog))
        }

    }

    companion object {
        const val INITIAL_ZERO: Int = 0
    }

    /**
     * a and s both write the same field, so whichever fires last sets the kept colour.
     */
    override fun a(color: Int) {
        selectedColor = color
    }

    override fun s(color: Int) {
        selectedColor = color

    }

}
