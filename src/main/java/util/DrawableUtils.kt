package util

import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import kotlinx.coroutines.flow.Flow
import sticker.Sticker

/** Helpers for the files the editor downloads and the layers it builds. */
object DrawableUtils {
    /** The address a file is fetched from: absolute URLs are used as they are given. */
    fun resolveUrl(url: String): String = url.trim()

    /** #AARRGGBB, as Color.parseColor reads it back. */
    fun toHexString(color: Int): String = String.format("#%08X", color)
    /** Turns and scales the sticker by a layer's 2x3 transform; its offset is left to the caller. */
    fun applyTransform(sticker: Sticker, t: List<List<Double>>) {
        sticker.matrix.preConcat(Matrix().apply {
            setValues(floatArrayOf(t[0][0].toFloat(), t[0][1].toFloat(), 0f, t[1][0].toFloat(), t[1][1].toFloat(), 0f, 0f, 0f, 1f))
        })
    }

    /** The identity image transform, for an image fill that brings none. */
    fun createDefaultFills(): List<List<Double>> = listOf(listOf(1.0, 0.0, 0.0), listOf(0.0, 1.0, 0.0))

    /** A left-to-right gradient through the given colours, as the canvas background draws them. */
    fun createGradientDrawable(colors: IntArray) = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)

    fun createGradient(colors: IntArray) = createGradientDrawable(colors)

    /** Hands each value of the flow to the collector, until the flow ends or the caller is cancelled. */
    suspend fun <T> Flow<T>.collectFlow(collector: (T) -> Unit) = collectFlow(this) { collector(it) }
    /** Hands each value of [flow] to [action] until the collecting coroutine ends. */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
}
