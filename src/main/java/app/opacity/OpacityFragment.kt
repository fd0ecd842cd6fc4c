/*
 * Shows a seek bar for the collage opacity as a percentage, restores the last saved value and
 * reports changes to a listener. onViewCreated reads the stored percentage, which defaults to 100,
 * shows it and attaches an OpacitySeekBarListener. That listener updates the label, forwards an
 * alpha value and saves the percentage. The binding and the listener exist only between view
 * creation and view destruction.
 */
package app.opacity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.CollageDialog
import app.prefs.PrefsStore
import bindings.FeaturesBinding
import com.google.android.material.textview.MaterialTextView

class OpacityFragment(dialog: CollageDialog? = null) : BaseOpacityFragment() {

    var _binding: FeaturesBinding? = null
    /**
     * Reading this throws whenever _binding is null, that is, before onCreateView or after
     * onDestroyView.
     */
    val binding get() = _binding!!

    /**
     * This must be assigned before onViewCreated, which reads it; otherwise an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var defaultSharedPref: PrefsStore

    interface OpacityListener {
        fun onOpacityChanged(opacity: Int)
    }

    /**
     * Starts as the dialog passed in. It is cleared in onDestroyView and set again in onViewCreated.
     */
    var listener: OpacityListener? = dialog

    /**
     * Keeps the original dialog so that onViewCreated can restore listener after onDestroyView has
     * cleared it.
     */
    private val ownerListener: OpacityListener? = dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collage_opacity, container, false)
        // Reports the first required view that the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val opacityPercentage = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.opacity_percentage_id)
            ?: missingView(R.id.opacity_percentage_id)
        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seek_bar_id)
            ?: missingView(R.id.seek_bar_id)
        val textOpacity = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_opacity)
            ?: missingView(R.id.text_opacity)
        _binding = FeaturesBinding(view as ConstraintLayout, opacityPercentage, seekBar, textOpacity)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once cleared, the dialog gets no further opacity callbacks until onViewCreated sets it
        // again.
        listener = null
        _binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        listener = ownerListener
        val DEF_OPACITY = 100
        val opacity = defaultSharedPref.prefs.getInt("_CurrentCollageOpacity", DEF_OPACITY)
        // The seek bar listener is attached only after this line, so restoring the saved value
        // sends no opacity callback.
        binding.seekBar.progress = opacity
        binding.opacityPercentage.text = "$opacity%"
        binding.seekBar.setOnSeekBarChangeListener(OpacitySeekBarListener(this))
    }
}
