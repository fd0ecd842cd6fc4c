package gg

/** Minified names of the Kotlin standard library's text functions (kotlin.text), pointed at the real ones. */
object m_2 {
    /** lastIndexOf */
    fun S(text: CharSequence, char: Char) = text.lastIndexOf(char)

    /** removeRange */
    fun Z(text: CharSequence, start: Int, end: Int) = text.removeRange(start, end)

    /** substringBefore */
    fun Y(text: String, delimiter: String) = text.substringBefore(delimiter)
}
