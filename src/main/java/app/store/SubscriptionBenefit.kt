/*
 * Pairs a benefit key with the title shown for that subscription benefit.
 */
package app.store

data class SubscriptionBenefit(
    val key: String,
    val title: String,
)
