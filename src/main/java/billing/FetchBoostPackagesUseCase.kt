package billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.BillingRepository
import app.state2.ViewState

class FetchBoostPackagesUseCase(private val billingRepository: BillingRepository) {
    operator fun invoke(): Flow<ViewState<*>> = flow {
        try {
            emit(billingRepository.getBoostPackages())
        } catch (e: Exception) {
            emit(ViewState.Error<Nothing>(e))
        }
    }
}
