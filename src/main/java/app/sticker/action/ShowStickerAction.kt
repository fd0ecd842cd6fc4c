/*
 * Marks a sticker ACTIVE as a reversible command, the mirror of hiding. The old value is always
 * INACTIVE and the new value always ACTIVE, regardless of the state at construction; apply writes
 * the given value into connectionState.
 */
package app.sticker.action

import action.StatefulCommand
import app.state.ConnectionState
import sticker.Sticker

class ShowStickerAction(private val sticker: Sticker) : StatefulCommand<ConnectionState>() {

    private val typeId = 1
    private val newValue = ConnectionState.ACTIVE
    private val oldValue = ConnectionState.INACTIVE
    private val reversible = true

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getNewValue(): ConnectionState {
        return newValue
    }

    override fun getOldValue(): ConnectionState {
        return oldValue
    }

    override fun getTarget(): Sticker {
        return sticker
    }

    override fun apply(value: ConnectionState) {
        sticker.connectionState = value
    }
}
