package billing2

import app.model.Result
import app.repository3.ContentRepository

class BillingAction(private val billingRepository: ContentRepository, val kind: Int) {
    /**
     * kind 0 observes changes; any other value loads fonts instead.
     */
    suspend fun execute() = when (kind) {
        0 -> {
            billingRepository.observeChanges()
        }

        else -> {
            billingRepository.getSubscriptionPackages()
        }
    }

    suspend fun getPremiumFeatures() = (billingRepository.getSubscriptionBenefits() as? Result.Success)?.data.orEmpty()

    suspend fun getSubscriptionPackages() = (billingRepository.getSubscriptionPackages() as? Result.Success)?.data.orEmpty()
}
