package adapters

import android.graphics.drawable.Drawable
import listeners.LoadListener

/**
 * Both callbacks are empty, so this listener adds no action to a load.
 */
class DrawableLoadListener : LoadListener<Drawable> {
    override fun onResourceReady(resource: Drawable) {
    }

    override fun onLoadCleared() {
    }
}
