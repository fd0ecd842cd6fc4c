/*
 * Runs one history load from the search repository inside a cold flow that emits a single result:
 * success carrying the loaded data, or an error wrapping the caught exception as a cache failure.
 */
package app.element.usecase

import app.model.Failure
import app.model.Result
import app.repository3.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ElementRepositoryCarrier(val elementRepository: SearchRepository) {

    /**
     * The flow body runs again for each collector, so every collection repeats the load.
     */
    operator fun invoke(): Flow<Result<*>> = flow {
        val result = try {
            val data = elementRepository.loadHistory()
            Result.Success(data)
        } catch (e: Exception) {
            // failures reach the collector as an error result
            Result.Error(failure = Failure.CacheFailure(e))
        }
        emit(result)
    }
}
