package app.usecase

import app.repository3.TemplateApi

/**
 * Use case for template tags.
 */
class TemplateTagsUseCase(val templateRepository: TemplateApi)
