package gg

/**
 * Minified names of Kotlin standard-library text functions (kotlin.text), pointed at the functions their one
 * caller (FontAdapter, which takes a font file's name from its path) reads as; the result is unused there.
 */
object m_2 {
    /** lastIndexOf */
    fun S(text: CharSequence, char: Char) = text.lastIndexOf(char)

    /** removeRange */
    fun Z(text: CharSequence, start: Int, end: Int) = text.removeRange(start, end)

    /** substringBefore */
    fun Y(text: String, delimiter: String) = text.substringBefore(delimiter)
}
