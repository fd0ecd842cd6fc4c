package account

import com.google.gson.annotations.SerializedName

/**
 * Every field here is non-null, including the nested billing profile.
 */
data class UserResponse(
    @SerializedName("id")
    val id: Int,

    @SerializedName("username")
    val username: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("billing_profile")
    val billingProfile: BillingProfileResponse
)
