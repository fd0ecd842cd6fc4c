/*
 * Gathers the premium screen's views into one binding whose root is the scrolling container. It
 * performs no lookup of its own, so each argument must already be the view with the matching role.
 */
package layouts

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The views of fragment_premium that PremiumFragment binds (filled by the fragment itself). */
class DialogEraserBinding(
    private val rootView: NestedScrollView,
    val barrier2: Barrier,
    val description: AppCompatTextView,
    val featuresView: RecyclerView,
    val guidelineEnd: Guideline,
    val headerPart1: AppCompatTextView,
    val headerPart2: AppCompatTextView,
    val howToCancel: AppCompatTextView,
    val packagesView: RecyclerView,
    val planChooserDescription: AppCompatTextView,
    val planChooserHeading: AppCompatTextView,
    val premiumScreenFooter: AppCompatTextView,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * Returns the NestedScrollView passed first, the top of fragment_premium's view tree.
     */
    override fun getRoot() = rootView
}
