package catalog

import com.google.gson.annotations.SerializedName

/**
 * The "maintainRatio" key is camelCase, unlike the snake_case keys elsewhere.
 */
data class SpecificationResponse(
    @SerializedName("width")
    val width: Int,

    @SerializedName("height")
    val height: Int,

    @SerializedName("maintainRatio")
    val maintainRatio: Boolean
)
