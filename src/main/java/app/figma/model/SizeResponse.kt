package app.figma.model

import design.model.Size2
import z8.b_2

data class SizeResponse(
        @b_2("x")
        val x: Double = 0.0,
        @b_2("y")
        val y: Double = 0.0,
) {
    /**
     * toInt truncates toward zero, so 12.9 becomes 12 and -3.7 becomes -3.
     */
    fun toSize(): Size2 {
        return Size2(x.toInt(), y.toInt())
    }
}
