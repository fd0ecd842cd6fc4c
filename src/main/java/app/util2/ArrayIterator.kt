package app.util2

import java.util.NoSuchElementException

class ArrayIterator<T>(private val array: Array<T>) : Iterator<T> {

    private var index = 0

    override fun hasNext() = index < array.size

    /**
     * Reading past the end throws NoSuchElementException and leaves index at array.size.
     */
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the step past the end before reporting it
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
