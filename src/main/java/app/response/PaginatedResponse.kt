package app.response

import com.google.gson.annotations.SerializedName

/**
 * One page of a list endpoint: the items, and the links to the next and previous pages (null at
 * either end). The no-argument form is an empty last page.
 */
data class PaginatedResponse<T>(
    @SerializedName("results") val results: List<T> = emptyList(),
    @SerializedName("next") val next: String? = null,
    @SerializedName("previous") val previous: String? = null
)
