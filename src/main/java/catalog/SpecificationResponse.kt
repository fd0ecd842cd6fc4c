/*
 * Gson reads width, height and the camelCase maintainRatio key into this specs record.
 */
package catalog

import com.google.gson.annotations.SerializedName as b_2
data class SpecificationResponse(
    @b_2("width")
    val width: Int,

    @b_2("height")
    val height: Int,

    @b_2("maintainRatio")
    val maintainRatio: Boolean
)
