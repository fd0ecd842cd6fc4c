package action

abstract class CompositeCommand : EditAction() {

    final override fun execute() {
        for (action in getCommands()) action.execute()
    }

    final override fun redo() {
        for (action in getCommands()) action.redo()
    }

    /**
     * Undo walks the commands in the same order as execute, not in reverse.
     */
    final override fun undo() {
        for (action in getCommands()) action.undo()
    }

    abstract fun getCommands() : List<StatefulCommand<*>>
}
