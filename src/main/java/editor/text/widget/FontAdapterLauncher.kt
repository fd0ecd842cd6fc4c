/*
 * Loads a chosen font and applies it to the selected text sticker while the fragment's view is at
 * least started. Once the view model hands back a font file, it builds a typeface binding and a
 * font-path binding for the sticker and submits both to the editor view model.
 */
package editor.text.widget

import android.graphics.Typeface
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.sticker.binding.TextBinding
import app.sticker.binding.TypefaceBinding
import app.font.FontInfo
import app.font.FontPath

    suspend fun FontAdapterLauncher(
        fragment: TextFeatureFontFragment,
        fontItem: FontInfo
    ) = fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel = fragment.requireEditorViewModel()

        // loadFont reports back through a callback, and a null file means nothing is applied.
        viewModel.loadFont(
            fontItem.getFamily(),
            fontItem.getFileUrl()
        ) { file ->
            if (file != null) {
                val typeface = Typeface.createFromFile(file)
                // Both bindings need the fragment's editorState, and when it is null neither
                // binding is built or submitted.
                val typefaceBinding = fragment.editorState?.let { editorState ->
                    TypefaceBinding(typeface, editorState)
                }
                val pathBinding = fragment.editorState?.let { editorState ->
                    TextBinding(
                        FontPath(3, fontItem.getUrl()),
                        editorState
                    )
                }
                // The typeface is submitted first, then the font path.
                typefaceBinding?.let {
                    fragment.editorViewModel.value.submitBinding(it)
                }
                pathBinding?.let {
                    fragment.editorViewModel.value.submitBinding(it)
                }
            }
        }
    }

// The font's members under the getter names the launcher calls.
private fun FontInfo.getFamily() = family

private fun FontInfo.getFileUrl() = fileUrl

private fun FontInfo.getUrl() = url

/** The editor view model (the launcher reads it as its lazy's value). */
private val com.melbera.presentation.screen.editor.EditorViewModel.value get() = this

private val TextFeatureFontFragment.editorViewModel get() = requireEditorViewModel()

private val TextFeatureFontFragment.editorState get() = selectedTextSticker()
