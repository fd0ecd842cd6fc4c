/*
 * Holds an auth reply; Gson fills each string field from the JSON key named in its annotation.
 */
package account

import com.google.gson.annotations.SerializedName as b_2
data class AuthResponse(
    @b_2("access_token")
    val accessToken: String,

    @b_2("refresh_token")
    val refreshToken: String,

    @b_2("expires_at")
    val expiresAt: String,

    @b_2("token")
    val token: String
)
