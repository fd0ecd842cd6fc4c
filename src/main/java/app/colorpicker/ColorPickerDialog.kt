/*
 * Hosts ColorPickerFragment in a dialog that cannot be cancelled and holds the picked colour until
 * the user confirms. It seeds selectedColor with initialColor and starts a child picker at that
 * colour. The child's DialogColorListener writes every pick back into selectedColor. OK hands that
 * value to the registered listener; Cancel just closes and reports nothing.
 */
package app.colorpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.charu.photo_frame_collage_maker.R
import androidx.fragment.app.DialogFragment
import layoutbinding.DialogBinding

class ColorPickerDialog(

) : DialogFragment() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private lateinit var binding: DialogBinding

    var initialColor = -16777216        //  For preselection the previous color

    var selectedColor = -16777216
    var listener: ColorPickerFragment.OnColorChangedListener?= null

    fun setOnColorChangedListener(listener: ColorPickerFragment.OnColorChangedListener) { this.listener = listener }

    /**
     * JvmName stops this from clashing with the setInitialColor(Int) setter that the JVM already
     * generates for the initialColor property. Call it before the view is created, because
     * onViewCreated reads initialColor only once.
     */
    @JvmName("presetInitialColor")
    fun setInitialColor(color: Int) { initialColor = color }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With this off, back presses and outside touches do not close the dialog, so only the two
        // buttons end it.
        isCancelable = false
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_color_picker_canvas, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding = DialogBinding.bind(view)

        // The picker starts at the initial colour, so OK without a pick returns it.
        selectedColor = initialColor

        //  applied listeners on buttons


        binding.run {
            val transaction = childFragmentManager.beginTransaction()

            // The child gets the same initialColor, so its old swatch matches the seeded
            // selectedColor.
            transaction.replace(frameLayout.id, ColorPickerFragment(initialColor).apply {
                listener = DialogColorListener(this@ColorPickerDialog)
            })
            transaction.commit()  //  fragment replaced on parent fragment here dialog fragment


            btnCancel.setOnClickListener {
                dismiss()
            }
            // If no listener was set, OK only dismisses the dialog.
            btnOk.setOnClickListener {

                // The picked colour reaches the caller.
                listener?.onColorChanged(selectedColor)
                dismiss()
            }
        }

    }



}
