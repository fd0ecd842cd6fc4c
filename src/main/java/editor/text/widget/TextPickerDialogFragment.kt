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
import app.viewmodel.DelegatingHolder
import ca.TextSticker
import com.melbera.presentation.screen.editor.EditorViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TextPickerDialogFragment : GradientColorFragment() {

  @Inject
  lateinit var analyticUtil: DelegatingHolder

  private var binding: DialogTextPickerBinding? = null

  private val viewModel: EditorViewModel by activityViewModels()
  private var textItem: TextSticker? = null
  private var currentText: String? = null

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

    // The keyboard is hidden before dismissing, while the field still exists.
    binding?.let { it ->
      hideKeyboard(it.editTextId)
    }

    // The dialog is dismissed on every pause, so it never outlives backgrounding.
    dismiss()
  }

  override
  fun onStart() {
    super.onStart()

    // The binding is set in onCreateView, which runs before onStart.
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
        viewModel.sharedTextItem.collect { textItem ->
          this@TextPickerDialogFragment.textItem = textItem
        }
      }

    binding!!.apply {

      editTextId.requestFocus()

      // This only prefills if a sticker is already held when this runs, since the collector above
      // assigns it asynchronously.
      textItem?.text?.let { text ->
        currentText = text
        editTextId.apply {
          setText(text)
          // Puts the caret at the end of the prefilled text.
          setSelection(text.length)
        }
      }

      editTextId.apply {
        // Edits are handled by the watcher; both buttons only dismiss.
        addTextChangedListener(
          TextPickerTextWatcher(this@TextPickerDialogFragment),
        )
      }

      // Action: btnCancel
      btnCancel.setOnClickListener {
        dismiss()
      }

      // Action: btnOkay
      btnOkay.setOnClickListener {
        dismiss()
      }
    }
  }

  companion object {
    const val ZERO = 0
  }
}
