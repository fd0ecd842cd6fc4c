package app.config

import json.JsonName

/**
 * Both fields are nullable, so a missing key or value maps to null.
 */
data class CoreConfigResponse(
    @JsonName("key") val key: String?,
    @JsonName("value") val value: String?,
)
