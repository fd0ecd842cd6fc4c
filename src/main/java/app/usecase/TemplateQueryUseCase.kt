package app.usecase

import app.model.Result
import app.repository3.TemplateApi
import draft.Draft
import java.io.File

/**
 * Runs one of the repository's template queries, chosen by [mode].
 */
class TemplateQueryUseCase(
    val templateRepository: TemplateApi,
    val mode: Int
) {
     /**
      * Mode 0 loads keys; any other mode runs pagedQuery with every argument null.
      */
     suspend fun execute(): Any? {
        return when(mode) {
            0 -> templateRepository.loadKeys()
            else -> templateRepository.pagedQuery(null, null, null, null, null, null)
        }
    }

    /** The template categories, page by page (the home screen's rows). */
    suspend operator fun invoke() = templateRepository.pagedQuery(null, null, null, null, null, null)

    /** The saved drafts, newest first. */
    suspend fun getTemplates() = templateRepository.loadKeys()

    /** Removes the draft at [position] and its pictures under [dir]/Drafts/<id>. */
    suspend fun deleteDraft(dir: File, position: Int) {
        (templateRepository.loadKeys() as? Result.Success)?.data?.getOrNull(position)?.let {
            File(dir, "Drafts/${it.id}").deleteRecursively()
        }
        templateRepository.loadAt(position)
    }

    /** Stores [draft], replacing the one at [position] (-1: a new draft). */
    suspend fun saveDraft(draft: Draft, position: Int) = templateRepository.insertItem(draft, position)
}
