/*
 * Holds one booster value, which Gson reads from the billing JSON object.
 */
package account

import com.google.gson.annotations.SerializedName as b_2
data class BillingProfileResponse(
    @b_2("booster")
    val booster: Double
)
