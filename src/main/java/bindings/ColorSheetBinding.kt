package bindings

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import app.charu.photo_frame_collage_maker.R

/** Views of bottom_sheet_color_sheet: the top bar of the fixed colours and the container of the shown list. */
class ColorSheetBinding(private val root: View) : ViewBinding {
    val topBar: View = root.findViewById(R.id.top_bar)
    val fragmentContainerView: FragmentContainerView = root.findViewById(R.id.fragment_container_view)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ColorSheetBinding(inflater.inflate(R.layout.bottom_sheet_color_sheet, null, false))
    }
}
