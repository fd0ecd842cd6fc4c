/*
 * Lays out and paints a multi-line text layer. Its lines are rebuilt from text, capsLock and the
 * list flags on every read, and its size is the larger of the template box and the measured text,
 * so a setter's change shows on the next draw. Size, typeface, bold, italic, spacing and
 * strike-through go to both paints so the outline stays on the fill; colour, opacity and shadow go
 * to textPaint only.
 */
package sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import app.sticker.StickerShadow

/**
 * A text layer: one or more lines drawn with textPaint (and strokePaint when it has a stroke),
 * sized to the text, over its background bitmap, with its shadow.
 */
class TextSticker : Sticker() {
    enum class Alignment { LEFT, CENTER, RIGHT, JUSTIFIED }

    @JvmField
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 48f
    }
    @JvmField
    val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; textSize = 48f }
    /**
     * draw paints the outline when this is false or strokeWidth is above zero, so either one
     * switches it on.
     */
    var noStroke = true
    var text: String = "Text"
    var fontName: String = ""
    var fontPath: String? = null
    var fontTypeface: String? = null
    var alignment = Alignment.LEFT
    /** 1 bottom, 2 centre, 3 top, as a template gives it. */
    var verticalAlignment = 3
    var lineScale = 1f
    var paragraphScale = 1f
    /**
     * setFill updates this and the paint together, but setTextColor changes only the paint, so
     * this can differ from the drawn colour.
     */
    var colorSpec: Any? = model.ResultCode(Color.BLACK)
    /** The text box a template gives the layer; the text is laid out in it. */
    private var boxWidth = 0.0
    /**
     * Until setDimensions is called, both box sides are 0 and the layer shrinks to fit its text.
     */
    private var boxHeight = 0.0
    /** Extra space between lines, in pixels. */
    var lineSpacing = 0f
        private set
    override var shadow = StickerShadow(blur = 0)
    var hasShadow = false
        set(value) { field = value; refreshShadow() }
    /** The text background, drawn stretched behind the text. */
    var bitmap: Bitmap? = null
    var isDirty = false
    @JvmField
    var bulletList = false
    @JvmField
    var numberList = false
    @JvmField
    var capsLock = false
    val isUppercase get() = capsLock
    var typeface: Typeface?
        get() = textPaint.typeface
        set(value) { textPaint.typeface = value; strokePaint.typeface = value }

    var scaleX: Float
        get() = textPaint.textScaleX
        set(value) { textPaint.textScaleX = value; strokePaint.textScaleX = value }
    var scaleY = 1f

    var isBold: Boolean
        get() = textPaint.isFakeBoldText
        /**
         * The JVM name keeps this setter from clashing with the setBold(Boolean) method below.
         */
        @JvmName("applyBold") set(value) { textPaint.isFakeBoldText = value; strokePaint.isFakeBoldText = value }
    var isItalic: Boolean
        get() = textPaint.textSkewX == ITALIC_SKEW
        /**
         * The getter compares the skew exactly, so any other skew reads back as not italic.
         */
        @JvmName("applyItalic") set(value) { (if (value) ITALIC_SKEW else 0f).let { textPaint.textSkewX = it; strokePaint.textSkewX = it } }

    /**
     * Caps are applied before the prefixes, and every line is counted, empty ones included, so
     * "a\n\nb" numbered gives "1. a", "2. " and "3. b". numberList wins over bulletList.
     */
    private val lines: List<String>
        get() = (if (capsLock) text.uppercase() else text).split('\n').mapIndexed { i, line ->
            when {
                numberList -> "${i + 1}. $line"
                bulletList -> "\u2022 $line"
                else -> line
            }
        }

    private val lineHeight get() = textPaint.fontSpacing * lineScale + lineSpacing
    /**
     * With n lines there are n−1 gaps, so one lineSpacing is taken off: a line height of 60 with
     * spacing 4 gives 3 × 60 − 4 = 176 for three lines.
     */
    private val textHeight get() = (lineHeight * lines.size - lineSpacing).coerceAtLeast(1f)

    /**
     * Only textPaint measures the lines, so a wide outline does not add to the width.
     */
    override val width: Double
        get() = maxOf(boxWidth, (lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f).toDouble().coerceAtLeast(1.0))
    override val height: Double
        get() = maxOf(boxHeight, textHeight.toDouble())

    fun setDimensions(height: Int, width: Int) {
        boxHeight = height.toDouble()
        boxWidth = width.toDouble()
    }

    fun setLetterSpacing(spacing: Float) {
        textPaint.letterSpacing = spacing
        strokePaint.letterSpacing = spacing
    }

    fun setFill(fill: model.ResultCode) {
        colorSpec = fill
        textPaint.color = fill.code
    }

    /** Opacity in 0..255. */
    fun setOpacity(opacity: Float) {
        // A later setTextColor replaces this alpha with its colour's own. The fraction is dropped,
        // so 127.9 gives 127.
        textPaint.alpha = opacity.toInt()
    }

    fun updateShadow() {
        textPaint.setShadowLayer(shadow.blur.toFloat(), shadow.offsetX.toFloat(), shadow.offsetY.toFloat(), shadow.color)
    }

    fun updateText(text: String) {
        this.text = text
    }

    fun updateLocked(locked: Boolean) {
        this.locked = locked
    }

    fun setFontSize(size: Float) {
        textPaint.textSize = size
        strokePaint.textSize = size
    }

    fun setBold(bold: Boolean) {
        isBold = bold
    }

    fun setItalic(italic: Boolean) {
        isItalic = italic
    }

    fun setLineSpacing(spacing: Float) {
        lineSpacing = spacing
    }

    /** Letter spacing in hundredths of an em. */
    fun setCharSpacing(spacing: Int) {
        textPaint.letterSpacing = spacing / 100f
        strokePaint.letterSpacing = spacing / 100f
    }

    fun setStrikeThrough(strike: Boolean) {
        textPaint.isStrikeThruText = strike
        strokePaint.isStrikeThruText = strike
    }

    /** The text colour and its alpha (0-255, the sticker's opacity). */
    fun setTextColor(color: Int) {
        textPaint.color = color
    }

    /** The shadow is drawn once it is switched on or any of its values is set. */
    fun refreshShadow() {
        // A blur of 0 would make Paint remove the layer, so it is raised to 1. With offsets (3, 0)
        // and blur 0, a hard-edged shadow is still drawn.
        if (hasShadow || shadow.blur > 0 || shadow.offsetX != 0 || shadow.offsetY != 0) textPaint.setShadowLayer(shadow.blur.coerceAtLeast(1).toFloat(), shadow.offsetX.toFloat(), shadow.offsetY.toFloat(), shadow.color)
        else textPaint.clearShadowLayer()
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(matrix)
        bitmap?.let { canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), height.toFloat()), null) }
        // The first baseline sits one ascent down, and then the free height is shared out. With
        // height 200 and textHeight 120, vertical 3 adds 0, 2 adds 40 and 1 adds 80.
        var y = -textPaint.fontMetrics.ascent + (height.toFloat() - textHeight) * (3 - verticalAlignment) / 2
        for (line in lines) {
            val x = when (alignment) {
                Alignment.LEFT, Alignment.JUSTIFIED -> 0f
                Alignment.CENTER -> (width.toFloat() - textPaint.measureText(line)) / 2f
                Alignment.RIGHT -> width.toFloat() - textPaint.measureText(line)
            }
            // The outline goes first so the fill covers its inner half.
            if (!noStroke || strokePaint.strokeWidth > 0f) canvas.drawText(line, x, y, strokePaint)
            canvas.drawText(line, x, y, textPaint)
            y += lineHeight
        }
        // Undoes the matrix so that later layers are not drawn in this layer's frame.
        canvas.restoreToCount(count)
    }

    companion object {
        const val ITALIC_SKEW = -0.25f
    }
}
