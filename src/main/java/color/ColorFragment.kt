/*
 * Shows the collage's background colours as square swatches in a row. The view model's colors
 * LiveData is observed for the view's lifetime, and each value adds one view per colour to
 * color_row. A tap passes that colour to the listener. The listener is held only until onDestroy.
 */
package color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.charu.photo_frame_collage_maker.R
import app.ui.CollageOperationListener
import app.ui.hilt.EntryPointFragment
import com.example.collage.collage_background_color.CollageBackgroundColorViewModel

/** The collage's background colours: a row of swatches from CollageBackgroundColorViewModel; a tap sets the colour. */
class ColorFragment(listener: CollageOperationListener? = null) : EntryPointFragment() {
    /**
     * Held as a var so onDestroy can drop it; null, the constructor default, turns taps into
     * no-ops.
     */
    private var listener: CollageOperationListener? = listener
    private val viewModel: CollageBackgroundColorViewModel by viewModels()

    override fun inject(component: Any) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_collage_color, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val row = view.findViewById<LinearLayout>(R.id.color_row)
        // 40dp in pixels: at density 2.0 this gives 80 px squares, and the margin below gives 16
        // px between them.
        val size = (40 * resources.displayMetrics.density).toInt()
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed; event.value
        // is the list of colour ints.
        viewModel.colors.observe(viewLifecycleOwner) { event ->
            event.value.forEach { color ->
                row.addView(View(requireContext()).apply {
                    setBackgroundColor(color)
                    layoutParams = LinearLayout.LayoutParams(size, size).apply { marginEnd = size / 5 }
                    // The tapped swatch's own colour is captured, so each swatch reports its
                    // colour.
                    setOnClickListener { listener?.onBackgroundColorChanged(color) }
                })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }
}
