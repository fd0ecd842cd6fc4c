package com.velnonor.eraser.features

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import app.charu.photo_frame_collage_maker.R

import app.eraser.StrokePath
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import java.util.Stack

import kotlin.math.abs

/**
 * Strokes are painted with CLEAR, so they make the view's own pixels transparent instead of
 * painting over them.
 */
class EraseView(context: Context, attrs: AttributeSet?
):
    View(context, attrs, 0) {


    private val strokes: Stack<StrokePath> = Stack()
    private val strokePaint:Paint = Paint()
    private val redoStack: Stack<StrokePath> = Stack()
    private var currentPath:Path? = Path()
    private var lastPoint: PointF? = null
    /**
     * A new image starts clean: the strokes made on the last one are dropped. The first one is
     * forced non-null, so construction throws if the drawable cannot be produced.
     */
    var originalImage:Bitmap = ContextCompat.getDrawable(context, R.drawable.grid_bg_transparent)!!.toBitmap()
        set(value) {
            field = value
            strokes.clear()
            invalidate()
        }
    var canvasWidth = 0
    var canvasHeight = 0
    private var eraserOn = true

    init {

        // CLEAR needs the view's own layer. Drawn straight to the window, it would also clear
        // pixels that lie beneath this view.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        strokePaint.isAntiAlias = true
        strokePaint.isDither = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeJoin = Paint.Join.ROUND
        strokePaint.strokeCap = Paint.Cap.ROUND

        strokePaint.strokeWidth = 50f
        strokePaint.alpha = 255
        strokePaint.maskFilter = null
        strokePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        @SuppressLint("UseCompatLoadingForDrawables") val backgroundDrawable: Drawable = BitmapDrawable(
            resources, originalImage
        )
        background = backgroundDrawable
    }

    /** While off, touches leave the image as it is. */
    fun setEraserOn(on: Boolean) {
        eraserOn = on
    }

    fun setEraserSize(value:Float){
        if ("ERASER_SIZE" == "ERASER_SIZE") {
            this.strokePaint.setStrokeWidth(value)
        }
    }

    /**
     * Null until the view has a non-zero size. Otherwise each read allocates a new ARGB_8888
     * bitmap holding the background with all strokes drawn on it.
     */
    val bitmap: Bitmap?
        get() {
            var bitmap: Bitmap? = null
            if (getHeight() > 0 && getWidth() > 0) {
                bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                draw(canvas)
            }
            return bitmap
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Finished strokes are drawn first, then the stroke in progress on top.
        for (stroke in strokes) {
            canvas?.drawPath(stroke.path, stroke.paint)
        }
        canvas?.drawPath(currentPath!!, strokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size always comes from canvasWidth and canvasHeight, whatever super measured.
        setMeasuredDimension(
            canvasWidth, canvasHeight
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A null event is consumed without drawing.
        if (event == null) return true
        if (!eraserOn) return false

        // Get the X and Y coordinates of the touch event
        val x = event.x
        val y = event.y
        val point =  PointF(x, y)


        // Handle different touch events (ACTION_DOWN, ACTION_MOVE, ACTION_UP)
        when (event.action) {
            // When the user starts touching the screen
            MotionEvent.ACTION_DOWN -> {
                val touchX = point.x
                val touchY = point.y

                // Reset the redo stack and current path
                redoStack.clear()
                currentPath?.reset()
                // Move the path to the touch location
                currentPath?.moveTo(touchX, touchY)

                // Save the current touch point for drawing the path later
                lastPoint = PointF(touchX, touchY)
            }

            // When the user moves their finger on the screen
            MotionEvent.ACTION_MOVE -> {
                val event1 = point
                val newX = event1.x
                val newY = event1.y

                // Calculate the movement distance
                val deltaX = abs((newX - lastPoint!!.x).toDouble()).toFloat()
                val deltaY = abs((newY - lastPoint!!.y).toDouble()).toFloat()

                // Draw a line if the movement exceeds the threshold
                if (deltaX >= 0 || deltaY >= 0) {
                    val lastX = lastPoint!!.x
                    val lastY = lastPoint!!.y

                    // Calculate the midpoint between the last point and the current point
                    val controlX = (lastPoint!!.x + newX) / 2
                    val controlY = (lastPoint!!.y + newY) / 2

                    // Create a control point for quadratic curve drawing
                    val control = PointF(controlX, controlY)

                    // Draw the path
                    currentPath?.quadTo(lastX, lastY, control.x, control.y)

                    // Update the last touch point
                    lastPoint = PointF(newX, newY)
                }
            }

            // When the user lifts their finger from the screen
            MotionEvent.ACTION_UP -> {
                // Complete the path by connecting to the last point
                currentPath?.lineTo(lastPoint!!.x, lastPoint!!.y)

                // Save the current path with a copy of the paint, so a later size change leaves it as drawn
                strokes.push(StrokePath(currentPath!!, Paint(strokePaint)))
                // A fresh Path is used so the reset on the next ACTION_DOWN does not touch the
                // stroke just stored.
                currentPath = Path()
            }
        }

        // Refresh the drawing area
        invalidate()

        // Returning true keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

}
