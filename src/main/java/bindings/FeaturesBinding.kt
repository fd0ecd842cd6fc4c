/*
 * Holds the opacity panel's root, percentage label, seek bar and title. @JvmField exposes each
 * view to Java as a plain field, without getters.
 */
package bindings

import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView

/** View binding of R.layout.fragment_collage_opacity. */
class FeaturesBinding(
    private val rootView: ConstraintLayout,
    @JvmField val opacityPercentage: MaterialTextView,
    @JvmField val seekBar: SeekBar,
    @JvmField val textOpacity: MaterialTextView,
) : ViewBinding {
    /**
     * Declared as ConstraintLayout, narrowing ViewBinding's View, so callers get the layout type
     * without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
