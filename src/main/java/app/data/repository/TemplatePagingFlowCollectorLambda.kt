package app.data.repository

import catalog.TemplateResponse
import app.util.toUserRecord
import design.model.Template

/**
 * Maps a remote [TemplateResponse] into a domain [Template].
 */
suspend fun TemplatePagingFlowCollectorLambda(scope: TemplateResponse): Template =
    scope.toUserRecord()
