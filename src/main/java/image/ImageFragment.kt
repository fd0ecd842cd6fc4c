package image

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.charu.photo_frame_collage_maker.R
import app.gallery.GalleryFragment

/**
 * The canvas's Image tool: the device's photos (the gallery tab's list); a picked photo is added
 * to the canvas and the tool closes.
 */
class ImageFragment : Fragment() {

    /** The photo list, which closes this tool once a photo is picked. */
    private fun gallery() = GalleryFragment { if (isAdded) parentFragmentManager.popBackStack() }

    override fun onAttach(context: Context) {
        // A recreated tool rebuilds its photo list with the same close callback.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == GalleryFragment::class.java.name) gallery() else super.instantiate(classLoader, className)
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply {
            id = R.id.image_tool_container
            setBackgroundResource(R.color.editor_bar)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.image_tool_container, gallery())
                .commit()
        }
    }
}
