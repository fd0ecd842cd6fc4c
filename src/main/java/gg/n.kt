package gg

/** Minified names of the Kotlin standard library's string functions (kotlin.text), pointed at the real ones. */
object n {
    /** take */
    fun i0(count: Int, text: String) = text.take(count)

    /** drop */
    fun j0(count: Int, text: String) = text.drop(count)
}
