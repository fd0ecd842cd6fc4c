/*
 * Color whose channels are fractions, packed on demand into one ARGB integer.
 */
package design.model

data class StickerColor(
        val a: Double = 1.0,
        val r: Double = 0.0,
        val g: Double = 0.0,
        val b: Double = 0.0
)
{
    fun toArgb() : Int
    {
        // Each channel scales by 255 and truncates, so r = 0.5 gives 127.5, then 127.
        val red = (r * 255).toInt() shl 16
        val green = (g * 255).toInt() shl 8
        val blue = (b * 255).toInt()
        val alpha = (a * 255).toInt() shl 24
        return alpha or red or green or blue
    }
}
