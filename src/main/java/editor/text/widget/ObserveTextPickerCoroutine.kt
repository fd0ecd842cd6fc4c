/*
 * While the view is STARTED, each current action replaces textItem (null unless it is a
 * TextSticker); a sticker with text also fills currentText and the edit field, with the cursor at
 * the end.
 */
package editor.text.widget

import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import sticker.TextSticker

internal suspend fun TextPickerDialogFragment.observeTextPicker() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.currentAction.collectLatest { sticker ->
            val item = sticker as? TextSticker
            textItem = item
            item?.text?.let { t ->
                currentText = t
                binding!!.editTextId.apply { setText(t); setSelection(t.length) }
            }
        }
    }
}
