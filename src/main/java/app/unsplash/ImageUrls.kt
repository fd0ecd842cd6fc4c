package app.unsplash

/**
 * Holds URLs for five size variants of the same image.
 */
data class ImageUrls(val raw: String, val full: String, val regular: String, val small: String, val thumb: String) {
    /** The size the photo lists show. */
    val preview get() = small
}
