package qf

/** The collection helper a line of the app calls by its short name: a list of colours as an IntArray. */
object l_2 {
    @JvmStatic
    fun P(values: Collection<Int>): IntArray = values.toIntArray()
}
