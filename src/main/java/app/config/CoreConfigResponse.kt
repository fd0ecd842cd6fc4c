package app.config

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a missing key or value maps to null.
 */
data class CoreConfigResponse(
    @SerializedName("key") val key: String?,
    @SerializedName("value") val value: String?,
)
