package util

/**
 * The collage layouts' list helper: a new mutable list of the given items, in their order.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}
