/*
 * Holds one key/value pair read from JSON; either may be null.
 */
package app.config

import com.google.gson.annotations.SerializedName as JsonName
data class CoreConfigResponse(
    @JsonName("key") val key: String?,
    @JsonName("value") val value: String?,
)
