/*
 * Turns a BlurHash string into a small, fully opaque bitmap drawable. decode checks the length,
 * reads the component grid, the AC scale, the DC colour and each AC colour from base-83 digits,
 * and then builds every pixel as a sum of cosine terms. decode83 reads the digits, toLinear and
 * signedSquare unpack the colours, and toSrgb packs each summed channel back into a byte. The only
 * state held is the context, which is used for the drawable's resources.
 */
package app.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.withSign

/**
 * Turns a BlurHash (the photo search's blur_hash) into a small blurred picture of the photo, shown while
 * the photo loads.
 */
class BlurHelper(private val context: Context) {

    /** The picture of the hash at the given size, or null when the hash is not a valid one. */
    fun decode(blurHash: String, width: Int = 32, height: Int = 32): BitmapDrawable? {
        // Six characters is the shortest valid hash: one size digit, one maximum digit and four DC
        // digits.
        if (blurHash.length < 6) return null
        val sizeFlag = decode83(blurHash, 0, 1) ?: return null
        // One digit holds both grid sizes. For example, flag 21 gives numY 3 and numX 4.
        val numY = sizeFlag / 9 + 1
        val numX = sizeFlag % 9 + 1
        // Each component after the DC one takes two characters, so a 4×3 grid needs 4 + 2·12 = 28
        // characters.
        if (blurHash.length != 4 + 2 * numX * numY) return null
        // Digit 82 gives 83/166 = 0.5, the scale for every AC colour.
        val maxValue = ((decode83(blurHash, 1, 2) ?: return null) + 1) / 166f
        val colors = Array(numX * numY) { i ->
            if (i == 0) {
                // The DC colour is four digits holding a packed 24-bit RGB value. Any bad digit,
                // here or below, makes decode return null.
                val value = decode83(blurHash, 2, 6) ?: return null
                floatArrayOf(toLinear(value shr 16), toLinear((value shr 8) and 255), toLinear(value and 255))
            } else {
                // Component i sits at characters 4+2i to 6+2i, so i = 1 reads characters 6 and 7.
                val value = decode83(blurHash, 4 + i * 2, 6 + i * 2) ?: return null
                // The value splits into three base-19 digits. Each maps to (q−9)/9: q = 18 gives
                // 1, q = 0 gives −1. The result is then sign-squared and scaled by maxValue.
                floatArrayOf(value / (19 * 19), (value / 19) % 19, value % 19).let { q ->
                    FloatArray(3) { c -> signedSquare((q[c] - 9) / 9f) * maxValue }
                }
            }
        }
        val pixels = IntArray(width * height)
        for (y in 0 until height) for (x in 0 until width) {
            var r = 0f; var g = 0f; var b = 0f
            for (j in 0 until numY) for (i in 0 until numX) {
                // At i = j = 0 the basis is 1, so the DC colour is added unchanged.
                val basis = (cos(PI * x * i / width) * cos(PI * y * j / height)).toFloat()
                val color = colors[i + j * numX]
                r += color[0] * basis; g += color[1] * basis; b += color[2] * basis
            }
            pixels[x + y * width] = (0xFF shl 24) or (toSrgb(r) shl 16) or (toSrgb(g) shl 8) or toSrgb(b)
        }
        return BitmapDrawable(context.resources, Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888))
    }

    private fun floatArrayOf(vararg values: Int) = FloatArray(values.size) { values[it].toFloat() }

    /**
     * Reads digits most significant first. A character missing from CHARS makes the whole call
     * return null.
     */
    private fun decode83(text: String, from: Int, to: Int): Int? =
        (from until to).fold(0) { value, index -> CHARS.indexOf(text[index]).takeIf { it >= 0 }?.let { value * 83 + it } ?: return null }

    private fun signedSquare(value: Float) = abs(value).pow(2).withSign(value)

    private fun toLinear(value: Int): Float = (value / 255f).let { if (it <= 0.04045f) it / 12.92f else ((it + 0.055f) / 1.055f).pow(2.4f) }

    /**
     * Clamps to 0..1 before encoding. The +0.5 rounds, so 1.0 becomes 255.
     */
    private fun toSrgb(value: Float): Int = value.coerceIn(0f, 1f).let {
        (if (it <= 0.0031308f) it * 12.92f * 255 + 0.5f else (1.055f * it.pow(1 / 2.4f) - 0.055f) * 255 + 0.5f).toInt()
    }

    private companion object {
        /**
         * A character's position in this string is its digit value.
         */
        const val CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#\$%*+,-.:;=?@[]^_{|}~"
    }
}
