/*
 * Declares a synchronous read of SubscriptionBenefit entries and a suspending Boolean setter.
 */
package app.repository2

interface ConsentStore {
    fun getConsents(): List<app.store.SubscriptionBenefit>
    suspend fun setConsent(value: Boolean)
}
