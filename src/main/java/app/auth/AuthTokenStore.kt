/*
 * Declares how a single auth token string is stored and read back.
 */
package app.auth

interface AuthTokenStore {
    fun setAuthToken(token: String)
    fun getAuthToken(): String?
}
