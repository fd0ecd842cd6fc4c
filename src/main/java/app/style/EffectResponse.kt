/*
 * Holds one effect entry as parsed by Gson and converts it to the design model's Effect. The type
 * string becomes an EffectFigma constant, and the nested color and offset become their model
 * forms.
 */
package app.style

import app.figma.model.ColorResponse
import app.figma.model.SizeResponse
import com.google.gson.annotations.SerializedName
import design.model.Effect

data class EffectResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("color") val color: ColorResponse? = null,
    @SerializedName("visibility") val visibility: Boolean? = true,
    @SerializedName("offset") val offset: SizeResponse? = null,
    @SerializedName("radius") val radius: Double = 0.0,
) {
    /**
     * Any type other than the four listed, null included, becomes FOREGROUND_BLUR, and a null
     * color or offset is passed on as null.
     */
    fun toEffect(): Effect = Effect(
        when (type) {
            "DROP_SHADOW" -> EffectFigma.DROP_SHADOW
            "INNER_SHADOW" -> EffectFigma.INNER_SHADOW
            "INNER_BLUR" -> EffectFigma.INNER_BLUR
            "BACKGROUND_BLUR" -> EffectFigma.BACKGROUND_BLUR
            else -> EffectFigma.FOREGROUND_BLUR
        },
        color?.toColor(),
        visibility,
        offset?.toSize(),
        radius
    )
}
