/*
 * Emits one Result: Success with the repository's loadNames list, or Error with the thrown
 * exception as a CacheFailure, returning early so Success is never emitted after it.
 */
package app.usecase

import app.model.Failure
import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class RecentlyUsedTemplateContinuation(val useCase: RecentlyUsedTemplateUseCase) {


    suspend fun  collect(collector: FlowCollector<Result<List<Any>>>) {
        val templates = try {
            useCase.templateRepository.loadNames()
        } catch (e: Exception) {
            collector.emit(Result.Error(failure = Failure.CacheFailure(e)))
            return
        }
        collector.emit(Result.Success(templates))
    }

}
