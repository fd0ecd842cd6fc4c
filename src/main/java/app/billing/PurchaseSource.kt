/*
 * Declares suspending calls that return the owned User and a string for a token.
 */
package app.billing

import app.billing2.User

interface PurchaseSource {
    suspend fun queryOwned(): User
    suspend fun lookupTokenInfo(token: String): String
}
