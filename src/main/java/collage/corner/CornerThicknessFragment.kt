/*
 * Hosts a seek bar for the collage corner size. onCreateView inflates fragment_collage_corner and
 * wraps its views in a StickerItemBinding, and onViewCreated loads the saved value into the bar
 * and label and attaches a ThicknessSeekListener. That listener reports changes through
 * thicknessListener and saves the value. The listener is dropped with the view and restored from
 * ownerListener when a new view is created, and defaultSharedPref must be set before onViewCreated
 * runs.
 */
package collage.corner

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.charu.photo_frame_collage_maker.R
import app.melbera.ui.CollageDialog
import app.prefs.PrefsStore
import app.sticker.StickerItemBinding
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings

class CornerThicknessFragment(listener:CollageDialog? = null): ThicknessFragment() {

    var binding: StickerItemBinding?=null
    var thicknessListener: ThicknessListener? =listener
    /**
     * Keeps the constructor's listener for the fragment's whole life, since thicknessListener is
     * cleared in onDestroyView.
     */
    private val ownerListener: ThicknessListener? = listener
    lateinit var defaultSharedPref: PrefsStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{
        val bind = inflater.inflate(R.layout.fragment_collage_corner, container, false)
        // missingId starts at the first id and is reset after each failed lookup, so the exception
        // names the first child that was not found.
        var missingId = R.id.img_down_id
        val imgDown = ViewBindings.findChildViewById<View>(bind, R.id.img_down_id) as ImageView?
        if (imgDown != null) {
            // The root of fragment_collage_corner must be a ConstraintLayout, or this cast throws.
            val constraintLayout = bind as ConstraintLayout
            val seekBar = ViewBindings.findChildViewById<View>(bind, R.id.seek_bar_corner) as SeekBar?
            if (seekBar != null) {
                val matTxtId = ViewBindings.findChildViewById<View>(bind, R.id.txt_corner_id) as MaterialTextView?
                if (matTxtId != null) {
                    val matTxtPer = ViewBindings.findChildViewById<View>(bind, R.id.txt_corner_percentage) as MaterialTextView?
                    if (matTxtPer != null) {
                        binding = StickerItemBinding(constraintLayout, imgDown, constraintLayout, seekBar, matTxtId, matTxtPer)
                        return constraintLayout
                    }
                    missingId = R.id.txt_corner_percentage
                } else {
                    missingId = R.id.txt_corner_id
                }
            } else {
                missingId = R.id.seek_bar_corner
            }
        }
        // a required child view is missing from the inflated layout
        val resourceName = bind.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView(){
        super.onDestroyView()
        thicknessListener = null
        binding = null
    }

    /**
     * Relies on onCreateView having set binding. Progress and label are set before the seek
     * listener is attached, so loading the saved value does not report to thicknessListener.
     */
    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        thicknessListener = ownerListener
        // Falls back to 8 when no corner is saved, so the bar starts at 8 and the label shows
        // "8%".
        val corner = defaultSharedPref.prefs.getInt(CORNER_KEY, 8)
        (binding!!.seekBarOrSubTitle as SeekBar).progress = corner
        (binding!!.percentageOrCountType as MaterialTextView).text = "${corner}%"
        (binding!!.seekBarOrSubTitle as SeekBar).setOnSeekBarChangeListener(
            ThicknessSeekListener(
                this
            )
        )
    }

    companion object {
        /**
         * ThicknessSeekListener also writes this key when a drag ends.
         */
        const val CORNER_KEY = "_CurrentCollageCorner"
    }

    interface ThicknessListener{
        fun onThicknessChanged(percentage: Int)
    }


}
