/*
 * Makes a chosen sticker the view model's current action, then refreshes the edit state.
 */
package com.melbera.presentation.screen.editor

import android.util.Log
import sticker.Sticker

internal fun EditorActivity.onStickerSelected(sticker: Sticker) {
    Log.d("_isCurrent", "onCreate: called")
    editorViewModel.currentAction.value = sticker
    refreshEditState()
}
