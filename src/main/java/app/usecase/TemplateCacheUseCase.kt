package app.usecase

import app.repository3.TemplateApi

/**
 * Use case backed by the template repository.
 */
class TemplateCacheUseCase(
    val repository: TemplateApi,
    mode: Int
) {

}
