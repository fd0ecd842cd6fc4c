/*
 * Wraps the repository's selected items in a one-shot flow that emits a single Success or Error
 * state each time it is collected.
 */
package billing

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.BillingRepository
import app.state2.ViewState

class FetchBoostFeaturesUseCase(private val billingRepository: BillingRepository) {
    operator fun invoke(): Flow<ViewState<*>> = flow {
        val state: ViewState<*> = try {
            ViewState.Success(billingRepository.getSelectedItems())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ViewState.Error<Nothing>(e)
        }
        emit(state)
    }
}
