/*
 * Gson-mapped width and height pair converted to an integer Size.
 */
package app.figma.model

import design.model.Size
import com.google.gson.annotations.SerializedName as b_2
data class SizeResponse(
        @b_2("x")
        val x: Double = 0.0,
        @b_2("y")
        val y: Double = 0.0,
) {
    fun toSize(): Size {
        // toInt truncates toward zero, so 12.9 becomes 12.
        return Size(x.toInt(), y.toInt())
    }
}
