package app.element.usecase

import app.model.Result
import app.repository3.SearchRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ElementRepositoryCarrier(val elementRepository: SearchRepository) {

    operator fun invoke(): Flow<Result<*>> = flow {
        try {
            // The flow is cold, so the history loads again for each collector.
            val data = elementRepository.loadHistory()
            emit(Result.Success(data))
        } catch (e: Exception) {
            // failures are ignored; the flow completes without emitting
        }
    }
}
