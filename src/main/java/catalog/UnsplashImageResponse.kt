/*
 * Parses one Unsplash photo from JSON and turns it into the app's UnsplashImage model.
 */
package catalog

import app.unsplash.ImageLinks
import app.unsplash.UnsplashImage
import com.google.gson.annotations.SerializedName as b_2
data class UnsplashImageResponse(
    @b_2("id")
    val id: String,

    @b_2("blur_hash")
    val blurHash: String,

    @b_2("description")
    val description: String?,

    @b_2("links")
    val links: ImageLinks,

    @b_2("urls")
    val urls: ImageUrlsResponse
) {
    /**
     * Passes links through as parsed, converts urls with toImageUrls, and lets description stay
     * null.
     */
    fun toUnsplashImage(): UnsplashImage {
        return UnsplashImage(id, blurHash, description, links, urls.toImageUrls())
    }
}
