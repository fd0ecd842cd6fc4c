package action

/**
 * A command of the editor's undo/redo history. typeId 1 adds a sticker (DO), 3 removes one (UNDO),
 * anything else edits one; only reversible commands are recorded in the history.
 */
abstract class EditAction {
    enum class State { DO, UNDO, EDIT }

    abstract fun execute()
    abstract fun undo()
    abstract fun redo()

    open fun getType(): Int = 2
    open fun getTypeId(): Int = getType()
    open fun isUndoable(): Boolean = isMergeable()
    open fun isReversible(): Boolean = isUndoable()
    open fun isMergeable(): Boolean = false

    fun getState(): State = when (getTypeId()) {
        1 -> State.DO
        3 -> State.UNDO
        else -> State.EDIT
    }

    fun shouldRecord(): Boolean = isReversible()
}
