/*
 * Copies the edit field's text into the dialog's currentText on every change; the before and after
 * callbacks do nothing.
 */
package editor.text.widget

import android.text.Editable
import android.text.TextWatcher

class TextPickerTextWatcher(
    private val dialog: TextPickerDialogFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        dialog.currentText = s.toString()
    }
    override fun afterTextChanged(s: Editable?) {}
}
