package repository

import app.model.Result
import app.unsplash.UnsplashImage

/** The solid colours offered for backgrounds, and the photo search behind the background tools. */
interface ColorRepository {
    fun fetchSolids(): Result<List<String>>

    val remote: PhotoSearch

    fun interface PhotoSearch {
        /** One page (1-based) of photos found for the query. */
        suspend fun searchPhotos(query: String, page: Int): Result<List<UnsplashImage>>
    }
}
