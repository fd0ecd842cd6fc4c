package account

import com.google.gson.annotations.SerializedName

/**
 * booster is a Double and is read through UserResponse.billingProfile, which is non-null.
 */
data class BillingProfileResponse(
    @SerializedName("booster")
    val booster: Double
)
