/*
 * Binds the collage picker dialog's layout. bind casts the given root to LinearLayout. Each
 * property then looks up its child by id once, while the constructor runs. The @JvmField
 * annotations let Java callers read the views as plain fields, without getters.
 */
package app.melbera.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R
import com.example.collageview.CollageView

/** View binding of R.layout.dialog_collage_picker. */
class CollageBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    /**
     * Each lookup searches only under rootView, so these ids must belong to that layout's tree.
     */
    @JvmField val toolbar: Toolbar = rootView.findViewById(R.id.toolbar)
    @JvmField val imgShare: ImageView = rootView.findViewById(R.id.img_share)
    @JvmField val collageCanvasView: CollageView = rootView.findViewById(R.id.collage_canvas_view)
    @JvmField val collagePropertiesId: FrameLayout = rootView.findViewById(R.id.collage_properties_id)
    @JvmField val btnCollageList: TextView = rootView.findViewById(R.id.btn_collage_list)
    @JvmField val btnThickness: TextView = rootView.findViewById(R.id.btn_thickness)
    @JvmField val btnCorner: TextView = rootView.findViewById(R.id.btn_corner)
    @JvmField val btnColor: TextView = rootView.findViewById(R.id.btn_color)
    @JvmField val btnOpacity: TextView = rootView.findViewById(R.id.btn_opacity)

    /**
     * Returns the same LinearLayout that was passed to bind.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Throws ClassCastException unless the view passed in is a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View) = CollageBinding(view as LinearLayout)
    }
}
