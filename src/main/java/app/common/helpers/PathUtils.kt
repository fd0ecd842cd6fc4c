/*
 * Collects several unrelated helpers in one singleton: two-finger touch math, point distance and
 * interpolation, a point-in-polygon test, a navigation-hierarchy check, attribute-id arrays,
 * marker symbols and a Glide transcoder from GIF drawables to raw bytes. Its largest part builds
 * the polygon pieces of 25 collage layouts. createPieceShapes first stores the requested size in
 * unitWidth and unitHeight, then builds layouts 0 to 19 inline and takes layouts 20 to 24 from the
 * create*Shapes helpers, which read those same two fields. That shared state sets the call order:
 * a helper called on its own uses whatever size was stored last, or 1.0 by 1.0 if
 * createPieceShapes has never run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.common.helpers

import android.graphics.PointF
import android.view.MotionEvent
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.charu.photo_frame_collage_maker.R
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.ByteBufferUtil
import kotlinx.coroutines.internal.Symbol
import points.PointList
import util.CollectionUtils
import kotlin.math.sqrt

/**
 * As a ResourceTranscoder from GifDrawable to ByteArray, this object can also be handed to Glide
 * wherever a GIF needs to be delivered as a byte array.
 */
object PathUtils : ResourceTranscoder<GifDrawable, ByteArray> {

    /**
     * Width of the layout currently being built, in the caller's units. createPieceShapes
     * overwrites it on every call. The create*Shapes helpers read it when they run, so their
     * output scales with the last size stored here.
     */
    @JvmField
    var unitWidth: Float = 1.0f

    /**
     * Height counterpart of unitWidth, with the same lifecycle. At the default of 1.0, the helpers
     * produce shapes in a unit square.
     */
    @JvmField
    var unitHeight: Float = 1.0f

    /**
     * Each of these five fields is its own Symbol instance, so code comparing by reference can
     * tell them apart. The file-level Suppress annotation is what lets this file reference
     * kotlinx.coroutines.internal.Symbol.
     */
    @JvmField
    val completingAlready: Any = Symbol("COMPLETING_ALREADY")

    @JvmField
    val completingWaitingChildren: Any = Symbol("COMPLETING_WAITING_CHILDREN")

    @JvmField
    val completingRetry: Any = Symbol("COMPLETING_RETRY")

    @JvmField
    val tooLateToCancel: Any = Symbol("TOO_LATE_TO_CANCEL")

    @JvmField
    val sealed: Any = Symbol("SEALED")

    /**
     * Ordered list of attribute ids that mixes framework attributes from android.R.attr with app
     * attributes from R.attr.
     */
    @JvmField
    val recyclerViewAttrs = intArrayOf(
        android.R.attr.orientation,
        android.R.attr.clipToPadding,
        android.R.attr.descendantFocusability,
        R.attr.fastScrollEnabled,
        R.attr.fastScrollHorizontalThumbDrawable,
        R.attr.fastScrollHorizontalTrackDrawable,
        R.attr.fastScrollVerticalThumbDrawable,
        R.attr.fastScrollVerticalTrackDrawable,
        R.attr.layoutManager,
        R.attr.reverseLayout,
        R.attr.spanCount,
        R.attr.stackFromEnd
    )


    // ASCII encoding values of the character Alphabet.
    // In base64 alphabet.
    @JvmField
    val BASE64_ALPHABET = byteArrayOf(
        65,
        66,
        67,
        68,
        69,
        70,
        71,
        72,  //A-H
        73,
        74,
        75,
        76,
        77,
        78,
        79,
        80,  //I-P
        81,
        82,
        83,
        84,
        85,
        86,
        87,
        88,  //Q-X
        89,
        90,                                                         //Y-Z
        97,
        98,
        99,
        100,
        101,
        102,
        103,
        104,  //a-h
        105,
        106,
        107,
        108,
        109,
        110,
        111,
        112,  //i-p
        113,
        114,
        115,
        116,
        117,
        118,
        119,
        120,  //q-x
        121,
        122,                                                        //y-z
        48,
        49,
        50,
        51,
        52,
        53,
        54,
        55,                    //0-7
        56,
        57,
        43,
        47                                        //8-9,+,/
    )


    /**
     * Two app-defined attribute ids, kept in a fixed order.
     */
    @JvmField
    val coordinatorLayoutAttrs = intArrayOf(
        R.attr.keylines,
        R.attr.statusBarBackground
    )

    /**
     * Attribute ids for child layout parameters: one framework attribute (layout_gravity) followed
     * by six app attributes.
     */
    @JvmField
    val layoutParamsAttrs = intArrayOf(
        android.R.attr.layout_gravity,
        R.attr.layout_anchor,
        R.attr.layout_anchorGravity,
        R.attr.layout_behavior,
        R.attr.layout_dodgeInsetEdges,
        R.attr.layout_insetEdge,
        R.attr.layout_keyline
    )

    /**
     * Returns the straight-line distance between the first two pointers of a touch event, measured
     * after dividing every coordinate by scale.
     */
    @JvmStatic
    fun pointerDistance(event: MotionEvent, scale: Float): Float {
        // With one pointer, or with none, there is no second point, so 0 is returned. A caller
        // cannot tell this apart from two pointers that touch at the same spot.
        if (event.pointerCount < 2) return 0.0f
        // Dividing each coordinate by scale gives the distance in unscaled units. For example,
        // pointers at (0,0) and (30,40) with scale 2 give dx = -15 and dy = -20, so the result is
        // 25. A scale of 0 produces infinite or NaN coordinates.
        val dx = (event.getX(0) / scale - event.getX(1) / scale).toDouble()
        val dy = (event.getY(0) / scale - event.getY(1) / scale).toDouble()
        return sqrt(dy * dy + dx * dx).toFloat()
    }

    /**
     * Returns the direction, in degrees, of the vector from pointer 1 to pointer 0. atan2 yields
     * values from -180 to 180.
     */
    @JvmStatic
    fun pointerAngle(event: MotionEvent, scale: Float): Float {
        // atan2 receives dy first and dx second, as it expects. For example, pointer 0 at (10,10)
        // and pointer 1 at (0,0) give atan2(10, 10), which is 45 degrees. A positive scale divides
        // both components equally, so it leaves the angle unchanged.
        return if (event.pointerCount < 2) 0.0F else Math.toDegrees(
            Math.atan2(
                (event.getY(0) / scale - event.getY(1) / scale).toDouble(),
                (event.getX(0) / scale - event.getX(1) / scale).toDouble()
            )
        ).toFloat()
    }


    /**
     * Euclidean distance between two points. For example, (0,0) and (3,4) give 5.
     */
    @JvmStatic
    fun distance(p1: PointF, p2: PointF): Float {
        val dx = p1.x - p2.x
        val dy = p1.y - p2.y
        // The squared sum is computed in Float and only converted to Double for the square root,
        // so very large coordinates lose precision before sqrt runs.
        return sqrt((dy * dy + dx * dx).toDouble()).toFloat()
    }

    /** Builds the polygon pieces of every frame layout, scaled to the given size. */
    @JvmStatic
    fun createPieceShapes(width: Float, height: Float): ArrayList<*> {
        // These two assignments must come before the helper calls at the end of this method,
        // because those helpers read unitWidth and unitHeight instead of taking parameters.
        unitWidth = width
        unitHeight = height
        // One slot per layout index, 0 to 24. Every slot is assigned below before the array is
        // converted, so no null entry remains.
        val lists = arrayOfNulls<ArrayList<*>>(25)
        // These named Float constants keep every fraction below in floating point. For example,
        // unitWidth * two / three with a width of 600 gives 400.
        val one = 1f
        val two = 2f
        val three = 3f
        val four = 4f
        val five = 5f
        val six = 6f
        val seven = 7f
        val eight = 8f
        val nine = 9f
        val eleven = 11f
        val twelve = 12f
        val sixteen = 16f
        // Layout 0 is a single piece covering the whole area, listed clockwise from the top-left
        // corner.
        lists[0] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth, 0F)
            first.addPoint(unitWidth, unitHeight)
            first.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first))
        }
        // Layout 1 is two triangles that share the diagonal from (0,0) to (W,H). The first
        // triangle lies above that diagonal and the second below it.
        lists[1] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth, 0F)
            first.addPoint(unitWidth, unitHeight)
            val second = PointList()
            second.addPoint(0F, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 2 is two vertical halves, split at x = W/2.
        lists[2] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / two, 0F)
            first.addPoint(unitWidth / two, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth / two, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth / two, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 3 is three slanted columns. Their borders run from W/3 at the top to W/6 at the
        // bottom, and from 2W/3 to 5W/6. For example, with W = 600 the first piece spans x from 0
        // to 200 at the top but only 0 to 100 at the bottom.
        lists[3] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / three, 0F)
            first.addPoint(unitWidth / six, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth / three, 0F)
            second.addPoint(unitWidth * two / three, 0F)
            second.addPoint(unitWidth * five / six, unitHeight)
            second.addPoint(unitWidth / six, unitHeight)
            val third = PointList()
            third.addPoint(unitWidth * two / three, 0F)
            third.addPoint(unitWidth, 0F)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth * five / six, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 4 is three equal vertical columns, split at W/3 and 2W/3.
        lists[4] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / three, 0F)
            first.addPoint(unitWidth / three, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth / three, 0F)
            second.addPoint(unitWidth * two / three, 0F)
            second.addPoint(unitWidth * two / three, unitHeight)
            second.addPoint(unitWidth / three, unitHeight)
            val third = PointList()
            third.addPoint(unitWidth * two / three, 0F)
            third.addPoint(unitWidth, 0F)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth * two / three, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 5 is a left half and a right half, each with a notch cut out of it, plus a
        // diamond centred at (W/2, H/2). The diamond's corners sit at W/4, 3W/4, H/4 and 3H/4.
        // Each half's notch follows the matching two sides of the diamond, so the three pieces
        // tile the area without overlap.
        lists[5] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * two / four, 0F)
            first.addPoint(unitWidth * two / four, unitHeight * one / four)
            first.addPoint(unitWidth / four, unitHeight * two / four)
            first.addPoint(unitWidth * two / four, unitHeight * three / four)
            first.addPoint(unitWidth * two / four, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth * two / four, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth * two / four, unitHeight)
            second.addPoint(unitWidth * two / four, unitHeight * three / four)
            second.addPoint(unitWidth * three / four, unitHeight * two / four)
            second.addPoint(unitWidth * two / four, unitHeight * one / four)
            // The diamond lists the same four corners that the two notches use, so its edges
            // coincide exactly with theirs.
            val third = PointList()
            third.addPoint(unitWidth * two / four, unitHeight * one / four)
            third.addPoint(unitWidth * three / four, unitHeight * two / four)
            third.addPoint(unitWidth * two / four, unitHeight * three / four)
            third.addPoint(unitWidth * one / four, unitHeight * two / four)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 6 is two pieces split by a stepped line. The line runs from (5W/8, 0) down to
        // (3W/8, H), with two short horizontal jogs at 3H/8 and 5H/8 between x = 7W/16 and x =
        // 9W/16.
        lists[6] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * five / eight, 0F)
            first.addPoint(unitWidth * seven / sixteen, unitHeight * three / eight)
            first.addPoint(unitWidth * nine / sixteen, unitHeight * three / eight)
            first.addPoint(unitWidth * seven / sixteen, unitHeight * five / eight)
            first.addPoint(unitWidth * nine / sixteen, unitHeight * five / eight)
            first.addPoint(unitWidth * three / eight, unitHeight)
            first.addPoint(0F, unitHeight)
            // The second piece walks the shared stepped border in the reverse order of the first,
            // so both outlines follow the same vertices.
            val second = PointList()
            second.addPoint(unitWidth * five / eight, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth * three / eight, unitHeight)
            second.addPoint(unitWidth * nine / sixteen, unitHeight * five / eight)
            second.addPoint(unitWidth * seven / sixteen, unitHeight * five / eight)
            second.addPoint(unitWidth * nine / sixteen, unitHeight * three / eight)
            second.addPoint(unitWidth * seven / sixteen, unitHeight * three / eight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 7 is two pieces split by a zigzag line. It runs (5W/8, 0) to (3W/8, H/2), then a
        // horizontal jog to (5W/8, H/2), then down to (3W/8, H). The second piece repeats those
        // vertices in reverse.
        lists[7] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * five / eight, 0F)
            first.addPoint(unitWidth * three / eight, unitHeight / two)
            first.addPoint(unitWidth * five / eight, unitHeight / two)
            first.addPoint(unitWidth * three / eight, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth * five / eight, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth * three / eight, unitHeight)
            second.addPoint(unitWidth * five / eight, unitHeight / two)
            second.addPoint(unitWidth * three / eight, unitHeight / two)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 8 is a full-height left half, with the right half split into top and bottom
        // pieces at H/2.
        lists[8] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / two, 0F)
            first.addPoint(unitWidth / two, unitHeight / two)
            // The vertex (W/2, H/2) on the first piece's right edge is collinear with its
            // neighbours, so the piece stays a rectangle. That vertex coincides with the corner
            // shared by the two right-hand pieces.
            first.addPoint(unitWidth / two, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth / two, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight / two)
            second.addPoint(unitWidth / two, unitHeight / two)
            val third = PointList()
            third.addPoint(unitWidth / two, unitHeight / two)
            third.addPoint(unitWidth, unitHeight / two)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth / two, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 9 is a 2 by 2 grid. The pieces are ordered top-left, top-right, bottom-right,
        // bottom-left, which is clockwise rather than row by row.
        lists[9] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / two, 0F)
            first.addPoint(unitWidth / two, unitHeight / two)
            first.addPoint(0F, unitHeight / two)
            val second = PointList()
            second.addPoint(unitWidth / two, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight / two)
            second.addPoint(unitWidth / two, unitHeight / two)
            val third = PointList()
            third.addPoint(unitWidth / two, unitHeight / two)
            third.addPoint(unitWidth, unitHeight / two)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth / two, unitHeight)
            val fourth = PointList()
            fourth.addPoint(0F, unitHeight / two)
            fourth.addPoint(unitWidth / two, unitHeight / two)
            fourth.addPoint(unitWidth / two, unitHeight)
            fourth.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third, fourth))
        }
        // Layout 10 is four pieces divided by slanted lines. The point (5W/8, 3H/4) lies on the
        // line from (3W/8, H/4) to (3W/4, H): two thirds of the way along, x = 3W/8 + 2/3 of 3W/8
        // = 5W/8. Because of this, the edges of the second, third and fourth pieces meet without
        // gaps.
        lists[10] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / four, 0F)
            first.addPoint(unitWidth * three / eight, unitHeight / four)
            first.addPoint(0F, unitHeight * three / four)
            val second = PointList()
            second.addPoint(unitWidth / four, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight / four)
            second.addPoint(unitWidth * five / eight, unitHeight * three / four)
            second.addPoint(unitWidth * three / eight, unitHeight / four)
            val third = PointList()
            third.addPoint(unitWidth * five / eight, unitHeight * three / four)
            third.addPoint(unitWidth, unitHeight / four)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth * three / four, unitHeight)
            val fourth = PointList()
            fourth.addPoint(0F, unitHeight * three / four)
            fourth.addPoint(unitWidth * three / eight, unitHeight / four)
            fourth.addPoint(unitWidth * three / four, unitHeight)
            fourth.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third, fourth))
        }
        // Layout 11 is a slanted left piece bordered by the line from (3W/5, 0) to (2W/5, H). The
        // area to the right of that line is split into top and bottom at H/2.
        lists[11] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * three / five, 0F)
            first.addPoint(unitWidth * two / five, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth * three / five, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight / two)
            // The corner (W/2, H/2) is the midpoint of the slanted border. The horizontal split
            // therefore starts exactly on that line.
            second.addPoint(unitWidth / two, unitHeight / two)
            val third = PointList()
            third.addPoint(unitWidth / two, unitHeight / two)
            third.addPoint(unitWidth, unitHeight / two)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth * two / five, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 12 is three horizontal bands, split at H/3 and 2H/3.
        lists[12] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth, 0F)
            first.addPoint(unitWidth, unitHeight / three)
            first.addPoint(0F, unitHeight / three)
            val second = PointList()
            second.addPoint(0F, unitHeight / three)
            second.addPoint(unitWidth, unitHeight / three)
            second.addPoint(unitWidth, unitHeight * two / three)
            second.addPoint(0F, unitHeight * two / three)
            val third = PointList()
            third.addPoint(0F, unitHeight * two / three)
            third.addPoint(unitWidth, unitHeight * two / three)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 13 is a full-height left half, with the right half split into three equal rows at
        // H/3 and 2H/3.
        lists[13] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / two, 0F)
            first.addPoint(unitWidth / two, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth / two, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight / three)
            second.addPoint(unitWidth / two, unitHeight / three)
            val third = PointList()
            third.addPoint(unitWidth / two, unitHeight / three)
            third.addPoint(unitWidth, unitHeight / three)
            third.addPoint(unitWidth, unitHeight * two / three)
            third.addPoint(unitWidth / two, unitHeight * two / three)
            val fourth = PointList()
            fourth.addPoint(unitWidth / two, unitHeight * two / three)
            fourth.addPoint(unitWidth, unitHeight * two / three)
            fourth.addPoint(unitWidth, unitHeight)
            fourth.addPoint(unitWidth / two, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third, fourth))
        }
        // Layout 14 is two rows of three equal columns.
        lists[14] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth / three, 0F)
            first.addPoint(unitWidth / three, unitHeight / two)
            first.addPoint(0F, unitHeight / two)
            val second = PointList()
            second.addPoint(unitWidth / three, 0F)
            second.addPoint(unitWidth * two / three, 0F)
            second.addPoint(unitWidth * two / three, unitHeight / two)
            second.addPoint(unitWidth / three, unitHeight / two)
            val third = PointList()
            third.addPoint(unitWidth * two / three, 0F)
            third.addPoint(unitWidth, 0F)
            third.addPoint(unitWidth, unitHeight / two)
            third.addPoint(unitWidth * two / three, unitHeight / two)
            // After the top row, which runs left to right, the bottom row continues right to left.
            // So the fourth piece is bottom-right, the fifth bottom-middle and the sixth
            // bottom-left.
            val fourth = PointList()
            fourth.addPoint(unitWidth * two / three, unitHeight / two)
            fourth.addPoint(unitWidth, unitHeight / two)
            fourth.addPoint(unitWidth, unitHeight)
            fourth.addPoint(unitWidth * two / three, unitHeight)
            val fifth = PointList()
            fifth.addPoint(unitWidth / three, unitHeight / two)
            fifth.addPoint(unitWidth * two / three, unitHeight / two)
            fifth.addPoint(unitWidth * two / three, unitHeight)
            fifth.addPoint(unitWidth / three, unitHeight)
            val sixth = PointList()
            sixth.addPoint(0F, unitHeight / two)
            sixth.addPoint(unitWidth / three, unitHeight / two)
            sixth.addPoint(unitWidth / three, unitHeight)
            sixth.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third, fourth, fifth, sixth))
        }
        // Layout 15 is a tall right piece bordered by the line from (2W/5, 0) to (3W/5, H). The
        // area left of that line is split into top and bottom at H/2.
        lists[15] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * two / five, 0F)
            // (W/2, H/2) is the midpoint of the slanted border. For example, with W = 500 and H =
            // 400, the line passes from x = 200 at the top to x = 300 at the bottom and through
            // (250, 200), where the left split meets it.
            first.addPoint(unitWidth / two, unitHeight / two)
            first.addPoint(0F, unitHeight / two)
            val second = PointList()
            second.addPoint(unitWidth * two / five, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth * three / five, unitHeight)
            val third = PointList()
            third.addPoint(0F, unitHeight / two)
            third.addPoint(unitWidth / two, unitHeight / two)
            third.addPoint(unitWidth * three / five, unitHeight)
            third.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 16 is three parallel slanted columns. Each border shifts left by W/5 from top to
        // bottom: 2W/5 to W/5, and 4W/5 to 3W/5.
        lists[16] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * two / five, 0F)
            first.addPoint(unitWidth / five, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth * two / five, 0F)
            second.addPoint(unitWidth * four / five, 0F)
            second.addPoint(unitWidth * three / five, unitHeight)
            second.addPoint(unitWidth / five, unitHeight)
            val third = PointList()
            third.addPoint(unitWidth * four / five, 0F)
            third.addPoint(unitWidth, 0F)
            third.addPoint(unitWidth, unitHeight)
            third.addPoint(unitWidth * three / five, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second, third))
        }
        // Layout 17 is a top piece and a bottom piece separated by a zigzag across the full width.
        // The zigzag starts and ends at H/2 on each side and alternates between 3H/8 and 5H/8 at x
        // steps of W/12, W/4, 5W/12, 7W/12, 3W/4 and 11W/12.
        lists[17] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth, 0F)
            first.addPoint(unitWidth, unitHeight / two)
            first.addPoint(unitWidth * eleven / twelve, unitHeight * five / eight)
            first.addPoint(unitWidth * three / four, unitHeight * three / eight)
            first.addPoint(unitWidth * seven / twelve, unitHeight * five / eight)
            first.addPoint(unitWidth * five / twelve, unitHeight * three / eight)
            first.addPoint(unitWidth / four, unitHeight * five / eight)
            first.addPoint(unitWidth / twelve, unitHeight * three / eight)
            first.addPoint(0F, unitHeight / two)
            // The bottom piece lists the zigzag from left to right, while the top piece lists it
            // from right to left. Both therefore run around their outline in one direction, using
            // the same border points.
            val second = PointList()
            second.addPoint(0F, unitHeight / two)
            second.addPoint(unitWidth / twelve, unitHeight * three / eight)
            second.addPoint(unitWidth / four, unitHeight * five / eight)
            second.addPoint(unitWidth * five / twelve, unitHeight * three / eight)
            second.addPoint(unitWidth * seven / twelve, unitHeight * five / eight)
            second.addPoint(unitWidth * three / four, unitHeight * three / eight)
            second.addPoint(unitWidth * eleven / twelve, unitHeight * five / eight)
            second.addPoint(unitWidth, unitHeight / two)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 18 is two pieces split by the slanted line from (3W/5, 0) to (2W/5, H).
        lists[18] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth * three / five, 0F)
            first.addPoint(unitWidth * two / five, unitHeight)
            first.addPoint(0F, unitHeight)
            val second = PointList()
            second.addPoint(unitWidth * three / five, 0F)
            second.addPoint(unitWidth, 0F)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(unitWidth * two / five, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // Layout 19 is two pieces split by the line from (0, 3H/4) to (W, H/4), which rises from
        // left to right.
        lists[19] = run {
            val first = PointList()
            first.addPoint(0F, 0F)
            first.addPoint(unitWidth, 0F)
            first.addPoint(unitWidth, unitHeight / four)
            first.addPoint(0F, unitHeight * three / four)
            val second = PointList()
            second.addPoint(0F, unitHeight * three / four)
            second.addPoint(unitWidth, unitHeight / four)
            second.addPoint(unitWidth, unitHeight)
            second.addPoint(0F, unitHeight)
            CollectionUtils.toArrayList(arrayOf(first, second))
        }
        // These helpers take no size arguments and read unitWidth and unitHeight. They give the
        // right scale here only because both fields were assigned at the start of this method.
        lists[20] = createStaircaseShapes()
        lists[21] = createCornerShapes()
        lists[22] = createDiagonalShapes()
        lists[23] = createArrowShapes()
        lists[24] = createWedgeShapes()
        // The outer list's index matches the layout number assigned above, so inserting or
        // reordering a layout shifts every later index.
        return CollectionUtils.toArrayList(lists)
    }

    /**
     * Returns the point reached by moving dis units from p1 along the line towards p2. For
     * example, with p1 (0,0), p2 (6,8) and dis 5, the distance is 10, so the result is (3,4).
     */
    @JvmStatic
    fun interpolatePoint(p1: PointF, p2: PointF, dis: Float): PointF {
        // The ratio dis / distance is applied to each axis. A dis larger than the distance lands
        // beyond p2, and a negative dis goes backwards from p1. If p1 equals p2, the distance is 0
        // and the division makes both coordinates NaN.
        return PointF(
            dis / distance(p1, p2) * (p2.x - p1.x) + p1.x,
            dis / distance(p1, p2) * (p2.y - p1.y) + p1.y
        )
    }

    /**
     * The Navigation hierarchy sequence yields rootNode first and then each enclosing graph in
     * turn. The result is therefore true when rootNode itself, or any graph containing it, has the
     * given id.
     */
    @JvmStatic
    fun hasMatchingChild(rootNode: NavDestination, id: Int): Boolean = rootNode.hierarchy.any { it.id == id }

    /**
     * Even-odd ray casting: a horizontal ray is cast to the right from the point, and the point is
     * inside when the ray crosses the polygon outline an odd number of times. An empty polygon
     * skips the loop and returns false.
     */
    @JvmStatic
    fun isPointInPolygon(polygon: ArrayList<PointF>, point: PointF): Boolean {
        var inside = false
        for (i in polygon.indices) {
            // The modulo wraps the last vertex back to index 0, so the closing edge is tested
            // without the polygon repeating its first point.
            val j = (i + 1) % polygon.size
            // An edge counts only when its two ends lie on opposite sides of the point's y. This
            // also skips horizontal edges, so the division on the next line never divides by zero.
            if ((polygon[i].y > point.y) != (polygon[j].y > point.y)) {
                // Linear interpolation along the edge gives the x where the edge crosses the ray's
                // height. For example, with the square (0,0), (10,0), (10,10), (0,10) and the
                // point (5,5), the right edge gives intersectX 10 and toggles the result to true.
                // The left edge gives 0, which is not greater than 5, so it does not toggle.
                val intersectX = ((point.y - polygon[i].y) * (polygon[j].x - polygon[i].x)) / (polygon[j].y - polygon[i].y) + polygon[i].x
                if (point.x < intersectX) {
                    inside = !inside
                }
            }
        }
        // Points lying exactly on an edge can land on either side, because the comparisons are
        // strict.
        return inside
    }

    /**
     * Layout 21 is an L-shaped piece covering everything except the bottom-right quarter, plus
     * that quarter as the second piece. Dividing by the Int 2 still yields a Float, because
     * unitWidth and unitHeight are Floats.
     */
    @JvmStatic
    fun createCornerShapes(): ArrayList<*> {
        val first = PointList()
        first.addPoint(0F, 0F)
        first.addPoint(unitWidth, 0F)
        first.addPoint(unitWidth, unitHeight / 2)
        first.addPoint(unitWidth / 2, unitHeight / 2)
        first.addPoint(unitWidth / 2, unitHeight)
        first.addPoint(0F, unitHeight)
        val second = PointList()
        second.addPoint(unitWidth / 2, unitHeight / 2)
        second.addPoint(unitWidth, unitHeight / 2)
        second.addPoint(unitWidth, unitHeight)
        second.addPoint(unitWidth / 2, unitHeight)
        return CollectionUtils.toArrayList(arrayOf(first, second))
    }

    /**
     * Layout 22 is a top piece and a left piece that share the edge from (0,0) to the centre (W/2,
     * H/2), plus the bottom-right quarter. Together the three pieces cover the whole area.
     */
    @JvmStatic
    fun createDiagonalShapes(): ArrayList<*> {
        val first = PointList()
        first.addPoint(0F, 0F)
        first.addPoint(unitWidth, 0F)
        first.addPoint(unitWidth, unitHeight / 2)
        first.addPoint(unitWidth / 2, unitHeight / 2)
        val second = PointList()
        second.addPoint(unitWidth / 2, unitHeight / 2)
        second.addPoint(unitWidth, unitHeight / 2)
        second.addPoint(unitWidth, unitHeight)
        second.addPoint(unitWidth / 2, unitHeight)
        // Starting this piece at (0,0) and going straight to the centre gives it the same slanted
        // edge that closes the first piece.
        val third = PointList()
        third.addPoint(0F, 0F)
        third.addPoint(unitWidth / 2, unitHeight / 2)
        third.addPoint(unitWidth / 2, unitHeight)
        third.addPoint(0F, unitHeight)
        return CollectionUtils.toArrayList(arrayOf(first, second, third))
    }

    /**
     * Layout 23 is three horizontal bands with chevron borders. The upper border rises from 2H/5
     * at the sides to H/5 at the centre, and the lower border drops from 3H/5 at the sides to 4H/5
     * at the centre.
     */
    @JvmStatic
    fun createArrowShapes(): ArrayList<*> {
        val two = 2f
        val three = 3f
        val four = 4f
        val five = 5f
        val first = PointList()
        first.addPoint(0F, 0F)
        first.addPoint(unitWidth, 0F)
        // As an example with H = 500, the middle piece is a hexagon that spans y from 100 to 400
        // at the centre line but only from 200 to 300 at the left and right edges.
        first.addPoint(unitWidth, unitHeight * two / five)
        first.addPoint(unitWidth / two, unitHeight / five)
        first.addPoint(0F, unitHeight * two / five)
        val second = PointList()
        second.addPoint(0F, unitHeight * two / five)
        second.addPoint(unitWidth / two, unitHeight / five)
        second.addPoint(unitWidth, unitHeight * two / five)
        second.addPoint(unitWidth, unitHeight * three / five)
        second.addPoint(unitWidth / two, unitHeight * four / five)
        second.addPoint(0F, unitHeight * three / five)
        val third = PointList()
        third.addPoint(0F, unitHeight * three / five)
        third.addPoint(unitWidth / two, unitHeight * four / five)
        third.addPoint(unitWidth, unitHeight * three / five)
        third.addPoint(unitWidth, unitHeight)
        third.addPoint(0F, unitHeight)
        return CollectionUtils.toArrayList(arrayOf(first, second, third))
    }

    /**
     * Layout 24 is three triangles: one on the left, a central triangle with its apex at the
     * bottom centre (W/2, H), and one on the right. All three share that bottom-centre vertex.
     */
    @JvmStatic
    fun createWedgeShapes(): ArrayList<*> {
        val first = PointList()
        first.addPoint(0F, 0F)
        first.addPoint(unitWidth / 2, unitHeight)
        first.addPoint(0F, unitHeight)
        val second = PointList()
        second.addPoint(0F, 0F)
        second.addPoint(unitWidth, 0F)
        second.addPoint(unitWidth / 2, unitHeight)
        val third = PointList()
        third.addPoint(unitWidth, 0F)
        third.addPoint(unitWidth, unitHeight)
        third.addPoint(unitWidth / 2, unitHeight)
        return CollectionUtils.toArrayList(arrayOf(first, second, third))
    }

    /**
     * Layout 20 is four equal vertical columns, split at W/4, W/2 and 3W/4. For example, a width
     * of 800 gives columns at 0 to 200, 200 to 400, 400 to 600 and 600 to 800.
     */
    @JvmStatic
    fun createStaircaseShapes(): ArrayList<*> {
        val four = 4f
        val two = 2f
        val three = 3f
        val first = PointList()
        first.addPoint(0F, 0F)
        first.addPoint(unitWidth / four, 0F)
        first.addPoint(unitWidth / four, unitHeight)
        first.addPoint(0F, unitHeight)
        val second = PointList()
        second.addPoint(unitWidth / four, 0F)
        second.addPoint(unitWidth / two, 0F)
        second.addPoint(unitWidth / two, unitHeight)
        second.addPoint(unitWidth / four, unitHeight)
        val third = PointList()
        third.addPoint(unitWidth / two, 0F)
        third.addPoint(unitWidth * three / four, 0F)
        third.addPoint(unitWidth * three / four, unitHeight)
        third.addPoint(unitWidth / two, unitHeight)
        val fourth = PointList()
        fourth.addPoint(unitWidth * three / four, 0F)
        fourth.addPoint(unitWidth, 0F)
        fourth.addPoint(unitWidth, unitHeight)
        fourth.addPoint(unitWidth * three / four, unitHeight)
        return CollectionUtils.toArrayList(arrayOf(first, second, third, fourth))
    }

    /**
     * Takes the GifDrawable's source buffer, copies it into a new byte array with
     * ByteBufferUtil.toBytes, and wraps the result in a BytesResource. The options parameter is
     * not read.
     */
    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> =
        BytesResource(ByteBufferUtil.toBytes(resource.get().buffer))
}
