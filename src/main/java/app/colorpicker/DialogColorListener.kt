/*
 * Stores each colour the embedded picker reports in the dialog's selectedColor, which OK later
 * hands on.
 */
package app.colorpicker

class DialogColorListener(
    private val dialog: ColorPickerDialog) : ColorPickerFragment.OnColorChangedListener {

    override fun onColorChanged(color: Int) {
        dialog.selectedColor = color
    }
}
