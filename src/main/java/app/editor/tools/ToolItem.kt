/*
 * One panel class covers four tools chosen by an integer code. The code picks the icon and label
 * passed to the parent constructor and the fragment that getFragment builds. An unknown code, such
 * as 7, gets the image icon and label but a text spacing fragment.
 */
package app.editor.tools

import androidx.fragment.app.Fragment
import app.charu.photo_frame_collage_maker.R
import app.editor.drawable2.DrawableNudgeFragment
import image.ImageFragment
import editor.sheet.FragmentPanel
import editor.text.widget.TextAlignmentFragment
import editor.text.widget.TextSpacingFragment

class ToolItem : FragmentPanel {

    companion object {
        const val IMAGE = 0
        const val NUDGE = 1
        const val ALIGNMENT = 2
        const val FONT_SPACING = 3
    }

    private val toolType: Int

    /**
     * iconOf and labelOf run before the field is assigned, so they take the constructor argument
     * rather than toolType.
     */
    constructor(toolType: Int) : super(iconOf(toolType), labelOf(toolType)) {
        this.toolType = toolType
    }

    override fun getFragment(): Fragment {
        // Each call builds a new fragment; for example, NUDGE (1) yields a DrawableNudgeFragment.
        return when (toolType) {
            IMAGE -> ImageFragment()

            NUDGE -> DrawableNudgeFragment()

            ALIGNMENT -> TextAlignmentFragment()

            FONT_SPACING -> TextSpacingFragment()

            else -> TextSpacingFragment()
        }
    }
}

private fun iconOf(toolType: Int): Int {
    return when (toolType) {
        ToolItem.IMAGE -> R.drawable.ic_gallary
        ToolItem.NUDGE -> R.drawable.ic_zoom_out_map
        ToolItem.ALIGNMENT -> R.drawable.ic_alignment
        ToolItem.FONT_SPACING -> R.drawable.ic_spacing
        else -> R.drawable.ic_gallary
    }
}

private fun labelOf(toolType: Int): String {
    return when (toolType) {
        ToolItem.IMAGE -> "Image"
        ToolItem.NUDGE -> "Nudge"
        ToolItem.ALIGNMENT -> "Alignment"
        ToolItem.FONT_SPACING -> "Font Spacing"
        else -> "Image"
    }
}
