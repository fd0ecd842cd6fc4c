/*
 * Shows a slider for collage slot thickness, saves its value and passes each change to a listener.
 * onCreateView builds the binding by hand from the inflated layout. onViewCreated then restores
 * the saved value from PrefsStore and attaches a ThicknessSeekListener, which reads this
 * fragment's binding, listener and preferences while handling drags. The binding and listener
 * exist only between view creation and onDestroyView.
 */
package app.collage.thickness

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
import com.google.android.material.textview.MaterialTextView
import databinding.DialogBinding
import javax.inject.Inject

class ThicknessFragment(listener: CollageDialog? = null) : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. onViewCreated and the seek listener read
     * it with !!, so they throw if the view is gone.
     */
    var binding: DialogBinding? = null

    var listener : ThicknessListener? = listener

    /**
     * Keeps the constructor listener so onViewCreated can put it back into listener after
     * onDestroyView has cleared it.
     */
    private val ownerListener: ThicknessListener? = listener

    /**
     * Injected; this fragment and ThicknessSeekListener read and write the saved thickness through
     * it.
     */
    @Inject lateinit var defaultSharedPref: PrefsStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_collage_thickness, container, false)

        // Tracks which child view is being looked up, for the error message below
        var missingId = R.id.seek_bar_id
        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seek_bar_id)
        if (seekBar != null) {
            missingId = R.id.text_thickness
            val textThickness = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.text_thickness)
            if (textThickness != null) {
                missingId = R.id.thickness_percentage_id
                val percentageText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.thickness_percentage_id)
                if (percentageText != null) {
                    val newBinding = DialogBinding(view as ConstraintLayout, seekBar, textThickness, percentageText, 0)
                    binding = newBinding
                    return newBinding.root
                }
            }
        }
        // Example: if the seek bar and thickness label exist but the percentage label does not,
        // missingId is thickness_percentage_id and its resource name goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding stays null until onCreateView runs again, and the listener until
        // onViewCreated restores it.
        listener = null
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to 8 when nothing is saved. The progress is set before the change listener is
        // attached, so restoring it updates the label but reports nothing to the listener.
        val thickness = defaultSharedPref.prefs.getInt("_CurrentCollageThickness", 8)
        listener = ownerListener

        (binding!!.seekBar as SeekBar).progress = thickness
        (binding!!.percentageText as MaterialTextView).text = "$thickness%"

        (binding!!.seekBar as SeekBar).setOnSeekBarChangeListener(ThicknessSeekListener(this))
    }


    /**
     * Receives 100 minus the slider position, so slider 30 reports 70: the share, in hundredths,
     * of its space that each slot keeps (the rest is the gap around it).
     */
    public interface ThicknessListener {
        fun onAreaScaleChanged(scale: Int)
    }



}
