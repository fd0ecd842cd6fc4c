package app.draft

import com.melbera.presentation.screen.draft.DraftsViewModel

/**
 * Removes a draft template, then emits the drafts again.
 */
class DraftTemplateRemover(
    private val viewModel: DraftsViewModel,
    private val templateId: Int
) {
    suspend fun remove() {
        // Removal finishes before the re-emit, so the new list no longer includes the template.
        viewModel.settings.removeTemplate(templateId)
        viewModel.emitDrafts()
    }
}
