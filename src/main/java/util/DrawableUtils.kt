package util

/** Helpers for the files the editor downloads. */
object DrawableUtils {
    /** The address a file is fetched from: absolute URLs are used as they are given. */
    fun resolveUrl(url: String): String = url.trim()

    /** #AARRGGBB, as Color.parseColor reads it back. */
    fun toHexString(color: Int): String = String.format("#%08X", color)
}
