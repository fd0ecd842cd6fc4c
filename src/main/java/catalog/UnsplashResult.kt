package catalog

import com.google.gson.annotations.SerializedName

/**
 * The plural "results" key is held in the property named result.
 */
data class UnsplashResult(
    @SerializedName("results")
    val result: List<UnsplashImageResponse>
)
