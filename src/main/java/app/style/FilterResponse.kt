/*
 * Carries exposure, contrast and saturation values from Gson and copies them unchanged, in that
 * order, into a Filter.
 */
package app.style

import com.google.gson.annotations.SerializedName
import design.model.Filter

data class FilterResponse(
    @SerializedName("exposure") val exposure: Double = 1.0,
    @SerializedName("contrast") val contrast: Double = 1.0,
    @SerializedName("saturation") val saturation: Double = 1.0,
) {
    fun toFilter(): Filter = Filter(exposure, contrast, saturation)
}
