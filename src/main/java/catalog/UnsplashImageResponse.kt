package catalog

import app.unsplash.UnsplashImage
import com.google.gson.annotations.SerializedName

data class UnsplashImageResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("blur_hash")
    val blurHash: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("urls")
    val urls: ImageUrlsResponse
) {
    /**
     * A null description passes through unchanged, and urls are converted with toImageUrls.
     */
    fun toUnsplashImage(): UnsplashImage {
        return UnsplashImage(id, blurHash, description, urls.toImageUrls())
    }
}
