/*
 * Receives five image URL sizes from JSON and copies them into the app's ImageUrls model.
 */
package catalog

import app.unsplash.ImageUrls
import com.google.gson.annotations.SerializedName as b_2
data class ImageUrlsResponse (
    @b_2("raw")
    val raw: String,

    @b_2("full")
    val full: String,

    @b_2("regular")
    val regular: String,

    @b_2("small")
    val small: String,

    @b_2("thumb")
    val thumb: String
) {
    /**
     * Passes the fields positionally as raw, full, regular, small, thumb.
     */
    fun toImageUrls(): ImageUrls {
        return ImageUrls(raw, full, regular, small, thumb)
    }
}
