/*
 * Emits one Result: Success with the repository snapshot, or Error with the exception as a
 * CacheFailure. Emitting after the try keeps collector exceptions out of the catch.
 */
package app.usecase

import app.model.Failure
import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class TemplateTagsContinuation(val useCase: TemplateTagsUseCase) {

    suspend fun  collect(collector: FlowCollector<Result<List<Any>>>) {
        val result: Result<List<Any>> = try {
            val templates = useCase.templateRepository.snapshot()

            Result.Success(templates)
        } catch (e: Exception) {
            Result.Error(
                failure = Failure.CacheFailure(e)
            )
        }
        collector.emit(result)
    }
}
