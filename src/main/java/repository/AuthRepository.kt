/*
 * Declares Google sign-in with a given account and suspending retrieval of the current User.
 */
package repository

import app.billing2.User
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

interface AuthRepository {

    suspend fun googleSignIn(account: GoogleSignInAccount)

    suspend fun getUserInfo(): User
}
