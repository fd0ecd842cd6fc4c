/*
 * Forwards each changed edit action to the action view to apply.
 */
package com.melbera.presentation.screen.editor

import action.EditAction

internal fun EditorActivity.onEditActionChanged(action: EditAction) {
    binding.actionView.applyAction(action)
}
