package grid

import android.graphics.Color
import android.graphics.Paint

/** Snap distance in bitmap units and the paint of the snap guide lines. */
object GridSettings {
    @JvmField
    var snapDistance = 10
    @JvmField
    val gridPaint = Paint().apply {
        color = Color.MAGENTA
        strokeWidth = 2f
        isAntiAlias = true
    }
}
