/*
 * Holds a search repository as a public property, with no behavior.
 */
package app.element.usecase

import app.repository3.SearchRepository

class ElementRepositoryWrapper(val elementRepository: SearchRepository)
