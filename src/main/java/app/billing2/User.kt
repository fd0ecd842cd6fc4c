/*
 * Holds a user's name and email fields together with the BillingProfile attached to that user.
 */
package app.billing2

data class User(
    val id: Int,
    val username: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val billingProfile: BillingProfile
)
