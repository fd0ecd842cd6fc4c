/*
 * Shows or hides the layer panel with a slide animation and swaps the toggle button's icon to
 * match.
 */
package com.melbera.presentation.screen.editor

import android.view.View
import android.view.animation.AnimationUtils

internal fun EditorActivity.setLayerVisible(visible: Boolean) {
    with(binding.layerView) {
        if (visible) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context, app.charu.photo_frame_collage_maker.R.anim.slide_from_left
                )
            )
            // Visibility is set after the slide-in starts, so the panel is shown while it
            // animates.
            visibility = View.VISIBLE
            // The toggle icon follows the panel's new visibility.
            binding.layerToggle.setImageResource(app.charu.photo_frame_collage_maker.R.drawable.ic_layer_visible)
        } else {
            // Hiding plays slide_to_left_visible, then sets GONE so the panel stops taking layout
            // space.
            startAnimation(
                AnimationUtils.loadAnimation(
                    context, app.charu.photo_frame_collage_maker.R.anim.slide_to_left_visible
                )
            )
            visibility = View.GONE
            binding.layerToggle.setImageResource(app.charu.photo_frame_collage_maker.R.drawable.ic_layer_invisible)
        }
    }
}
