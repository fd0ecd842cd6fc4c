package catalog

import app.unsplash.ImageUrls
import com.google.gson.annotations.SerializedName

data class ImageUrlsResponse (
    @SerializedName("raw")
    val raw: String,

    @SerializedName("full")
    val full: String,

    @SerializedName("regular")
    val regular: String,

    @SerializedName("small")
    val small: String,

    @SerializedName("thumb")
    val thumb: String
) {
    /**
     * The arguments are positional and all Strings, so swapping their order still compiles.
     */
    fun toImageUrls(): ImageUrls {
        return ImageUrls(raw, full, regular, small, thumb)
    }
}
