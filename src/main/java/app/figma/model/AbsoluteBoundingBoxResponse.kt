/*
 * Gson-mapped bounding box; because every field has a default, absent JSON keys leave that field
 * at 0.0.
 */
package app.figma.model

import com.google.gson.annotations.SerializedName as b_2
data class AbsoluteBoundingBoxResponse(
        @b_2("height")
        val height: Double = 0.0,

        @b_2("width")
        val width: Double = 0.0,

        @b_2("x")
        val x: Double = 0.0,

        @b_2("y")
        val y: Double = 0.0
) {
}
