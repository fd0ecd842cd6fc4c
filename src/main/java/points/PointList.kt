/*
 * Collects x, y floats as PointF objects in the order added.
 */
package points

import android.graphics.PointF

class PointList {
    @JvmField
    val points = ArrayList<PointF>()

    fun addPoint(x: Float, y: Float) {
        points.add(PointF(x, y))
    }
}
