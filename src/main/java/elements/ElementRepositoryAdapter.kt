package elements

import app.repository3.SearchRepository
import repository.ColorRepository

/** The element repository as the background tools read it: its colour list and its photo search. */
class ElementRepositoryAdapter(private val repository: SearchRepository, private val mode: Int) : ColorRepository {
    override fun fetchSolids() = repository.recentQueries()

    override val remote = ColorRepository.PhotoSearch { query, page -> repository.loadPreview(query, page) }

    override suspend fun trackDownload(location: String) = repository.trackDownload(location)
}
