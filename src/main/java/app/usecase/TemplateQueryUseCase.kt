package app.usecase

import androidx.paging.PagingData
import app.model.Result
import app.repository3.TemplateApi
import design.model.Template
import draft.Draft
import java.io.File
import kotlinx.coroutines.flow.Flow
import template.model.Category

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

    /** The template categories, each with its first templates, page by page. */
    suspend operator fun invoke(): Flow<PagingData<Category<Template>>> =
        templateRepository.pagedQuery(null, null, null, null, null, null)

    /** The saved drafts. */
    suspend fun getTemplates(): Result<List<Draft>> = templateRepository.loadKeys()

    /** Removes the draft at [position] from the list and its folder under [filesDir]'s Drafts. */
    suspend fun deleteDraft(filesDir: File, position: Int) {
        val draft = (templateRepository.loadKeys() as? Result.Success)?.data?.getOrNull(position)
        templateRepository.loadAt(position)
        draft?.let { File(File(filesDir, "Drafts"), it.id.toString()).deleteRecursively() }
    }
}
