/*
 * Holds one photo's id, blur hash, optional description, links and URLs.
 */
package app.unsplash

data class UnsplashImage(
    val id: String,
    val blurHash: String,
    val description: String?,
    val links: ImageLinks,
    val urls: ImageUrls
)
