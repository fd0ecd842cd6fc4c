/*
 * Guards one value change with a three-state flag so that execute, undo and redo each act only
 * from the right state, and repeated calls do nothing.
 */
package action

import sticker.Sticker

abstract class StatefulCommand<T> : EditAction() {

    // 1 = not run yet, 2 = applied, 3 = undone
    private var state = 1

    final override fun execute() {
        if (state == 1) {
            val newValue = getNewValue()
            apply(newValue)
            state = 2
        }
    }

    final override fun redo() {
        if (state != 3) return
        // The new value is fetched again on each redo rather than kept from execute.
        val newValue = getNewValue()
        apply(newValue)
        state = 2
    }

    final override fun undo() {
        if (state == 2) {
            val oldValue = getOldValue()
            apply(oldValue)
            state = 3
        }
    }

    abstract fun getNewValue(): T
    abstract fun getOldValue(): T
    abstract fun apply(state: T)
    abstract fun getTarget(): Sticker
}
