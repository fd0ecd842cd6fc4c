/*
 * Runs a list of stateful commands as one edit, forwarding execute and redo to them in list order.
 */
package action

abstract class CompositeCommand : EditAction() {

    final override fun execute() {
        for (action in getCommands()) action.execute()
    }

    final override fun redo() {
        for (action in getCommands()) action.redo()
    }

    final override fun undo() {
        // The last change applied is undone first.
        for (action in getCommands().asReversed()) action.undo()
    }

    abstract fun getCommands() : List<StatefulCommand<*>>
}
