/*
 * Enables or disables the undo button and tints its icon to match.
 */
package com.melbera.presentation.screen.editor

import android.graphics.PorterDuff
import androidx.core.content.ContextCompat

internal fun EditorActivity.setUndoEnabled(enabled: Boolean) {
    binding.undoButton.isEnabled = enabled
    // MULTIPLY keeps the icon's colours under white when enabled, and multiplies them by
    // overlay_light_30 when disabled.
    binding.undoButton.setColorFilter(
        ContextCompat.getColor(
            this,
            if (enabled) app.charu.photo_frame_collage_maker.R.color.white else app.charu.photo_frame_collage_maker.R.color.overlay_light_30
        ),
        PorterDuff.Mode.MULTIPLY
    )
}
