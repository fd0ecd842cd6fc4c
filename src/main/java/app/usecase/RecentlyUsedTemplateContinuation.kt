package app.usecase

import app.model.Failure
import app.model.Result
import kotlinx.coroutines.flow.FlowCollector

class RecentlyUsedTemplateContinuation(val useCase: RecentlyUsedTemplateUseCase) {


    suspend fun  collect(collector: FlowCollector<Result<List<Any>>>) {
        // Any exception from loadNames is emitted as a CacheFailure error instead of being thrown
        // to the collector.
        try {
            val templates =  useCase.templateRepository.loadNames()
            collector.emit(Result.Success(templates))
        } catch (e: Exception) {
            collector.emit(Result.Error(failure = Failure.CacheFailure(e)))
        }
    }

}
