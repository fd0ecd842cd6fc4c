package layoutbinding

import android.view.View
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** Views of dialog_color_picker_canvas: the picker's frame and the Cancel and OK buttons. */
class DialogBinding(private val root: View) : ViewBinding {
    val frameLayout: View = root.findViewById(R.id.frame_layout)
    val btnCancel: View = root.findViewById(R.id.btn_cancel)
    val btnOk: View = root.findViewById(R.id.btn_ok)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = DialogBinding(view)
    }
}
