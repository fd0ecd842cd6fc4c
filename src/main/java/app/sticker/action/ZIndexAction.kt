/*
 * Sets a sticker's zIndex to a stored value; the constructor takes the old z first and the new z
 * second. The command reports itself as not reversible, and apply writes whatever value it is
 * given.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker

class ZIndexAction(private val oldZ: Int,
                   private val newZ: Int,
                   private val sticker: Sticker) : StatefulCommand<Int>() {

    private val typeId = 2

    override fun isReversible(): Boolean {
        return false
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): Int {
        return newZ
    }

    override fun getOldValue(): Int {
        return oldZ
    }

    override fun getTarget(): Sticker {
        return sticker
    }

    override fun apply(value: Int) {
        sticker.zIndex = value
    }
}
