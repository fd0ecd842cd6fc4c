package app.usecase

import app.repository3.TemplateApi

/**
 * Use case for recently used templates.
 */
class RecentlyUsedTemplateUseCase(val templateRepository: TemplateApi)
