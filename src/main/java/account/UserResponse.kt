/*
 * Gson decodes a user JSON object here, mapping snake_case keys to camelCase fields and parsing
 * billing_profile into a nested BillingProfileResponse.
 */
package account

import com.google.gson.annotations.SerializedName as b_2
data class UserResponse(
    @b_2("id")
    val id: Int,

    @b_2("username")
    val username: String,

    @b_2("email")
    val email: String,

    @b_2("first_name")
    val firstName: String,

    @b_2("last_name")
    val lastName: String,

    @b_2("billing_profile")
    val billingProfile: BillingProfileResponse
)
