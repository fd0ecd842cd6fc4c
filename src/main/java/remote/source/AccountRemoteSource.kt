/*
 * Adapts AccountApi to the PurchaseSource interface. queryOwned maps the profile response into a
 * User, and lookupTokenInfo trades a Google token for the backend's own token.
 */
package remote.source

import app.auth3.AuthRequest
import app.billing.PurchaseSource
import app.billing2.BillingProfile
import app.billing2.User
import remote.api.AccountApi

class AccountRemoteSource(
    private val accountApi: AccountApi
) : PurchaseSource {

    override suspend fun queryOwned(): User {
        val dto = accountApi.getProfile()
        // The booster value is converted with toInt, so the profile keeps only a whole-number
        // count.
        val profile = BillingProfile(dto.billingProfile.booster.toInt())
        return User(
            dto.id,
            dto.username,
            dto.firstName,
            dto.lastName,
            dto.email,
            profile
        )
    }

    override suspend fun lookupTokenInfo(token: String): String {
        return accountApi.loginWithGoogle(AuthRequest(token)).token
    }

}
