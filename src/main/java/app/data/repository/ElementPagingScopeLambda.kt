package app.data.repository

import app.util.toEventRecord
import catalog.ElementResponse
import template.model.Element

/**
 * Maps a remote [ElementResponse] into a domain [Element].
 */
suspend fun ElementPagingScopeLambda(scope: ElementResponse): Element =
    scope.toEventRecord()
