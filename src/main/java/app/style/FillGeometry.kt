/*
 * Gson shape for one fill geometry entry: a path string and a winding rule.
 */
package app.style

import com.google.gson.annotations.SerializedName

data class FillGeometry(
    @SerializedName("path") val path: String? = null,
    @SerializedName("windingRule") val windingRule: String? = null
)
