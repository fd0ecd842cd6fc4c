/*
 * A base for overlays that holds a matrix plus reusable start and end points and two-element float
 * arrays. Subclasses must supply a drawable and its width and height.
 */
package app.image.overlay

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.drawable.Drawable

abstract class OverlayTransform {
    val matrix = Matrix()
    val startPoint = PointF()
    val endPoint = PointF()
    val startArray = FloatArray(2)
    val endArray = FloatArray(2)

    init {
        // These objects are created but not kept
        ArrayList<Any>()
        ArrayList<Any>()
        ArrayList<Any>()
        PointF()
    }

    abstract val width: Int
    abstract val height: Int

    /**
     * Subclasses assign this in their own init, so it is still unset while this base class's init
     * runs and must not be read there.
     */
    abstract val drawable: Drawable
}
