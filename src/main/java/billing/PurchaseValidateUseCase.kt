/*
 * Runs purchase handling once per collection and reports the purchase as Success, or as Error if
 * handling throws.
 */
package billing

import android.util.Log
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.BillingRepository
import app.state2.ViewState

class PurchaseValidateUseCase(private val billingRepository: BillingRepository) {
    operator fun invoke(purchase: Purchase): Flow<ViewState<*>> = flow {
        try {
            // The handling result is only logged, and Success carries the original purchase rather
            // than that result.
            Log.d("_xyz", "invoke: ${billingRepository.handlePurchase(purchase)}")
            emit(ViewState.Success(purchase))
        } catch (e: Exception) {
            emit(ViewState.Error<Nothing>(e))
        }
    }
}
