/*
 * An overlay backed by a bitmap drawable. Its width and height are the drawable's intrinsic size,
 * read again on each access, and bounds and paint are created once per overlay.
 */
package app.image.overlay

import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableOverlay(bitmapDrawable: BitmapDrawable) : OverlayTransform() {

    override val drawable: Drawable
    val bounds = Rect()
    val paint = Paint()

    init {
        drawable = bitmapDrawable
    }

    override val width: Int
        get() = drawable.intrinsicWidth
    override val height: Int
        get() = drawable.intrinsicHeight
}
