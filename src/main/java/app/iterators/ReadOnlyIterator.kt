/*
 * Steps through an IndexedList in index order, returning one element per next call.
 */
package app.iterators

internal class ReadOnlyIterator(private val list: IndexedList<Any>) : Iterator<Any> {
    private var index = 0

    override fun hasNext(): Boolean = index < list.size()

    override fun next(): Any = list[index++]
}
