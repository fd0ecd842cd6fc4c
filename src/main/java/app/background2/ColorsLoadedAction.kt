/*
 * Turns loaded colors into a background: exactly one color becomes a solid ColorDrawable, and any
 * other count is passed as an int array to DrawableUtils.createGradient.
 */
package app.background2

import android.graphics.drawable.ColorDrawable
import util.DrawableUtils

internal class ColorsLoadedAction(
    private val fragment: BackgroundSheetFragment,
) : (List<Int>) -> Unit {

    override fun invoke(colors: List<Int>) {
        if (colors.size == 1) { // Apply single solid color background.
            fragment.applyBackground(drawable = ColorDrawable(colors[0]))
        } else {
            fragment.applyBackground(drawable = DrawableUtils.createGradient(colors.toIntArray()))
        }
    }
}
