package app.data.repository

import catalog.TemplateResponse
import design.model.Template

/**
 * Maps a remote [TemplateResponse] into a domain [Template].
 */
suspend fun TemplatePagingFlowCollectorLambda(scope: TemplateResponse): Template =
    toTemplate(scope)
