package repository

import app.model.Result
import app.unsplash.UnsplashImage

/** The solid colours offered for backgrounds, and the photo search behind the background tools. */
interface ColorRepository {
    fun fetchSolids(): Result<List<String>>

    val remote: PhotoSearch

    /** Calls the download link of a found photo that was used. */
    suspend fun trackDownload(location: String): Result<Unit>

    fun interface PhotoSearch {
        /** One page (1-based) of photos found for the query. */
        suspend fun searchPhotos(query: String, page: Int): Result<List<UnsplashImage>>
    }
}
