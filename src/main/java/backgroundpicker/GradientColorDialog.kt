/*
 * Lets the user build a two-colour gradient in a bottom sheet. Tapping the left or right swatch
 * records the slot being edited in selectedSlot and opens a colour picker. Each colour the picker
 * reports is written into startColor or endColor, and the swatches and the preview are redrawn. OK
 * dismisses the sheet and hands the two colours to onColorSelected as a GradientColor, while
 * cancel only dismisses. binding is set in onCreateView and must exist before onViewCreated or
 * updatePreview touch it.
 */
package backgroundpicker

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding2.PanelBinding
import app.charu.photo_frame_collage_maker.R
import app.colorpicker.ColorPickerDialog
import app.colorpicker.ColorPickerFragment
import app.melbera.ui.SheetDialog
import util.DrawableUtils
import template.model.GradientColor

class GradientColorDialog(
    context: Context?,
    private val onColorSelected: (GradientColor) -> Unit
) : SheetDialog(){
    /** The one the fragment manager uses to restore the sheet; it then has no colours, and OK only closes it. */
    constructor() : this(null, {})

    /**
     * When the context is null, as with the no-argument constructor, both colours start as 0.
     */
    private var startColor: Int = context?.let { ContextCompat.getColor(it, R.color.blue_500) } ?: 0
    private var endColor: Int = context?.let { ContextCompat.getColor(it, R.color.purple_A400) } ?: 0

    /**
     * The picker's listener does not know which swatch opened it, so it reads this field to decide
     * which colour to overwrite. A value other than 1 or 2 would drop the change.
     */
    private var selectedSlot: Int = 1 // 1 = first color, 2 = second color
    private lateinit var binding: PanelBinding
    companion object
    {
        private val INITIAL_VALUE = 0

    }

    /**
     * Paints each swatch with its solid colour and shows a gradient made from both colours in the
     * preview. It throws if binding has not yet been set by onCreateView.
     */
    private fun updatePreview() {
        binding.leftButton.setBackgroundColor(startColor)
        binding.rightButton.setBackgroundColor(endColor)

        val gradientDrawable = DrawableUtils.createGradientDrawable(
            intArrayOf(startColor, endColor)
        )
        binding.icon.setImageDrawable(gradientDrawable)
    }

    /** The preview is the type 2 binding's icon, an ImageView. */
    private fun View.setImageDrawable(drawable: Drawable) = (this as ImageView).setImageDrawable(drawable)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setThemeRes(R.style.AlertDialogCustom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_gradient_custom, container, false)
        binding = PanelBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View) {

        binding.leftButton.setOnClickListener {
            selectedSlot = 1
            showColorPicker(startColor)
        }
        binding.rightButton.setOnClickListener {
            selectedSlot = 2
            showColorPicker(endColor)
        }

        // The sheet is dismissed before the callback runs. The callback gets a list built from the
        // colours held at the moment of the click.
        binding.value.setOnClickListener { // ok button
            dismiss()

            onColorSelected(GradientColor(
                colors = listOf(startColor, endColor)
            ))
        }

        binding.title.setOnClickListener { // cancel button
            dismiss()
        }

        updatePreview()
    }

    /**
     * Removes any picker already shown under the same tag in a back-stack transaction, then shows
     * a fresh one. The colour listener and the starting colour are attached after show is called.
     */
    private fun showColorPicker(initialColor: Int) {
        val dialogFragment = ColorPickerDialog()

        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val prevFragment = fragmentManager.findFragmentByTag("ColorPickerDialogFragment")
        if(prevFragment != null)
            fragmentTransaction.remove(prevFragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        dialogFragment.show(fragmentManager, "ColorPickerDialogFragment")

        dialogFragment.setOnColorChangedListener(object : ColorPickerFragment.OnColorChangedListener{
            override fun onColorChanged(selectedColor: Int) {
                // Example: tapping the right swatch sets selectedSlot to 2 and starts the picker
                // at endColor. Picking a new colour then replaces only endColor, and updatePreview
                // redraws the right swatch and the gradient.
                when(selectedSlot) {
                    1 -> startColor = selectedColor
                    2 -> endColor = selectedColor
                }
                updatePreview()
            }
        })
        dialogFragment.setInitialColor(initialColor)
    }
}
