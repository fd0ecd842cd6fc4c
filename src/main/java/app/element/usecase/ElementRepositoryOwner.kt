/*
 * Answers the element repository's gradient requests with the search repository's suggestions.
 */
package app.element.usecase

import app.repository3.SearchRepository

class ElementRepositoryOwner(val elementRepository: SearchRepository) : repository.ElementRepository {
    override fun fetchGradients() = elementRepository.suggestions()
}
