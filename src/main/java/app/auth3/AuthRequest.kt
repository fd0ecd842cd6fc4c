package app.auth3

import com.google.gson.annotations.SerializedName

/**
 * Serialized under the key auth_code, not the property name.
 */
data class AuthRequest(
    @SerializedName("auth_code")
    val authCode: String
)
