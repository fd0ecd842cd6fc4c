/*
 * Shows a panel by adding its fragment to the shared fragment container in a single transaction
 * that goes on the back stack, so Back removes it again. If a fragment tagged "my_tag" exists, the
 * same transaction hides it, and a HeightCapture listener is attached to its view before the
 * commit. Every transaction step is a safe call, so nothing happens while fragmentManager is null.
 * It must therefore be set before show is called.
 */
package editor.sheet

import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.charu.photo_frame_collage_maker.R

abstract class FragmentPanel(
    override val id: Int,
    override val tag: String,
) : Panel() {

    /** The same panel, its name given first. */
    constructor(toolName: String, iconRes: Int) : this(iconRes, toolName)

    /** The same panel, as the feature lists (feature/background) name its icon and label. */
    constructor(drawableResId: Int, label: CharSequence) : this(drawableResId, label.toString())

    var fragmentManager: FragmentManager? = null

    override fun show() {
        val fragmentTransaction = fragmentManager?.beginTransaction()

        fragmentTransaction?.add(R.id.fragment_container_view, getFragment())

        // The back-stack entry is named after the fragment's class.
        fragmentTransaction?.addToBackStack(getFragment()::class.simpleName)

        val f = fragmentManager?.findFragmentByTag("my_tag")
        if (f != null) {
            fragmentTransaction?.hide(f)
            // requireView throws if the tagged fragment has no view yet.
            val view: View = f.requireView()
            val heights = IntArray(1)
            val handler = Handler(Looper.getMainLooper())
            view.viewTreeObserver.addOnGlobalLayoutListener(HeightCapture(heights, view))
            view.requestLayout()
            handler.postDelayed({ view.height }, 500)
            view.height
        }

        fragmentTransaction?.commit()
    }

    abstract fun getFragment(): Fragment

}
