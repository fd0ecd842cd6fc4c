/*
 * Google sign-in sends the account's ID token to PurchaseSource.lookupTokenInfo and saves the
 * response in AuthTokenStore as the auth token. User info comes straight from the remote source's
 * queryOwned.
 */
package app.repository

import app.auth.AuthTokenStore
import app.billing.PurchaseSource
import app.billing2.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import repository.AuthRepository

class AccountRepositoryImpl(
    private val accountRemoteSource: PurchaseSource, private val accountLocalSource: AuthTokenStore
) : AuthRepository {

    override suspend fun googleSignIn(account: GoogleSignInAccount) {
        // A missing ID token is still sent, as an empty string, instead of stopping here.
        val token = account.idToken ?: ""
        val response = accountRemoteSource.lookupTokenInfo(token)
        // If lookupTokenInfo throws, this line never runs, so nothing is saved.
        accountLocalSource.setAuthToken(response)
    }

    override suspend fun getUserInfo(): User {
        return accountRemoteSource.queryOwned()
    }

}
