/*
 * Shows a dialog for typing the text of a new text sticker or editing an existing one, held in
 * textItem, which a caller sets before showing it. The field starts with the sticker's text and
 * the cursor at its end. The keyboard is shown on each start and hidden on pause, and pausing also
 * dismisses the dialog, so unconfirmed text is dropped. OK turns currentText into an editor action
 * on the shared view model: either a new sticker or a text change on the given one.
 */
package editor.text.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.charu.photo_frame_collage_maker.R
import app.charu.photo_frame_collage_maker.databinding.DialogTextPickerBinding
import app.dialog.LayoutDialog
import android.content.Context
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import action.ValueChangeCommand
import app.viewmodel.DelegatingHolder
import app.sticker.action.ShowStickerAction
import sticker.TextSticker
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TextPickerDialogFragment : HiltComponentFragment() {

  @Inject
  lateinit var analyticUtil: DelegatingHolder

  var binding: DialogTextPickerBinding? = null

  /**
   * Scoped to the activity, so the editor screen and this dialog share one instance.
   */
  val viewModel: EditorViewModel by activityViewModels()
  /**
   * Null means OK creates a new sticker instead of editing one.
   */
  var textItem: TextSticker? = null
  var currentText: String? = null

  override
  fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater
      .inflate(
        R.layout.dialog_text_picker,
        container,
        false,
      )
      .also { view ->
        binding = DialogTextPickerBinding.bind(view)
      }
  }

  override
  fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return LayoutDialog(requireContext(), R.layout.dialog_text_picker)
  }

  override
  fun onPause() {
    super.onPause()

    binding?.let { it ->
      hideKeyboard(it.editTextId)
    }

    dismiss()
  }

  override
  fun onStart() {
    super.onStart()

    // onStart follows onViewCreated, where focus was requested, so the binding exists and the
    // field can take the keyboard.
    showKeyboard(binding!!.editTextId)
  }

  override
  fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {

    analyticUtil.logEvent(null, "text_picker")

    viewLifecycleOwner.lifecycleScope
      .launch {
        // Runs for the view's lifetime and is cancelled when the view is destroyed.
        observeTextPicker()
      }

    binding!!.apply {

      editTextId.requestFocus()

      textItem?.text?.let { text ->
        currentText = text
        editTextId.apply {
          setText(text)
          // The cursor goes after the last character: for "Hi" the selection is 2.
          setSelection(text.length)
        }
      }

      editTextId.apply {
        // Edits are handled by the watcher.
        addTextChangedListener(
          TextPickerTextWatcher(this@TextPickerDialogFragment),
        )
      }

      // Action: btnCancel
      btnCancel.setOnClickListener {
        dismiss()
      }

      // Action: btnOkay. An empty text only shows a prompt and keeps the dialog open; otherwise a
      // new 48 dp text is shown, or the edited sticker takes the text, through the commands.
      btnOkay.setOnClickListener { view ->
        val input = currentText
        // Whitespace-only text such as " " is not empty and passes this check.
        if (input.isNullOrEmpty()) {
          context?.let { Toast.makeText(it, "Please input something.", Toast.LENGTH_SHORT).show() }
          return@setOnClickListener
        }
        val sticker = textItem
        if (sticker == null) {
          val newSticker = TextSticker()
          newSticker.text = input
          // Converts 48 dp to pixels for this screen: at density 2.0 that is 96 px.
          newSticker.setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, resources.displayMetrics))
          viewModel.handleAction(ShowStickerAction(newSticker))
        } else {
          // The existing sticker's text is changed through a command rather than set directly.
          viewModel.handleAction(ValueChangeCommand(input, sticker))
        }
        // The button's window token is the dialog's, so this closes the keyboard opened for the
        // field.
        hideKeyboard(view)
        dismiss()
      }
    }
  }

  /**
   * Flags 0 hides the keyboard whether it was shown implicitly or explicitly.
   */
  private fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
  }

  private fun showKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
  }

  companion object {
    const val ZERO = 0
  }
}
