package app.usecase

import app.repository3.TemplateApi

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
}
