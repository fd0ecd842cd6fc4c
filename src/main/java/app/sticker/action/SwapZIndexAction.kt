/*
 * Swaps the z-order of two stickers as one composite command made of two ZIndexAction steps.
 */
package app.sticker.action

import action.CompositeCommand
import action.StatefulCommand
import sticker.Sticker

class SwapZIndexAction(sticker1: Sticker, sticker2: Sticker) : CompositeCommand() {

    private val typeId = 2
    private val reversible = true
    private val actions: List<StatefulCommand<*>>

    init {
        // Each step takes its own sticker's current zIndex as old and the other sticker's as new,
        // read once here, so applying both exchanges the two values.
        actions = listOf(
                ZIndexAction(sticker1.zIndex, sticker2.zIndex, sticker1),
                ZIndexAction(sticker2.zIndex, sticker1.zIndex, sticker2))
    }

    override fun isReversible(): Boolean {
        return reversible
    }

    override fun getTypeId(): Int {
        return typeId
    }

    override fun getCommands(): List<StatefulCommand<*>> {
        return actions
    }
}
