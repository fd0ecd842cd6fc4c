package image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import sticker.Sticker

/**
 * A sticker that shows a drawable (an image, a colour or a gradient) scaled to width x height.
 */
open class BackgroundImage : Sticker() {
    private var drawable: Drawable? = null
    override var width: Double = 0.0
    override var height: Double = 0.0
    var path: String? = null
    /** Opacity in 0..255. */
    var alpha = 255
    var tintColor = 0
    var hue = 0
    var colorFilter: android.graphics.ColorFilter? = null

    open fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
        if (width == 0.0 || height == 0.0) {
            width = drawable.intrinsicWidth.coerceAtLeast(1).toDouble()
            height = drawable.intrinsicHeight.coerceAtLeast(1).toDouble()
        }
    }

    fun applyDrawable(drawable: Drawable) = setDrawable(drawable)

    fun getDrawable(): Drawable? = drawable

    open fun imageWidth(): Double = width
    open fun imageHeight(): Double = height

    val bitmap: Bitmap?
        get() = drawable?.let { if (width < 1 || height < 1) null else it.toBitmap(imageWidth().toInt(), imageHeight().toInt()) }

    override fun draw(canvas: Canvas) {
        val d = drawable ?: return
        val count = canvas.save()
        canvas.concat(matrix)
        d.setBounds(0, 0, imageWidth().toInt(), imageHeight().toInt())
        d.alpha = alpha
        d.draw(canvas)
        canvas.restoreToCount(count)
    }
}
