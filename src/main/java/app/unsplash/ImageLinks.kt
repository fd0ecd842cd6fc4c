package app.unsplash

/** The photo service's links for one photo; download_location is to be called when the photo is used. */
data class ImageLinks(val download_location: String)
