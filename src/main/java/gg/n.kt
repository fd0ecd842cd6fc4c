package gg

/**
 * Minified names of Kotlin standard-library string functions (kotlin.text), pointed at the functions their one
 * caller (FontAdapter, which takes a font file's name from its path) reads as; the result is unused there.
 */
object n {
    /** take */
    fun i0(count: Int, text: String) = text.take(count)

    /** drop */
    fun j0(count: Int, text: String) = text.drop(count)
}
