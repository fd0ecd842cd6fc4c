/*
 * Stores each value fire hands its action in selectedItem, replacing the previous one.
 */
package app.editor.drawable2

import utils.fire

suspend fun DrawableNudgeFragment.collectNudgeState() {
    viewModel.currentAction.fire(action = { selectedItem = it })
}
