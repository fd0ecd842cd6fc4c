/*
 * Fetches the item for templateId from the template repository and emits it unchanged into
 * templateResult.
 */
package app.editor

import com.melbera.presentation.screen.editor.EditorViewModel

class EmitTemplateContinuation(
    private val viewModel: EditorViewModel,
    private val templateId: Long
) {
    suspend fun run() {
        val source = viewModel.repository.templateRepository.loadItem(templateId)
        viewModel.templateResult.emit(source)
    }
}
