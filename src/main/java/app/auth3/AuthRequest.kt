/*
 * Request body carrying an auth code, which Gson serializes under the key auth_code.
 */
package app.auth3

import com.google.gson.annotations.SerializedName as JsonName
data class AuthRequest(
    @JsonName("auth_code")
    val authCode: String
)
