/*
 * Bottom sheet dialog that hosts either a presets page or a fixed-colors page and swaps between
 * them through listener callbacks. Each pick reports a list to colorCallback: one int for a solid
 * color, two for a gradient. The sheet is then dismissed. On show, the sheet is forced open and
 * kept expanded by BottomSheetExpandCallback.
 */
package selrevio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.charu.photo_frame_collage_maker.R
import bindings.ColorSheetBinding
import template.model.GradientColor

// defaultFragment: 1 opens the presets, 2 opens the fixed colors
class SelreVioFragment(private val defaultFragment: Int = 1,
                              private val colorCallback: ((List<Int>) -> Unit)? = null) : BottomSheetDialogFragment() {

    private lateinit var binding: ColorSheetBinding
    /**
     * Both child fragments are built once per dialog and reused on every switch. Their listeners
     * are inner classes, so they reach this instance's binding and dismiss().
     */
    private val presetsFragment = ColorPresetsFragment(PresetsListener())
    private val fixedColorsFragment = FixedColorsFragment(FixedColorsListener())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ColorSheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Any value other than 1 or 2 throws NoWhenBranchMatchedException.
        val contentFragment = when (defaultFragment) {
            1 -> presetsFragment
            2 -> fixedColorsFragment
            else -> throw NoWhenBranchMatchedException()
        }

        showFragment(contentFragment)
    }

    private fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            // replace removes whichever child is currently in the container. commit() is
            // asynchronous, so the swap happens on a later frame.
            replace(binding.fragmentContainerView.id, fragment)
            commit()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { dialogInterface ->
            val behaviour = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet).let {
                BottomSheetBehavior.from(it as FrameLayout)
            }
            behaviour.addBottomSheetCallback(BottomSheetExpandCallback(behaviour))
            // Opens at full height instead of the peek height. The callback added above then
            // undoes any later collapse.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    inner class PresetsListener : ColorPresetsFragment.ColorPresetsListener {

        override fun onClose() {
            dismiss()
        }

        override fun onOpenFixedColors() {
            // The top bar is shown only while the fixed colors are displayed and hidden again for
            // presets.
            binding.topBar.visibility = View.VISIBLE
            showFragment(fixedColorsFragment)
        }

        override fun onColorPicked(color: Int) {
            colorCallback?.invoke(listOf(color))
            dismiss()
        }
    }

    inner class FixedColorsListener : FixedColorsFragment.FixedColorsFragmentListener {
        override fun onClose() {
            dismiss()
        }

        override fun onColorPicked(color: Int) {
            colorCallback?.invoke(listOf(color))
            dismiss()
        }

        override fun onShowPresets() {
            binding.topBar.visibility = View.GONE
            showFragment(presetsFragment)
        }

        override fun onGradientPicked(gradientColor: GradientColor) {
            // A gradient yields two colors in order, for example [firstColor, secondColor].
            colorCallback?.invoke(listOf(gradientColor.firstColor, gradientColor.secondColor))
            dismiss()
        }
    }


}
