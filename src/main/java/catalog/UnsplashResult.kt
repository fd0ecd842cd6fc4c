/*
 * Wraps the JSON results array as a list of UnsplashImageResponse items.
 */
package catalog

import com.google.gson.annotations.SerializedName as b_2
data class UnsplashResult(
    @b_2("results")
    val result: List<UnsplashImageResponse>
)
