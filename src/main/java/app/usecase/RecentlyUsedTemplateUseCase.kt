package app.usecase

import app.model.Result
import app.repository3.TemplateApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for recently used templates.
 */
class RecentlyUsedTemplateUseCase(val templateRepository: TemplateApi) {
    /** One result: the list, or a CacheFailure. */
    operator fun invoke(): Flow<Result<List<Any>>> = flow { RecentlyUsedTemplateContinuation(this@RecentlyUsedTemplateUseCase).collect(this) }
}
