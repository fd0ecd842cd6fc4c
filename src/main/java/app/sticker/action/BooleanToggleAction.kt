/*
 * Records a change to a sticker's locked flag as a command with an old and a new value, and writes
 * a value back on apply. Mode 0 reads the sticker's current lock and stores its inverse as the new
 * value; mode 1 takes both values from the caller and writes them through
 * TextSticker.updateLocked.
 */
package app.sticker.action

import action.StatefulCommand
import sticker.Sticker
import sticker.TextSticker

class BooleanToggleAction: StatefulCommand<Boolean> {

    private val mode: Int
    private val inverseValue: Boolean
    private val originalValue: Boolean
    private val sticker: Sticker
    private val typeId = 2
    private val reversible = true

    /**
     * Reads sticker.locked once here, so the stored pair reflects the state at construction, not
     * at apply time.
     */
    constructor(sticker: Sticker) {
        mode = 0
        this.sticker = sticker
        inverseValue = !sticker.locked
        originalValue = sticker.locked
    }

    constructor(newValue: Boolean, oldValue: Boolean, sticker: TextSticker) {
        mode = 1
        inverseValue = newValue
        originalValue = oldValue
        this.sticker = sticker
    }

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): Boolean {
        return when(mode) {
            0 -> inverseValue
            else -> inverseValue
        }
    }

    override fun getOldValue(): Boolean {
        return when(mode) {
            0 -> originalValue
            else -> originalValue
        }
    }

    override fun getTarget(): Sticker {
        return when(mode) {
            0 -> sticker
            else -> sticker as TextSticker
        }
    }

    /**
     * Mode 0 assigns locked on the target directly; mode 1 depends on the sticker given to the
     * second constructor being a TextSticker.
     */
    override fun apply(value: Boolean) {
        when(mode) {
            0 -> getTarget().locked = value
            else -> (sticker as TextSticker).updateLocked(value)
        }
    }
}
