package sticker

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

/**
 * A text layer: one or more lines drawn with textPaint (and strokePaint when it has a stroke),
 * sized to the text.
 */
class TextSticker : Sticker() {
    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textSize = 48f
    }
    val strokePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    var noStroke = true
    var text: String = "Text"
    var fontName: String = ""
    var fontPath: String? = null
    var fontTypeface: String? = null
    private var bold = false
    private var italic = false

    private val lines get() = text.split('\n')

    enum class Alignment { LEFT, CENTER, RIGHT, JUSTIFIED }
    var alignment = Alignment.LEFT
    /** 1 bottom, 2 centre, 3 top, as a template gives it. */
    var verticalAlignment = 3
    var lineScale = 1f
    var paragraphScale = 1f
    var colorSpec: Any? = null
    /** The text box a template gives the layer; the text is laid out in it. */
    private var boxWidth = 0.0
    private var boxHeight = 0.0

    override val width: Double
        get() = maxOf(boxWidth, (lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f).toDouble().coerceAtLeast(1.0))
    override val height: Double
        get() = maxOf(boxHeight, (textPaint.fontSpacing * lineScale * lines.size).toDouble())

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

    fun setTypeface(typeface: Typeface?) {
        val style = (if (bold) Typeface.BOLD else 0) or (if (italic) Typeface.ITALIC else 0)
        val t = Typeface.create(typeface, style)
        textPaint.typeface = t
        strokePaint.typeface = t
    }

    fun setBold(bold: Boolean) {
        this.bold = bold
        setTypeface(textPaint.typeface)
    }

    fun setItalic(italic: Boolean) {
        this.italic = italic
        setTypeface(textPaint.typeface)
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(matrix)
        val textHeight = textPaint.fontSpacing * lineScale * lines.size
        var y = -textPaint.fontMetrics.ascent + (height.toFloat() - textHeight) * (3 - verticalAlignment) / 2
        for (line in lines) {
            val free = width.toFloat() - textPaint.measureText(line)
            val x = when (alignment) { Alignment.CENTER -> free / 2; Alignment.RIGHT -> free; else -> 0f }
            if (!noStroke) canvas.drawText(line, x, y, strokePaint)
            canvas.drawText(line, x, y, textPaint)
            y += textPaint.fontSpacing * lineScale
        }
        canvas.restoreToCount(count)
    }
}
