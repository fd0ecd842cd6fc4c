/*
 * Draws a collage of polygon slots, outlining each with rounded corners and clipping one image
 * overlay to it, and lets the user drag, scale and rotate those images by touch. setCollageList or
 * setCollageForAdapter supply the polygons and put one 1×1 placeholder overlay per slot into
 * stickers, which onDraw and findSticker read by the same index, so a slot list must be set before
 * drawing. onTouchEvent picks the overlay under the finger on ACTION_DOWN and rebuilds its matrix
 * from savedMatrix on each move. A quick double tap stores the slot in selectedIndex and notifies
 * the Refreshable listener.
 */
package com.example.collageview

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.n
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import app.charu.photo_frame_collage_maker.R
import app.common.helpers.PathUtils.distance
import app.common.helpers.PathUtils.pointerAngle as eventAngle
import app.common.helpers.PathUtils.pointerDistance as eventSpacing
import app.common.helpers.PathUtils.interpolatePoint
import app.common.helpers.PathUtils.isPointInPolygon
import app.image.overlay.DrawableOverlay
import app.image.overlay.OverlayTransform
import app.sync.Refreshable
import points.PointList
import kotlin.math.atan2
import kotlin.math.min
import kotlin.math.sqrt

class CollageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    
    /**
     * Slot polygons, where entry i pairs with stickers[i]. The setters keep the caller's list
     * itself, not a copy.
     */
    private var collages = arrayListOf<PointList>()
    
    /**
     * Pivot for pinch scaling and rotation, in raw view pixels and divided by scale wherever it is
     * used. ACTION_POINTER_DOWN sets it to the average of the first two pointers.
     */
    private var midPoint = PointF()
    /** The slot last double-tapped, which the picked image fills. */
    var selectedIndex: Int = -1
    /** When the last single tap ended (elapsed ms). */
    private var sequence = 0L
    private var drawX = 0f
    private var drawY = 0f
    private var viewWidth = -1
    
    /**
     * The setter divides by 100, so assigning 100 gives a factor of 1.0 and 50 gives 0.5. The 1.0
     * initializer bypasses the setter. Touch coordinates are divided by this factor.
     */
    var scale = 1.0f
        set(value) {
            field = value / 100f
            invalidate()
            requestLayout()
        }
    
    // 定义描边画笔
    private val borderPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = Color.GRAY
        strokeCap = Paint.Cap.ROUND
    }
    
    /**
     * Also recolors borderTextPaint, the paint the outlines are actually stroked with, while
     * keeping its current alpha so borderOpacity survives a color change.
     */
    var borderColor: Int
        get() = borderPaint.color
        set(value) {
            borderPaint.color = value
            borderTextPaint.color = ColorUtils.setAlphaComponent(value, borderTextPaint.alpha)
            invalidate()
        }
    
    /**
     * Takes dp and stores pixels. At density 3, setting 2 gives a 6 px stroke, and the getter then
     * returns 6, not 2.
     */
    var borderThickness: Float
        get() = borderPaint.strokeWidth
        set(value) {
            borderPaint.strokeWidth = value * context.resources.displayMetrics.density
            borderTextPaint.strokeWidth = borderPaint.strokeWidth
            invalidate()
        }
    
    /**
     * Stroke paint for every slot outline in onDraw. It starts at alpha 128 of 255 and 4 px wide.
     */
    var borderTextPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, R.color.material_grey_300)
        alpha = 128 // 设置透明度
        style = Paint.Style.STROKE
        strokeWidth = 4f
        textAlign = Paint.Align.CENTER
    }
    
    // The slot outlines are drawn with borderTextPaint, so the opacity acts on that paint.
    var borderOpacity: Int
        get() = borderTextPaint.alpha
        set(value) {
            borderTextPaint.alpha = value
            invalidate()
        }
    
    /**
     * Corner radius in slot coordinates before the area shrink. onDraw clamps it per edge to half
     * that edge's length, so large values make neighboring corners meet at edge midpoints.
     */
    var cornerRound = 1f
        set(value) {
            field = value
            invalidate()
        }
    
    
    /**
     * Overlay moved by touch. It is reassigned by findSticker on every ACTION_DOWN and is null
     * when the touch lands outside every filled slot.
     */
    var selectedSticker: OverlayTransform? = null
    
    // 控制区域尺寸的比例因子
    var areaScale = 0.9f
        set(value) {
            // Assigning 9 yields 0.9. The 0.9 initializer bypasses this setter and is already the
            // factor.
            field = value / 10
            invalidate()
            requestLayout()
        }
    
    
    private var onOperationListener: Refreshable? = null
    
    /**
     * Only one listener is kept, and a later call replaces it. It is called after a double tap
     * assigns selectedIndex.
     */
    fun setOnCollageOperationListener(listener: Refreshable) {
        onOperationListener = listener
    }
    
    /**
     * Each read renders the whole view, background included, into a new bitmap at the current
     * size. Before layout the size is zero and bitmap creation throws.
     */
    val bitmap: Bitmap
        get() {
            // 创建一个新的空白位图
            val bitmap = createBitmap(width, height)
            // 创建一个画布并在其中绘制当前视图的内容
            val canvas = Canvas(bitmap)
            draw(canvas)
            return bitmap
        }
    
    init {
        // 设置背景颜色
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels
        // The white background is painted by draw(), so it is part of what bitmap captures.
        setBackgroundColor(Color.WHITE)
        
    }
    
    // 用户的编辑状态
    private var touchMode = 1
    /**
     * Scratch matrix rebuilt from savedMatrix on every move, then copied into the selected
     * overlay's matrix.
     */
    private val transformMatrix = Matrix()
    /**
     * Overlay matrix at gesture start. Each move applies the total offset since the gesture began
     * to this snapshot rather than chaining per-event deltas.
     */
    private val savedMatrix = Matrix()
    /**
     * Reference spacing and angle for the pinch ratio and rotation. ACTION_POINTER_DOWN resets
     * both before mode 5 can use them.
     */
    private var startDistance = 0f
    private var startAngle = 0f
    private var downPoint = PointF(0f, 0f)
    var centerX = 0f
    var centerY = 0f
    /**
     * One overlay per slot, in the same order as collages. A drawable that is a 1-pixel-wide
     * bitmap marks an empty slot.
     */
    val stickers: ArrayList<OverlayTransform> = ArrayList()
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        // For each slot, this strokes the shrunken rounded outline, then clips to the same shape
        // and draws the slot's overlay through its matrix.
        collages.forEach { collage ->
            
            val overlay = stickers[collages.indexOf(collage)] as DrawableOverlay
            
            
            val points = collage.points
            
            // Outer save, balanced by canvas.restore() at the end of the loop body, which removes
            // this slot's clip before the next slot draws.
            canvas.save()
            val cameraPath = Path()
            
            // 将 Drawable 转换为 Bitmap
            val cameraDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_camera_icon)
            val cameraBitmap = cameraDrawable?.toBitmap()!!
            
            val drawnListX = ArrayList<PointF>()
            
            // Both coordinates come from the same n.i call on the slot's points. They are the
            // pivot for the area shrink and the spot where the camera icon is drawn.
            val centerOfGravityX = n.i(points.toTypedArray()).x
            val centerOfGravityY = n.i(points.toTypedArray()).y
            
            // 创建一个 Matrix，并以重心为中心点进行缩放
            val areaShrinkMatrix = Matrix()
            // For example, with areaScale 0.9 and pivot (100,100), vertex (200,100) maps to
            // (190,100).
            areaShrinkMatrix.setScale(
                areaScale, areaScale, centerOfGravityX, centerOfGravityY
            )
            
            
            Log.d("_cornerRound", "drawByClipPath: $cornerRound")
            
            
            // 定义起点和控制点
            val cornerRoundMinHalf = min(cornerRound, distance(points[0], points[1]) / 2)
            // The path starts this distance into edge 0→1 from vertex 0. controlPoint3 ends the
            // straight part before vertex 1, and controlPoint4, at half that distance from vertex
            // 1, is the first Bézier control for vertex 1's corner.
            val startPoint = interpolatePoint(points[0], points[1], cornerRoundMinHalf)
            var controlPoint3 = interpolatePoint(points[1], points[0], cornerRoundMinHalf)
            var controlPoint4 = interpolatePoint(points[1], points[0], cornerRoundMinHalf / 2)
            
            drawX = centerOfGravityX / scale
            drawY = centerOfGravityY / scale
            if (drawnListX.contains(PointF(drawX, drawY)) == false) {
                drawnListX.add(PointF(drawX, drawY))
            }
            
            // 在重心点上绘制
            if (!isSaveEnabled) {
                // An empty-slot overlay gets the camera icon centered on the pivot. This is drawn
                // only while isSaveEnabled is false.
                if (overlay.drawable.toBitmap().width == 1) {
                    Log.d(
                        "_cameracenter",
                        "drawnByCipPathFirst: $centerOfGravityX,${centerOfGravityY}"
                    )
                    canvas.drawBitmap(
                        cameraBitmap,
                        centerOfGravityX - cameraBitmap.width / scale / 2,
                        centerOfGravityY - cameraBitmap.height / scale / 2,
                        null
                    )
                }
                
            }
            
            // Inner save so the shrink applies only while stroking. restoreToCount in finally
            // undoes it even if path building throws.
            val saveCount = canvas.save()
            
            canvas.concat(areaShrinkMatrix)
            
            
            try {
                cameraPath.moveTo(startPoint.x, startPoint.y)
                // Runs size+1 times. For a square, i takes 1..5, so the corners of vertices 1, 2,
                // 3, 0 and then 1 again are emitted, and the outline ends past its start without a
                // gap.
                for (i in 1..points.size + 1) {
                    // This corner's radius is clamped by the outgoing edge i→i+1 only.
                    val cornerRoundMinHalf2 = min(
                        cornerRound,
                        distance(
                            points[i % points.size],
                            points[(i + 1) % points.size]
                        ) / 2
                    )
                    cameraPath.lineTo(controlPoint3.x, controlPoint3.y)
                    val tempStartPoint = interpolatePoint(
                        points[i % points.size],
                        points[(i + 1) % points.size],
                        cornerRoundMinHalf2
                    )
                    val tempControlPoint = interpolatePoint(
                        points[i % points.size],
                        points[(i + 1) % points.size],
                        cornerRoundMinHalf2 / 2,
                    )
                    val tempEndPoint = interpolatePoint(
                        points[(i + 1) % points.size],
                        points[i % points.size],
                        cornerRoundMinHalf2,
                    )
                    val tempControlPoint2 = interpolatePoint(
                        points[(i + 1) % points.size],
                        points[i % points.size],
                        cornerRoundMinHalf2 / 2,
                    )
                    
                    
                    // Each step draws a straight line to the end of the previous edge's straight
                    // part, then a cubic around vertex i % size into the outgoing edge.
                    cameraPath.cubicTo(
                        controlPoint4.x,
                        controlPoint4.y,
                        tempControlPoint.x,
                        tempControlPoint.y,
                        tempStartPoint.x,
                        tempStartPoint.y
                    )
                    
                    // These points lie on edge i+1→i near vertex i+1, so the next iteration lines
                    // up to and curves around that vertex.
                    controlPoint3 = tempEndPoint
                    
                    controlPoint4 = tempControlPoint2
                    
                }
                // Stroked with borderTextPaint, so borderColor, borderThickness and borderOpacity
                // all act through that paint.
                canvas.drawPath(cameraPath, borderTextPaint)
                
                
            } finally {
                // 恢复画布到保存时的状态
                canvas.restoreToCount(saveCount)
            }
            
            // The canvas no longer carries the shrink after the restore, so the path itself is
            // transformed by the same matrix. This keeps the clip matching the stroked outline.
            cameraPath.close()
            cameraPath.transform(areaShrinkMatrix)
            
            // 使用路径裁剪画布
            canvas.clipPath(cameraPath)
            
            // 配置 DrawableOverlay 的 Bounds
            val intrinsicWidth = overlay.width
            val intrinsicHeight = overlay.height
            // Bounds are reset to the overlay's own width and height on every frame.
            overlay.bounds.set(0, 0, intrinsicWidth, intrinsicHeight)
            
            // 获取 DrawableOverlay 的变换矩阵
            val transformMatrix = overlay.matrix
            
            // 应用变换矩阵
            val saveCount1 = canvas.save()
            // Touch gestures edit this matrix, so moving an image only changes which part of it
            // shows through the clip.
            canvas.concat(transformMatrix)
            try {
                
                // 绘制 Drawable
                canvas.drawBitmap(overlay.drawable.toBitmap(), 0f, 0f, overlay.paint)
            } finally {
                canvas.restoreToCount(saveCount1)
            }
            
            // 恢复画布状态
            canvas.restore()
            
            
        }
        
        
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Keeps the size measured by the superclass and records the width.
        viewWidth = width

        setMeasuredDimension(width, height)
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masking drops the pointer-index bits, so a second finger going down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Mode 2 is one-finger drag, 5 is pinch and 1 is idle.
                touchMode = 2
                // Stored divided by scale. findSticker and the double-tap slot test both use this
                // point, not the raw event.
                downPoint = PointF(event.x / scale, event.y / scale)
                
                val selected = selectedSticker
                
                // midPoint comes from the overlay selected before this touch, its center mapped
                // through its matrix. The distance and angle derived from it are replaced on
                // ACTION_POINTER_DOWN before any pinch reads them.
                if (selected == null) {
                    midPoint.set(0f, 0f)
                } else {
                    val start = selected.startPoint
                    start.set(selected.width / 2f, selected.height / 2f)
                    val startArray = selected.startArray
                    startArray.fill(0f)
                    startArray[0] = start.x
                    startArray[1] = start.y
                    selected.matrix.mapPoints(selected.endArray, startArray)
                    val end = selected.endPoint
                    end.set(selected.endArray[0], selected.endArray[1])
                    midPoint.set(end)
                }
                val dx = (midPoint.x / scale - downPoint.x).toDouble()
                val dy = (midPoint.y / scale - downPoint.y).toDouble()
                startDistance = sqrt(dx * dx + dy * dy).toFloat()
                startAngle = Math.toDegrees(
                    atan2(
                        (midPoint.y / scale - downPoint.y / scale).toDouble(),
                        (midPoint.x / scale - downPoint.x / scale).toDouble()
                    )
                ).toFloat()
                
                
                // The new selection is the first filled slot containing downPoint. Null makes
                // later moves do nothing.
                selectedSticker = findSticker(event)
                
                
                val newSticker = selectedSticker
                if (newSticker != null) {
                    savedMatrix.set(newSticker.matrix)
                    // Keeps a scrolling parent from taking the gesture while an image is dragged.
                    // ACTION_UP releases it.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            
            MotionEvent.ACTION_UP -> {
                val currentTime = SystemClock.elapsedRealtime()
                
                //快速点击两次见显示图片
                var doubleTap: Boolean = false
                // A double tap is an UP less than 200 ms (SECOND_IN_MILLIS / 5) after the last
                // recorded single tap. On a double tap the timestamp is not refreshed, so a third
                // quick tap also counts.
                if (currentTime - sequence < DateUtils.SECOND_IN_MILLIS / 5) {
                    doubleTap = true
                    
                } else {
                    sequence = SystemClock.elapsedRealtime()
                }
                if (doubleTap) {
                    for (collage in collages) {
                        // Slots are tested in list order, and the first polygon containing
                        // downPoint wins.
                        if (isPointInPolygon(collage.points, downPoint)) {
                            selectedIndex = (collages.indexOf(collage))
                            if (onOperationListener != null) {
                                onOperationListener!!.refresh()
                            }
                            break // 如果找到包含点的多边形，退出循环
                        }
                        
                    }
                    
                    
                }
                touchMode = 1
                parent.requestDisallowInterceptTouchEvent(false)
                // 反馈选中的贴纸信息
                selectedSticker?.let {
                    val matrixValues = FloatArray(9)
                    it.matrix.getValues(matrixValues)
                }
            }
            
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Reference spacing and angle of the pointers, taken through the imported pointer
                // helpers at the current scale.
                startDistance = eventSpacing(event, scale)
                startAngle = eventAngle(event, scale)
                
                // With fewer than two pointers the pivot falls back to the origin. Otherwise it is
                // the raw midpoint of pointers 0 and 1.
                if (event.pointerCount < 2) {
                    midPoint.set(0f, 0f)
                } else {
                    val x = event.getX(0) + event.getX(1)
                    val y = event.getY(0) + event.getY(1)
                    midPoint.set(x / 2, y / 2)
                }
                
                
                val selected = selectedSticker
                
                if (selected != null) {
                    savedMatrix.set(selected.matrix)
                    // Pinch starts only when an image is selected. Otherwise the mode stays at 2,
                    // which moves nothing without a selection.
                    touchMode = 5
                }
            }
            
            // Lifting one of two fingers ends the gesture. The remaining finger does not drag
            // again until a new ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> touchMode = 1
            MotionEvent.ACTION_MOVE -> {
                // 2: 单指拖动, 5: 双指缩放旋转
                when (touchMode) {
                    2 -> {
                        transformMatrix.set(savedMatrix)
                        // For example, down at (100,100) and now at (130,90) with scale 1
                        // translates the saved matrix by (30,-10).
                        transformMatrix.postTranslate(event.x / scale - downPoint.x, event.y / scale - downPoint.y)
                        selectedSticker?.matrix?.set(transformMatrix)
                    }
                    
                    5 -> {
                        // 多点触控缩放逻辑
                        selectedSticker?.let {
                            // Fingers that started 100 apart and are now 150 apart scale by 1.5
                            // about the pivot, then rotate by the angle change.
                            val distance = eventSpacing(event, scale) / startDistance
                            val angle = eventAngle(event, scale) - startAngle
                            transformMatrix.set(savedMatrix)
                            transformMatrix.postScale(
                                distance, distance, midPoint.x / scale, midPoint.y / scale
                            )
                            transformMatrix.postRotate(
                                angle, midPoint.x / scale, midPoint.y / scale
                            )
                            it.matrix.set(transformMatrix)
                        }
                    }
                }
                invalidate()
            }
        }
        // Returning true consumes every event, so the view keeps receiving the rest of each
        // gesture.
        return true
    }
    
    /**
     * Returns the overlay of the first slot, in list order, whose polygon contains downPoint and
     * whose drawable is not the 1-pixel placeholder.
     */
    private fun findSticker(event: MotionEvent): OverlayTransform? {
        collages.forEachIndexed { index, points ->
            // Find the first sticker with an image whose area contains the touch point.
            val overlay = stickers[index]
            val emptyBitmap = overlay.drawable.toBitmap()
            if (emptyBitmap.width != 1 && isPointInPolygon(points.points, downPoint)) {
                return overlay
            }
        }
        return null
    }
    
    /**
     * Replaces the slots and discards every overlay along with its image and matrix. It adds one
     * 1×1 placeholder per slot so indexes stay aligned.
     */
    fun setCollageForAdapter(collages: ArrayList<PointList>) {
        this.collages = collages
        stickers.clear()
        collages.forEach {
            stickers.add(
                DrawableOverlay(
                    BitmapDrawable(
                        resources, createBitmap(1, 1)
                    )
                )
            )
        }
        invalidate()
    }
    
    /**
     * Behaves like setCollageForAdapter, so images placed before the call are lost.
     */
    fun setCollageList(collages: ArrayList<PointList>) {
        this.collages = collages
        stickers.clear()
        collages.forEach {
            stickers.add(
                DrawableOverlay(
                    BitmapDrawable(
                        resources, createBitmap(1, 1)
                    )
                )
            )
        }
        invalidate()
    }
    
}
