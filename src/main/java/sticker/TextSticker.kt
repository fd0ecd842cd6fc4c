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

    override val width: Double
        get() = (lines.maxOfOrNull { textPaint.measureText(it) } ?: 0f).toDouble().coerceAtLeast(1.0)
    override val height: Double
        get() = (textPaint.fontSpacing * lines.size).toDouble()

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
        var y = -textPaint.fontMetrics.ascent
        for (line in lines) {
            if (!noStroke) canvas.drawText(line, 0f, y, strokePaint)
            canvas.drawText(line, 0f, y, textPaint)
            y += textPaint.fontSpacing
        }
        canvas.restoreToCount(count)
    }
}
