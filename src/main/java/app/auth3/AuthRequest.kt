package app.auth3

import app.json.JsonName

/**
 * Serialized under the key auth_code, not the property name.
 */
data class AuthRequest(
    @JsonName("auth_code")
    val authCode: String
)
