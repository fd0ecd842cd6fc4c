/*
 * Turns a flow of template-response pages into a flow of Template pages. collect subscribes to
 * upstream through a private collector that maps each page's items with
 * TemplatePagingFlowCollectorLambda before emitting downstream.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import catalog.TemplateResponse
import design.model.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Paging flow that transforms remote template responses into domain template records.
 */
class TemplatePagingFlow(
    private val upstream: Flow<PagingData<TemplateResponse>>
) : Flow<PagingData<Template>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Template>>) {
        // A new forwarding collector wraps each downstream collector.
        upstream.collect(TemplatePagingFlowCollector(collector))
    }

    private class TemplatePagingFlowCollector(
        private val delegate: FlowCollector<PagingData<Template>>
    ) : FlowCollector<PagingData<TemplateResponse>> {
        override suspend fun emit(value: PagingData<TemplateResponse>) {
            // Items are converted as the page's data loads, and emit suspends until downstream has
            // taken the page.
            delegate.emit(value.map { TemplatePagingFlowCollectorLambda(it) })
        }
    }
}
