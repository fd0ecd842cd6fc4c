/*
 * Draws an editable collage: a background layer, then the stickers of stickerArrayList in zIndex
 * order, all scaled by scale * scaleFactor. A border and handles surround the selected sticker,
 * and alignment guides show while dragging. ACTION_DOWN, in bitmap units, picks a handle, else the
 * topmost hit sticker, else the background. Moves beyond touchSlop then go to that handle or to
 * groupTouchHandler, while two-finger gestures zoom and pan the whole view. applyAction executes
 * edits, inserts their targets with z-indices and keeps a linear undo history. updateLayout sets
 * the bitmap size that onMeasure then fits into the screen area.
 */
package com.melbera.presentation.screen.editor

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

import app.charu.photo_frame_collage_maker.R

import androidx.core.content.ContextCompat

import app.editor.CircleTouchItem
import handle.HotspotHandler
import app.editor.ShadowSettings
import app.editor.ShadowSettingsAlt

import action.CompositeCommand
import action.EditAction
import action.StatefulCommand

import app.state.ConnectionState

import app.editor.touch.StickerGroupTouchHandler
import app.editor.touch.StickerTouchHandler

import background.BaseGradient

import sticker.Sticker
import sticker.TextSticker

import image.BackgroundImage
import image.ImageSticker

import util.ViewUtils

import listener.CanvasListener

import grid.GridSettings

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import common.CollectionUtils

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class CanvasView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Starts as a 1280 x 720 white layer; updateLayout later sets its width and height to the
     * bitmap size, and setBackgroundImage swaps its drawable. onDraw draws it first and apart from
     * stickerArrayList.
     */
    var backgroundSticker: BaseGradient = BaseGradient().apply {
        this.width = 1280.0
        this.height = 720.0
        setDrawable(ColorDrawable(Color.WHITE).apply {
            setBounds(0, 0, 1280, 720)
        })
    }
    /**
     * Handles drawn around the selected sticker, filled by initTouchItems. Their list order
     * decides which one wins on ACTION_DOWN, since the first item containing the point is taken.
     */
    val touchItems = ArrayList<CircleTouchItem>()

    /**
     * Starts on the background layer, so the background is selected before any touch; null means
     * no selection, as after an undo.
     */
    private val mutableCurrentSticker = MutableStateFlow<Sticker?>(backgroundSticker)
    val currentSticker = mutableCurrentSticker.asStateFlow()
    /** The background tab selects the background layer through these. */
    val selectedLayer get() = mutableCurrentSticker
    val backgroundLayer get() = backgroundSticker

    /**
     * canRedo and canUndo are exposed as fields for Java callers; the private names below point at
     * the same flow objects, which applyAction writes.
     */
    @JvmField
    val canRedo = MutableStateFlow(false)
    private val mutableCanRedo = canRedo
    @JvmField
    val canUndo = MutableStateFlow(false)
    private val mutableCanUndo = canUndo

    /**
     * Drawing and hit-test order of the stickers. onDraw sorts it in place by zIndex every frame,
     * so a changed zIndex takes effect on the next draw; setStickerList swaps the whole list.
     */
    var stickerArrayList: MutableList<Sticker> = ArrayList()
        private set
    /**
     * Set by addSticker when frame is 1. The ACTION_DOWN hit test skips it, and it is raised to
     * the last index by addSticker and whenever an ImageSticker is applied.
     */
    var frameSticker: Sticker? = null

    /**
     * Undo history: historyIndex points at the last applied action and is -1 when empty; entries
     * after it can be redone and are dropped when a new action is recorded.
     */
    val commandHistory = ArrayList<EditAction>()
    @JvmField
    var historyIndex = -1
    var activeTouchItem: CircleTouchItem? = null
    private var touchState = TouchState.IDLE
    var isMoved = false
    /**
     * Position of the last ACTION_DOWN in bitmap units, that is divided by scale * scaleFactor;
     * ACTION_MOVE measures the drag distance from it, and it is not updated while moving.
     */
    internal var lastTouchPoint = PointF()

    /**
     * Snapshot of the selected sticker's matrix and center taken on ACTION_DOWN, before any
     * handle's onTouchDown runs, so handlers can work relative to the pose at touch start.
     */
    internal var downMatrix = Matrix()
    internal var stickerMidPoint = PointF()
    /**
     * aspectRatio holds the last fit ratio from updateLayout or onMeasure; scaleFactor copies it
     * only in updateLayout and is the factor that onDraw and touch handling use.
     */
    var aspectRatio: Float = 1f
    var scaleFactor: Float = 1f
    /**
     * Set to the bitmap size by updateLayout, then replaced by onMeasure with the on-screen size
     * in pixels.
     */
    var dynamicWidth = 0
    var dynamicHeight = 0
    private var sizedWidth = 0
    private var sizedHeight = 0
    /**
     * Pixels taken off the display height, rounded up, before the canvas area is computed.
     */
    var extraHeight: Float = 0f
    /**
     * Whole-screen size from the system display metrics, not this view's size; updateLayout resets
     * the current values to the initial ones.
     */
    var displayHeight = Resources.getSystem().displayMetrics.heightPixels
    var displayWidth = Resources.getSystem().displayMetrics.widthPixels
    var initialDisplayWidth = Resources.getSystem().displayMetrics.widthPixels
    var initialDisplayHeight = Resources.getSystem().displayMetrics.heightPixels

    /**
     * Backing field of initialBitmapWidth. The property setter rebuilds groupTouchHandler because
     * the handler receives the size at construction; writing this field directly skips that.
     */
    var _initialBitmapWidth = DEFAULT_VALUE
    var initialBitmapWidth: Int
        get() = _initialBitmapWidth
        set(value) {
            _initialBitmapWidth = value
            rebuildGroupTouchHandler()
        }
    /**
     * Same pattern as the width: set it through initialBitmapHeight so groupTouchHandler is
     * rebuilt.
     */
    var _initialBitmapHeight = DEFAULT_VALUE
    var initialBitmapHeight: Int
        get() = _initialBitmapHeight
        set(value) {
            _initialBitmapHeight = value
            rebuildGroupTouchHandler()
        }
    /**
     * The setter stores a percentage as a fraction: assigning 150 stores 1.5. The initial 1F does
     * not pass through the setter. requestLayout is needed because onMeasure multiplies the size
     * by this value.
     */
    var scale: Float = 1F
        set(value) {
            field = value / 100f
            invalidate()
            requestLayout()
        }


    /**
     * updateLayout replaces the system value with that value divided by scale * scaleFactor, so it
     * is compared with distances in bitmap units; a slop of 16 px at 0.5 becomes 32.
     */
    private var touchSlop = 0
    /**
     * Half-transparent stroke for the selection border; onDraw sets its width for each sticker.
     */
    private val borderPaint = Paint().apply {
        this.isAntiAlias = true
        this@CanvasView.scaleX = 1f
        this@CanvasView.scaleY = 1f
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.border_color)
        alpha = 128
    }
    /**
     * Shared scratch state: onDraw fills rect with the selected sticker's bounds and
     * positionHandle reads it for anchors, so handles must be positioned right after that fill.
     * anchorPoint and midPoint are reused by positionHandle.
     */
    private val rect = RectF()
    private var selectionRect = RectF()
    private val anchorPoint = PointF()
    private val midPoint = PointF()
    /**
     * Built with a size of 0 x 0 and the initial empty list; the size setters and setStickerList
     * replace it, since it keeps the values and list it was given.
     */
    private var groupTouchHandler = StickerGroupTouchHandler(initialBitmapWidth, initialBitmapHeight, stickerArrayList)

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        initTouchItems()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * Called by the size setters and setStickerList so the handler gets the current size and list.
     */
    private fun rebuildGroupTouchHandler() {
        groupTouchHandler =
            StickerGroupTouchHandler(_initialBitmapWidth, _initialBitmapHeight, stickerArrayList)
    }

    /**
     * Fits the bitmap into the canvas area and records that area in sizedWidth and sizedHeight.
     * Display 1080 x 2340 with extraHeight 600 gives an area of 1015 x 1653; a 1280 x 720 bitmap
     * then gets min(1653/720, 1015/1280), about 0.793.
     */
    private fun getAspectRatioForAdjustingBitmap(): Float {
        sizedWidth = getCanvasWidth()
        sizedHeight = getCanvasHeight()
        return min(
            sizedHeight / dynamicHeight.toFloat(),
            sizedWidth / dynamicWidth.toFloat()
        )
    }

    /**
     * Ratio of the current display size to the initial one, 1 while they are equal; the result
     * passes through unchanged after logging.
     */
    private fun getAspectRatioForAdjustingBottomSheet(): Float {
        return min(
            displayHeight / initialDisplayHeight.toFloat(),
            displayWidth / initialDisplayWidth.toFloat()
        ).also {
            Log.d(
                "_aspectRatio",
                "getAspectRatioForAdjustingBitmap: $displayWidth $dynamicWidth ${displayHeight / initialDisplayHeight.toFloat()} ${displayWidth / initialDisplayWidth.toFloat()}"
            )
        }
    }

    /**
     * 95% of the display height left after extraHeight; the width below uses 94% of the display
     * width.
     */
    private fun getCanvasHeight() = ((displayHeight - Math.ceil(extraHeight.toDouble()))*0.95).toInt()
    private fun getCanvasWidth() = (displayWidth.toFloat()*0.94).toInt()

    /**
     * How many times the bitmap fits the whole display, ignoring margins and extraHeight.
     */
    private fun getScaleFactorForAdjustingBottomsheet(): Float {
        return min(
            displayHeight / dynamicHeight.toFloat(),
            displayWidth / dynamicWidth.toFloat()
        )
    }

    /**
     * Same computation as getAspectRatioForAdjustingBitmap; onMeasure calls it with dynamicWidth
     * and dynamicHeight as they are before it scales them.
     */
    private fun getScaleFactorForAdjustingTemplate(): Float {
        sizedWidth = getCanvasWidth()
        sizedHeight = getCanvasHeight()
        return min(
            sizedHeight / dynamicHeight.toFloat(),
            sizedWidth / dynamicWidth.toFloat()
        )
    }

    /**
     * frame 1 marks the sticker as the frame, which then gets the highest zIndex. A BaseGradient
     * gets zIndex 0 and replaces a different gradient at index 0: adding g2 to [g1, a] gives [g1,
     * a, g2], then [a, g2], and the next onDraw sorts g2 first. Other stickers get the last index.
     */
    fun addSticker(frame: Int, sticker: Sticker) {
        Log.d("_frameSticker", "addStickerImmediately: $frame")
        when (frame) {
            1 -> this.frameSticker = sticker
        }
        this.stickerArrayList.add(sticker)
        this.frameSticker?.zIndex = this.stickerArrayList.lastIndex
        if (sticker is BaseGradient) {
            if (this.stickerArrayList[0] !== sticker && this.stickerArrayList[0] is BaseGradient) this.stickerArrayList.removeAt(0)
            sticker.zIndex = 0
        } else sticker.zIndex = this.stickerArrayList.lastIndex
        invalidate()
    }
    /**
     * Divides handle radius, padding, tolerance and size by factor so handles keep their on-screen
     * size under the canvas scale: factor 2 halves them. Callers pass either an absolute factor
     * right after initTouchItems or the ratio of new to old zoom. hitBounds is reset to start at
     * 0,0 with the rounded-up size.
     */
    fun scaleTouchItems(factor: Float) {
        for (item in touchItems) {
            val inverseScale = 1 / factor

            // Scale and update touch item properties
            item.setRadius(item.radius * inverseScale)
            item.setPadding(item.padding * inverseScale)
            item.touchTolerance *= inverseScale
            item.scale = inverseScale

            // Ceil width and height
            val ceilWidth = ceil(item.width.toDouble()).toInt()
            val ceilHeight = ceil(item.height.toDouble()).toInt()

            // Fill the bounding rectangle
            item.hitBounds.set(
                DEFAULT_VALUE, DEFAULT_VALUE,
                ceilWidth, ceilHeight
            )
        }
    }

    /**
     * Builds fresh handles from drawables; a missing drawable leaves that handle without one.
     * touchItems is cleared first so repeated calls from updateLayout do not pile up, and it ends
     * up holding the four corners, then rotate and delete.
     */
    fun initTouchItems() {
        val topLeftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle)

        val topLeft = ShadowSettingsAlt().apply {
            if (topLeftDrawable != null) setDrawable(topLeftDrawable)
            state = HotspotHandler.State.TOP_LEFT
            nextListener = ViewUtils()
        }

        val topRightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle)

        val topRight = ShadowSettingsAlt().apply {
            if (topRightDrawable != null) setDrawable(topRightDrawable)
            state = HotspotHandler.State.TOP_RIGHT
            nextListener = ViewUtils()
        }

        val bottomLeftDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle)

        val bottomLeft = ShadowSettingsAlt().apply {
            if (bottomLeftDrawable != null) setDrawable(bottomLeftDrawable)
            state = HotspotHandler.State.BOTTOM_LEFT
            nextListener = ViewUtils()
        }

        val bottomRightDrawable = ContextCompat.getDrawable(context, R.drawable.ic_circle)

        val bottomRight = ShadowSettingsAlt().apply {
            if (bottomRightDrawable != null) setDrawable(bottomRightDrawable)
            state = HotspotHandler.State.BOTTOM_RIGHT
            nextListener = ViewUtils()
        }

        val resizeIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_resize)

        val resizeHandle = ShadowSettings().apply {
            if (resizeIcon != null) setDrawable(resizeIcon)
            state = HotspotHandler.State.BOTTOM_RIGHT
            nextListener = ViewUtils()
        }

        val flipIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_flip)

        val flip = ShadowSettings().apply {
            if (flipIcon != null) setDrawable(flipIcon)
            state = HotspotHandler.State.TOP_RIGHT
            nextListener = CollectionUtils()
        }

        val rotateIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_rotate)

        val rotate = ShadowSettings().apply {
            if (rotateIcon != null) setDrawable(rotateIcon)
            state = HotspotHandler.State.BOTTOM_MIDDLE
            nextListener = StickerTouchHandler(1)
        }

        val deleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_action_delete)

        val delete = ShadowSettings().apply {
            if (deleteIcon != null) setDrawable(deleteIcon)
            state = HotspotHandler.State.BOTTOM_MIDDLE_RIGHT
            nextListener = StickerTouchHandler(0)
        }

        val multiSizeDrawable = ContextCompat.getDrawable(context, R.drawable.ic_action_resize)

        val multiSelectResize = ShadowSettings().apply {
            if (multiSizeDrawable != null) setDrawable(multiSizeDrawable)
            state = HotspotHandler.State.BOTTOM_MIDDLE_RIGHT
            nextListener = groupTouchHandler
        }

        touchItems.apply {
            clear()
            add(topLeft)
            add(topRight)
            add(bottomLeft)
            add(bottomRight)
            add(rotate)
            add(delete)
        }
    }
    /**
     * Places one handle for the selected sticker. It picks an anchor on rect by the handle state,
     * maps it through the sticker's matrix, and moves it 1.5 handle heights outward along the
     * sticker's rotated downward direction. For the bottom-middle handles it also moves it
     * sideways by 0.75 handle widths. The handle matrix then rotates with the sticker's top edge
     * and centers the handle on the result. rect must already hold this sticker's bounds.
     */
    fun positionHandle(item: CircleTouchItem, sticker: Sticker) {
        val state = item.state
        val r = rect
        val p = anchorPoint
        // States are matched by ordinal; a state not listed leaves anchorPoint at its previous
        // value. BOTTOM_MIDDLE and BOTTOM_MIDDLE_RIGHT share the bottom-center anchor and are told
        // apart further down.
        when (state.ordinal) {
            HotspotHandler.State.TOP_LEFT.ordinal -> {
                p.set(r.left, r.top)
            }

            HotspotHandler.State.TOP_RIGHT.ordinal -> {
                p.set(r.right, r.top)
            }

            HotspotHandler.State.BOTTOM_LEFT.ordinal -> {
                p.set(r.left, r.bottom)
            }

            HotspotHandler.State.BOTTOM_RIGHT.ordinal -> {
                p.set(r.right, r.bottom)
            }

            HotspotHandler.State.MIDDLE_TOP.ordinal -> {
                val middle = r.centerX()
                p.set(middle, r.top)
            }

            HotspotHandler.State.MIDDLE_BOTTOM.ordinal -> {
                val middle = r.centerX()
                p.set(middle, r.bottom)
            }

            HotspotHandler.State.MIDDLE_LEFT.ordinal -> {
                val middle = r.centerY()
                p.set(r.left, middle)
            }

            HotspotHandler.State.MIDDLE_RIGHT.ordinal -> {
                val middle = r.centerY()
                p.set(r.right, middle)
            }

            HotspotHandler.State.BOTTOM_MIDDLE.ordinal -> {
                val middle = r.centerX()
                p.set(middle, r.bottom)
            }

            HotspotHandler.State.BOTTOM_MIDDLE_RIGHT.ordinal -> {
                val middle = r.centerX()
                p.set(middle, r.bottom)
            }
        }

        val bounds = sticker.bounds
        // Map points from the sticker's coordinate system to canvas coordinates
        sticker.fillBounds(bounds) // refill the bounds
        // The angle of the mapped top edge rotates the handle itself: top corners at (0,0) and
        // (10,10) give 45 degrees.
        val topLeftPoint = sticker.mapPoint(PointF(bounds.left, bounds.top))
        val topRightPoint = sticker.mapPoint(PointF(bounds.right, bounds.top))
        // rotation of the sticker's top edge
        val stickerRotation = Math.toDegrees(
            atan2(
                (topRightPoint.y - topLeftPoint.y).toDouble(),
                (topRightPoint.x - topLeftPoint.x).toDouble()
            )
        ).toFloat()

        midPoint.set(sticker.mapPoint(p))

        // Offset of 1.5 handle heights. The handle size is already in bitmap units (scaleTouchItems
        // divides it by the zoom), so the on-screen gap stays constant at any zoom.
        val deltaY = 1.5f * item.height.toFloat()
        val imagePoint = PointF(midPoint.x, midPoint.y + deltaY)
        // Sticker rotation negated and wrapped into 0..360: an angle of 30 gives 330.
        val imageRotation =
            (-ViewUtils.getRotationAngle(sticker.matrix).toDouble() + 360) % 360

        val tempDistance = PointF(
            imagePoint.x - midPoint.x,
            imagePoint.y - midPoint.y
        )
        // imagePoint differs from midPoint only in y, so this distance equals deltaY.
        val offsetDistance = sqrt(
            tempDistance.y.toDouble() * tempDistance.y
                    + tempDistance.x.toDouble() * tempDistance.x
        ).toFloat()

        // Consider all transformations to calculate the new position
        val newX = imagePoint.x + (sin(Math.toRadians(imageRotation)).toFloat() * offsetDistance)
        val newY = imagePoint.y - (offsetDistance * (1 - cos(Math.toRadians(imageRotation))).toFloat())

        // The result is midPoint plus (d sin a, d cos a), with d = deltaY and a = imageRotation:
        // at 0 the handle sits d below the anchor, at 90 it sits d to the right.
        imagePoint.set(newX, newY)

        // Moves the right-hand bottom handle along the rotated edge: with s = 0.75 width the point
        // ends at (x + s cos a, y - s sin a), so at 0 degrees it sits s to the right.
        if (item.state == HotspotHandler.State.BOTTOM_MIDDLE_RIGHT) {
            val extraSpacing = 0.75f * item.width.toFloat()
            val spacedPoint = PointF(
                imagePoint.x + extraSpacing,
                imagePoint.y
            )
            val rotation: Double =
                (-ViewUtils.getRotationAngle(sticker.matrix).toDouble() + 360) % 360
            val transformedWidth: Float = sqrt(
                (spacedPoint.y - imagePoint.y).toDouble() *
                        (spacedPoint.y - imagePoint.y) +
                        (spacedPoint.x - imagePoint.x).toDouble() *
                        (spacedPoint.x - imagePoint.x)
            ).toFloat()
            val applyTranslation =
                spacedPoint.x - (1 - cos(Math.toRadians(rotation))).toFloat() * transformedWidth
            val applyTranslationY =
                spacedPoint.y - transformedWidth * sin(Math.toRadians(rotation)).toFloat()
            spacedPoint.set(applyTranslation, applyTranslationY)
            midPoint.set(spacedPoint)
        }

        // Mirror of the case above: the point ends at (x - s cos a, y + s sin a), so the rotate
        // and delete handles lie on opposite sides of the same point.
        if (item.state == HotspotHandler.State.BOTTOM_MIDDLE) {
            val extraSpacing = 0.75f * item.width.toFloat()
            val spacedPoint = PointF(
                imagePoint.x - extraSpacing,
                imagePoint.y
            )
            val rotation: Double =
                (-ViewUtils.getRotationAngle(sticker.matrix).toDouble() + 360) % 360
            val transformedWidth: Float = sqrt(
                (spacedPoint.y - imagePoint.y).toDouble() *
                        (spacedPoint.y - imagePoint.y) +
                        (spacedPoint.x - imagePoint.x).toDouble() *
                        (spacedPoint.x - imagePoint.x)
            ).toFloat()
            val applyTranslation =
                spacedPoint.x + (1 - cos(Math.toRadians(rotation))).toFloat() * transformedWidth
            val applyTranslationY =
                spacedPoint.y + transformedWidth * sin(Math.toRadians(rotation)).toFloat()
            spacedPoint.set(applyTranslation, applyTranslationY)
            midPoint.set(spacedPoint)
        }
        // The matrix is rebuilt from identity each time so earlier placements do not add up;
        // translating by half the size centers the handle on position.
        val position = item.position
        position.set(midPoint)
        item.matrix.reset()
        item.rotateMatrix(stickerRotation, 2)
        item.matrix.postTranslate(
            position.x - item.width.toFloat() / 2f,
            position.y - item.height.toFloat() / 2f
        )
    }


    /**
     * Renders the view at the given pixel width, keeping the view's height-to-width ratio: a
     * 1015-pixel-wide view rendered at 2030 is drawn at scale 2. saveMode is set around draw so
     * onDraw leaves out the selection border and handles. A zero requested width or computed
     * height yields a 1 x 1 bitmap.
     */
    fun renderToBitmap(width: Int): Bitmap {
        val scale = width / this.width.toFloat()
        val height = (this.height * scale).toInt()
        if (height == 0 || width == 0) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        c.scale(scale, scale)
        saveMode = true
        draw(c)
        saveMode = false
        return b
    }

    /**
     * Executes the action, then syncs the canvas with its state. For DO, the targets of a
     * StatefulCommand or of each command in a CompositeCommand are appended and given z-indices;
     * UNDO clears the selection. A recorded action drops any redo entries, is appended, sets
     * canUndo and clears canRedo: history [a, b, c] at index 0 plus d becomes [a, d] at index 1.
     */
    fun applyAction(action: EditAction) {
        action.execute()

        when (action.getState()) {
            EditAction.State.DO -> {
                val list = when (action) {
                    is StatefulCommand<*> -> {
                        listOf(action.getTarget())
                    }
                    is CompositeCommand -> {
                        action.getCommands().map { it.getTarget() }
                    }
                    else -> emptyList()
                }

                // Gradients go to zIndex 0, replacing a different gradient at index 0. An
                // ImageSticker goes just under the frame: adding img to [g, frame] gives frame 2
                // and img 1, so the sorted order is [g, img, frame]. Others go on top, and each
                // target not at zIndex 0 becomes the selection.
                for (sticker in list) {
                    stickerArrayList.add(sticker)
                    if (sticker is BaseGradient) {
                        if (this.stickerArrayList[0] !== sticker && this.stickerArrayList[0] is BaseGradient) this.stickerArrayList.removeAt(0)
                        sticker.zIndex = 0
                    } else if (sticker is ImageSticker) {
                        this.frameSticker?.zIndex = this.stickerArrayList.lastIndex
                        sticker.zIndex = stickerArrayList.lastIndex - 1
                    } else sticker.zIndex = this.stickerArrayList.lastIndex
                    if (sticker.zIndex != 0) mutableCurrentSticker.value = sticker

                }
            }
            EditAction.State.UNDO -> {
                mutableCurrentSticker.value = null
            }
            else -> {}
        }


        if (action.shouldRecord()) {
            // When a new state is sent after some undo is performed
            while (historyIndex < commandHistory.lastIndex) {
                commandHistory.removeLast()
            }
            commandHistory.add(action)
            ++historyIndex
            mutableCanUndo.value = true
            mutableCanRedo.value = false
        }
        invalidate()
    }

    /**
     * Order matters here. The display size is reset first, and the bitmap size is stored before
     * the fit ratio is computed from it. Handles are rebuilt before scaleTouchItems shrinks them
     * from their fresh size. A snap distance of 10 screen pixels becomes 20 bitmap units at scale
     * * scaleFactor 0.5, and the zero check avoids dividing by zero. requestLayout lets onMeasure
     * compute the on-screen size.
     */
    fun updateLayout(height: Int, width: Int, extraHeight: Float) {
        displayHeight = initialDisplayHeight
        displayWidth = initialDisplayWidth
        initialBitmapWidth = width
        initialBitmapHeight = height
        dynamicWidth = initialBitmapWidth
        dynamicHeight = initialBitmapHeight
        this.extraHeight = extraHeight
        aspectRatio = getAspectRatioForAdjustingBitmap()
        Log.d(
            "aspectRatio",
            "adjustViewLayoutForHalfCollapsedState: $aspectRatio"
        )
        initTouchItems()
        scaleFactor = aspectRatio
        scaleTouchItems(scale * scaleFactor)
        if (scale * scaleFactor != 0f) {
            GridSettings.snapDistance =
                (10f / (scale * scaleFactor)).toInt()
            touchSlop =
                (ViewConfiguration.get(context).scaledTouchSlop / (scale * scaleFactor)).toInt()
        }
        backgroundSticker.width = width.toDouble()
        backgroundSticker.height = height.toDouble()
        requestLayout()
        invalidate()
    }

    /**
     * Width over height of the last fitted area; after onMeasure this is the measured view's
     * ratio.
     */
    val ratio: Float
        get() {
            Log.d(
                "CanvasView",
                "adjustViewLayoutForHalfCollapsedState: $sizedWidth $sizedHeight"
            )
            return sizedWidth.toFloat() / sizedHeight.toFloat()
        }

    /**
     * A new list holding only the ACTIVE stickers, in the current list order.
     */
    val layers: List<Sticker>
        get() = stickerArrayList.filter { it.connectionState == ConnectionState.ACTIVE }

    /**
     * Draws in bitmap units under a scale of scale * scaleFactor. The background comes first, then
     * the active, unlocked stickers in zIndex order. A second pass draws the border and handles of
     * the selected sticker unless saveMode is set, and guide lines follow while touchState is
     * DRAG.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.scale(scale * scaleFactor, scale * scaleFactor)
        backgroundSticker.draw(canvas)
        // ZOrderComparator puts lower zIndex first; the sort is stable, so stickers with equal
        // zIndex keep their list order.
        if (stickerArrayList.size > 1) stickerArrayList.sortWith(ZOrderComparator())
        synchronized(stickerArrayList) {
            for (sticker in stickerArrayList) {
                if (sticker.connectionState == ConnectionState.ACTIVE) {
                    if (!sticker.locked) {
                        sticker.draw(canvas)
                    }
                }
            }

            for (sticker in stickerArrayList) {
                if (sticker == mutableCurrentSticker.value && !saveMode) {
                    if (sticker.connectionState == ConnectionState.ACTIVE) {
                        sticker.fillBounds(rect)
                        // selectionRect refers to the same object as rect, so the padding added
                        // for text stickers also widens the rect that positionHandle reads. The
                        // padding is in sticker units, because the rect is drawn after concat.
                        selectionRect = rect
                        if (sticker is TextSticker) selectionRect.let {
                            it.left -= 30f
                            it.top -= 10f
                            it.right += 30f
                            it.bottom += 10f
                        }
                        val matrix = sticker.matrix
                        // Restoring to this count in finally keeps the sticker matrix from leaking
                        // into the handle drawing below, even if drawing throws.
                        val count = canvas.save()
                        canvas.concat(matrix)
                        try {
                            val values = FloatArray(9)
                            sticker.matrix.getValues(values)
                            // hypot of scale-x and skew-y is the length the matrix gives a unit x
                            // vector, so dividing by it keeps the border 8 canvas units wide: a
                            // sticker scaled by 2 at any angle gets a stroke of 4.
                            borderPaint.strokeWidth =
                                8f / hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y])
                            canvas.drawRect(selectionRect, borderPaint)
                        } finally {
                            canvas.restoreToCount(count)
                        }
                        // Handles are drawn in canvas coordinates, after restore, and positioned
                        // from the rect filled above.
                        for (item in touchItems) {
                            positionHandle(item, sticker)
                            item.draw(canvas)
                        }
                    }
                }
            }
        }

        // draw grid
        if (touchState == TouchState.DRAG) {
            // touchState is DRAG from ACTION_DOWN over a sticker or the background. World lines
            // sit at 0, half and full size, for example 0, 640 and 1280 for a 1280-wide bitmap,
            // and a value must match exactly to draw a line.
            val selection = currentSticker.value
            if (selection != null) {
                val worldXCenters = listOf(0, initialBitmapWidth / 2, initialBitmapWidth)
                val worldYCenters = listOf(0, initialBitmapHeight / 2, initialBitmapHeight)
                val width: Float = initialBitmapWidth.toFloat()
                val height: Float = initialBitmapHeight.toFloat()
                // Values in yPoints are matched against heights and drawn as horizontal lines at
                // that height.
                selection.yPoints.forEach { point ->
                    worldYCenters.forEach {
                        if (point == it) {
                            val xCenter = it.toFloat()
                            canvas.drawLine(0f, xCenter, width, xCenter, GridSettings.gridPaint)
                        }
                    }
                }
                // horizontal snapping
                for (interestedSticker in stickerArrayList.filter { it != selection && it.connectionState == ConnectionState.ACTIVE }) {
                    // For each other active sticker, equal yPoints of both produce a horizontal
                    // line spanning from the leftmost to the rightmost edge of the two rects.
                    val selectionBound = RectF()
                    val itemBound = RectF()
                    selection.fillRect(selectionBound)
                    interestedSticker.fillRect(itemBound)
                    val minX = min(selectionBound.left, itemBound.left)
                    val maxX = max(selectionBound.right, itemBound.right)

                    selection.yPoints.forEach { point ->
                        interestedSticker.yPoints.forEach {
                            if (point == it) {
                                val xCenter = point.toFloat()
                                canvas.drawLine(minX, xCenter, maxX, xCenter, GridSettings.gridPaint)
                            }
                        }
                    }
                }

                // Values in xPoints are matched against widths and drawn as vertical lines.
                selection.xPoints.forEach { point ->
                    worldXCenters.forEach {
                        if (point == it) {
                            val yCenter = it.toFloat()
                            canvas.drawLine(yCenter, 0f, yCenter, height, GridSettings.gridPaint)
                        }
                    }
                }
                // vertical snapping
                for (interestedSticker in stickerArrayList.filter { it != selection && it.connectionState == ConnectionState.ACTIVE }) {

                    // Same as the horizontal pass, with xPoints giving vertical lines from the
                    // topmost to the bottommost edge of both rects.
                    val selectionBound = RectF()
                    val itemBound = RectF()
                    selection.fillRect(selectionBound)
                    interestedSticker.fillRect(itemBound)
                    val minY = min(selectionBound.top, itemBound.top)
                    val maxY = max(selectionBound.bottom, itemBound.bottom)
                    selection.xPoints.forEach { point ->
                        interestedSticker.xPoints.forEach {
                            if (point == it) {
                                val yCenter = point.toFloat()
                                canvas.drawLine(yCenter, minY, yCenter, maxY, GridSettings.gridPaint)
                            }
                        }
                    }
                }
            }

        }
        canvas.restore()
    }

    /**
     * Fits the bitmap into the screen area and uses the result as the measured size, ignoring the
     * measure specs: 1280 x 720 with scale 1 and ratio about 0.793 gives 1015 x 570. The result
     * replaces dynamicWidth, dynamicHeight and the sized values that ratio reads.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        aspectRatio = getScaleFactorForAdjustingTemplate()
        dynamicWidth = (scale * dynamicWidth * aspectRatio).toInt()
        dynamicHeight = (scale * dynamicHeight * aspectRatio).toInt()

        setMeasuredDimension(dynamicWidth, dynamicHeight)
        sizedWidth = dynamicWidth
        sizedHeight = dynamicHeight

        invalidate()
    }

    /**
     * Pointer phase from the last event: 1 after ACTION_DOWN, 2 after a second pointer goes down,
     * 3 after a pointer lifts from two, 4 after ACTION_UP or cancel.
     */
    var pointerAction = 4
    /**
     * The two pointer positions and their distance when the pinch started; reset to null whenever
     * fewer than two pointers remain.
     */
    var pinchPoints: Pair<PointF, PointF>? = null
    var pinchStartDistance = 0f
    /**
     * Total pinch zoom of the view, kept at 1 or more; lastZoom is the previous value, used to
     * rescale handles by the change only. The offsets accumulate the pan in whole pixels.
     */
    var zoom = 1f
    var translationXOffset = 0
    var translationYOffset = 0
    /**
     * Set only while renderToBitmap draws, to leave out the selection decoration.
     */
    private var saveMode = false
    var lastZoom = 1f
    /**
     * Two-pointer events zoom and pan the view itself. While pointerAction is 2 or 3 nothing else
     * happens, so after one finger of a pinch lifts, the other one does not drag until the next
     * ACTION_DOWN. Single-pointer events select on ACTION_DOWN, move through the chosen handle or
     * groupTouchHandler on ACTION_MOVE, and finish on ACTION_UP or ACTION_CANCEL.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            pointerAction = 2
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (event.pointerCount == 2) {
                pointerAction =
                    3
            }
        } else if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            pointerAction = 1
        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            pointerAction =
                4
        }
        if (event.pointerCount < 2) {
            pinchPoints = null
        } else {
            // Pinch positions are divided by scaleFactor alone, unlike single-touch points, which
            // also divide by scale.
            val firstPointX = event.getX(0) / scaleFactor
            val firstPointY = event.getY(0) / scaleFactor
            val secondPointX = event.getX(1) / scaleFactor
            val secondPointY = event.getY(1) / scaleFactor
            if (pinchPoints == null) {
                pinchPoints = Pair(
                    PointF(firstPointX, firstPointY),
                    PointF(secondPointX, secondPointY)
                )
                pinchStartDistance = sqrt(
                    (firstPointX - secondPointX).toDouble()
                        .pow(2.0) + (firstPointY - secondPointY).toDouble().pow(2.0)
                ).toFloat()
            } else {
                val distanceX = firstPointX - secondPointX
                val distanceY = firstPointY - secondPointY
                val distance = sqrt(
                    distanceX.toDouble().pow(2.0) + distanceY.toDouble().pow(2.0)
                ).toFloat()
                val difference = distance - pinchStartDistance
                // Zoom step from the growth of the pointer distance since the pinch started,
                // relative to view width: width 1000 and 50 more pixels multiply zoom by 1.05.
                // This local value hides the scaleFactor field.
                val scaleFactor = (width + difference) / width
                zoom *= scaleFactor
                if (zoom < 1f) {
                    zoom = 1f
                }
                // Pan step: per axis, the smaller displacement of the two pointers from their
                // start positions, truncated to whole pixels and added to the offsets.
                val p = PointF(
                    min(
                        firstPointX - pinchPoints!!.first.x,
                        secondPointX - pinchPoints!!.second.x
                    ),
                    min(
                        firstPointY - pinchPoints!!.first.y,
                        secondPointY - pinchPoints!!.second.y
                    )
                )
                val x = p.x.toInt()
                val y = p.y.toInt()
                translationXOffset += x
                translationYOffset += y
                translationX = translationXOffset.toFloat()
                translationY = translationYOffset.toFloat()
                scaleX = zoom
                scaleY = zoom
                // Zoom going from 1.0 to 1.05 shrinks handles by 1/1.05, so they keep their
                // apparent size on the scaled view.
                scaleTouchItems(zoom.div(lastZoom))
                lastZoom = zoom
                invalidate()
            }
        }
        if (pointerAction == 2 || pointerAction == 3) {
            return true
        } else {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isMoved = false
                    touchState = TouchState.DRAG
                    lastTouchPoint.set(
                        event.x / (this.scale * scaleFactor),
                        event.y / (this.scale * scaleFactor)
                    )

                    // check handles coordinates; they exist only where onDraw placed them, around a
                    // shown sticker of the list
                    val withHandles = currentSticker.value.let {
                        it != null && it.connectionState == ConnectionState.ACTIVE && stickerArrayList.contains(it)
                    }
                    // find returns the first handle in touchItems order whose area holds the
                    // point, using the positions from the last draw.
                    activeTouchItem = if (!withHandles) null else touchItems.find { touchItem ->
                        touchItem.contains(lastTouchPoint)
                    }
                    val touchedItem = activeTouchItem
                    if (touchedItem != null) {
                        touchState = TouchState.HANDLE
                    } else {
                        var currentSelection: Sticker? = null
                        // check sticker coordinate
                        val iterator = stickerArrayList.asReversed().iterator()
                        // The reversed view walks from the top of the drawing order, so the
                        // topmost hit wins; inactive, locked and frame stickers are passed over.
                        while (iterator.hasNext()) {
                            val item = iterator.next()
                            if (item.connectionState != ConnectionState.INACTIVE && !item.locked && item != frameSticker && item.contains(
                                    lastTouchPoint
                                )
                            ) {
                                currentSelection = item
                                break
                            }
                        }
                        // A touch on no sticker selects the background layer.
                        if (currentSelection == null) currentSelection = backgroundSticker
                        mutableCurrentSticker.value = currentSelection
                    }

                    mutableCurrentSticker.value?.let {
                        downMatrix.set(it.matrix)
                        stickerMidPoint.set(it.center)
                    }
                    // The handle acts only once that reference is taken.
                    if (touchState == TouchState.HANDLE) {
                        touchedItem?.onTouchDown(this@CanvasView, event)
                    }

                    invalidate()
                    return true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    SystemClock.uptimeMillis()

                    // A cancelled touch that never moved does not count as a tap on the handle.
                    if (touchState == TouchState.HANDLE && (isMoved || event.actionMasked == MotionEvent.ACTION_UP)) {
                        activeTouchItem?.run {
                            onTouchUp(this@CanvasView, event)
                        }
                    }
                    // A release without movement on a selection becomes TAP, which also keeps
                    // groupTouchHandler from seeing it below.
                    if (touchState == TouchState.DRAG) {
                        if (!isMoved && currentSticker.value != null) {
                            // a tap on a selected sticker, not a drag
                            touchState =
                                TouchState.TAP
                        }
                    }
                    // Reached after a move past the slop, or when nothing is selected, since an
                    // unmoved touch on a selection became TAP.
                    if (touchState == TouchState.DRAG) {
                        groupTouchHandler.onTouchUp(this@CanvasView, event)
                    }

                    // Every up or cancel ends in IDLE, which hides the guide lines on the next
                    // draw.
                    touchState = TouchState.IDLE
                    invalidate()

                }


                MotionEvent.ACTION_MOVE -> {
                    // Touch never moves the background layer. The distance is the sum of the x and
                    // y offsets from the down point: dx 10 and dy 8 give 18, compared with
                    // touchSlop. isMoved stays true until the next ACTION_DOWN.
                    if (currentSticker.value != null && currentSticker.value !is BaseGradient) {
                        // once the pointer has moved further than the touch slop from the
                        // initial touch point, the sticker starts moving
                        val moveDistance = abs(
                            event.x / (this.scale * scaleFactor) -
                                    lastTouchPoint.x
                        ) +
                                abs(
                                    event.y / (this.scale * scaleFactor) -
                                            lastTouchPoint.y
                                )

                        if (moveDistance > touchSlop) {
                            isMoved = true
                        }

                        if (isMoved) {
                            // HANDLE and DRAG forward every move once the slop has been passed;
                            // TAP and IDLE do nothing.
                            when (touchState) {
                                TouchState.HANDLE -> activeTouchItem?.run {
                                    onTouchMove(this@CanvasView, event)
                                }

                                TouchState.DRAG -> {
                                    groupTouchHandler.onTouchMove(this@CanvasView, event)
                                }

                                else -> {}
                            }

                            invalidate()
                        }
                    }
                }
            }
            return true
        }

    }


    /**
     * Only a selected TextSticker takes the typeface; the view is redrawn regardless.
     */
    fun setFontTypeface(textTypeface: String) {
        val sticker = currentSticker.value
        if (sticker is TextSticker) {
            sticker.fontTypeface = textTypeface
        }
        invalidate()
    }

    /**
     * Swaps the drawable of the background layer and redraws.
     */
    fun setBackgroundImage(drawable: Drawable) {
        backgroundSticker.setDrawable(drawable)
        invalidate()
    }

    /**
     * The group touch handler is rebuilt because it was built with the previous list.
     */
    fun setStickerList(list: MutableList<Sticker>) {
        stickerArrayList = list
        rebuildGroupTouchHandler()
        invalidate()
    }

    /**
     * Sets the path only when the selection is a BackgroundImage; no redraw is requested.
     */
    fun setStickerPath(path: String) {
        val current = currentSticker.value
        if (current is BackgroundImage) {
            current.path = path
        }
    }

    fun setListener(listener: CanvasListener) {
    }

    /**
     * IDLE between touches; DRAG from ACTION_DOWN over a sticker or the background; HANDLE when a
     * handle was hit; TAP briefly on an unmoved release.
     */
    private enum class TouchState { IDLE, TAP, HANDLE, DRAG }

    companion object {
        /**
         * Zero, used as the initial bitmap size and as the origin of handle hit bounds.
         */
        const val DEFAULT_VALUE = 0
    }
}
