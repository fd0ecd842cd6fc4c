package com.melbera.presentation.screen.editor

import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.m_2

private fun EditorActivity.setLayerVisible(visible: Boolean) {
    with(binding.layerView) {
        // When hiding, visibility is not set here; only m_2.u runs and the icon changes.
        if (visible) {
            startAnimation(
                AnimationUtils.loadAnimation(
                    context, app.charu.photo_frame_collage_maker.R.anim.slide_from_left
                )
            )
            visibility = View.VISIBLE
            // The toggle icon follows the requested state in both branches.
            binding.layerToggle.setImageResource(app.charu.photo_frame_collage_maker.R.drawable.ic_layer_visible)
        } else {
            m_2.u(
                this, app.charu.photo_frame_collage_maker.R.anim.slide_to_left_visible
            )
            binding.layerToggle.setImageResource(app.charu.photo_frame_collage_maker.R.drawable.ic_layer_invisible)
        }
    }
}
