/*
 * Holds one drawable and draws it through the sticker's matrix at width x height. setDrawable
 * takes the drawable's own size only while a dimension is still zero, so a size set beforehand
 * (ImageSticker's target size) wins. draw uses the plain drawable when no hue, opacity, colour
 * filter or shadow applies, or when a side is under 1. Otherwise drawEffects renders a bitmap copy
 * with the shadow and colour effects. Two opacities coexist: alpha (0..255) goes to the drawable,
 * and the opacity percent goes to the effects paint.
 */
package image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import sticker.Sticker

/**
 * A sticker that shows a drawable (an image, a colour or a gradient) scaled to width x height.
 */
open class BackgroundImage : Sticker() {
    /**
     * While null, draw returns at once and bitmap is null.
     */
    private var drawable: Drawable? = null
    /**
     * Zero means no size yet to setDrawable.
     */
    override var width: Double = 0.0
    override var height: Double = 0.0
    var path: String? = null
    /** Opacity in 0..255. */
    var alpha = 255
    var tintColor = 0
    var colorFilter: ColorFilter? = null

    /**
     * Example: a 0 x 0 sticker given a 120 x 80 drawable becomes 120 x 80, and a drawable with no
     * intrinsic size (-1) gives 1 x 1. A sticker already 300 x 200 keeps that size.
     */
    open fun setDrawable(drawable: Drawable?) {
        this.drawable = drawable
        // If only one side is zero, both sides are replaced.
        if (drawable != null && (width == 0.0 || height == 0.0)) {
            width = drawable.intrinsicWidth.coerceAtLeast(1).toDouble()
            height = drawable.intrinsicHeight.coerceAtLeast(1).toDouble()
        }
    }

    fun applyDrawable(drawable: Drawable) = setDrawable(drawable)

    fun getDrawable(): Drawable? = drawable
    /**
     * Throws NullPointerException when no drawable is set.
     */
    fun getCurrentDrawable(): Drawable = drawable!!
    fun setIntrinsicWidth(w: Int) { width = w.toDouble() }
    fun setIntrinsicHeight(h: Int) { height = h.toDouble() }

    /** Hue turn in degrees (0..360), opacity in percent, tint colour (0 = none) and its filter. */
    var hue = 0
    private var alphaPercent = 100
    val opacity: Int get() = alphaPercent
    fun getColor() = tintColor
    fun setColor(value: Int) { tintColor = value }
    fun setOpacity(value: Int) { alphaPercent = value }

    open fun imageWidth(): Double = width
    open fun imageHeight(): Double = height

    /**
     * Null with no drawable or when either side is under 1; otherwise the drawable is rendered at
     * the current size.
     */
    val bitmap: Bitmap?
        get() = drawable?.let { if (width < 1 || height < 1) null else it.toBitmap(imageWidth().toInt(), imageHeight().toInt()) }

    override fun draw(canvas: Canvas) {
        val d = drawable ?: return
        // The save and restore keep this layer's matrix from reaching later layers.
        val count = canvas.save()
        canvas.concat(matrix)
        // The bounds are set on every draw because the size can change between draws.
        d.setBounds(0, 0, imageWidth().toInt(), imageHeight().toInt())
        d.alpha = alpha
        val plain = hue == 0 && opacity == 100 && colorFilter == null && shadow.blur == 0 && shadow.dx == 0 && shadow.dy == 0
        // A side under 1 truncates to 0, and a bitmap cannot be 0 wide, so that case takes the
        // plain draw.
        if (plain || width < 1 || height < 1) d.draw(canvas) else drawEffects(canvas, d)
        canvas.restoreToCount(count)
    }

    /** Draws the picture once as a blurred, coloured shadow at its offset, then hue-turned and tinted at its opacity. */
    private fun drawEffects(canvas: Canvas, d: Drawable) {
        val picture = d.toBitmap(imageWidth().toInt(), imageHeight().toInt())
        // Percent to 0..255 by integer division: opacity 50 gives 50 * 255 / 100 = 127.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { alpha = opacity * 255 / 100 }
        if (shadow.blur > 0 || shadow.dx != 0 || shadow.dy != 0) {
            // A copy of the paint, so the shadow shares the picture's opacity.
            val shadowPaint = Paint(paint).apply {
                // SRC_IN paints shadow.color only where the alpha mask covers.
                colorFilter = android.graphics.PorterDuffColorFilter(shadow.color, android.graphics.PorterDuff.Mode.SRC_IN)
                if (shadow.blur > 0) maskFilter = android.graphics.BlurMaskFilter(shadow.blur.toFloat(), android.graphics.BlurMaskFilter.Blur.NORMAL)
            }
            // extractAlpha keeps only the coverage. It is drawn at dx, dy before the picture, so
            // the picture lies on top.
            canvas.drawBitmap(picture.extractAlpha(), shadow.dx.toFloat(), shadow.dy.toFloat(), shadowPaint)
        }
        // An explicit colorFilter wins over hue; with hue 0 and no filter, the paint stays
        // unfiltered.
        paint.colorFilter = colorFilter ?: if (hue != 0) ColorMatrixColorFilter(hueMatrix(hue.toFloat())) else null
        canvas.drawBitmap(picture, 0f, 0f, paint)
    }

    /**
     * Turns hue while weighting channels by luma 0.213, 0.715 and 0.072. At 0 degrees c = 1 and s
     * = 0, and each row reduces to an identity row (the first row becomes 1, 0, 0). The alpha row
     * passes alpha through.
     */
    private fun hueMatrix(degrees: Float) = ColorMatrix().apply {
        val r = Math.toRadians(degrees.toDouble())
        val c = Math.cos(r).toFloat()
        val s = Math.sin(r).toFloat()
        set(floatArrayOf(
            0.213f + c * 0.787f - s * 0.213f, 0.715f - c * 0.715f - s * 0.715f, 0.072f - c * 0.072f + s * 0.928f, 0f, 0f,
            0.213f - c * 0.213f + s * 0.143f, 0.715f + c * 0.285f + s * 0.140f, 0.072f - c * 0.072f - s * 0.283f, 0f, 0f,
            0.213f - c * 0.213f - s * 0.787f, 0.715f - c * 0.715f + s * 0.715f, 0.072f + c * 0.928f + s * 0.072f, 0f, 0f,
            0f, 0f, 0f, 1f, 0f))
    }


}
