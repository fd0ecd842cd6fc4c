package account

import com.google.gson.annotations.SerializedName

/**
 * All four values are non-null, and expiresAt stays a raw, unparsed string.
 */
data class AuthResponse(
    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_at")
    val expiresAt: String,

    @SerializedName("token")
    val token: String
)
