/*
 * Turns a flow of element-response pages into a flow of Element pages. collect subscribes to
 * upstream through a private collector, whose emit converts each item with
 * ElementPagingScopeLambda and forwards the page downstream.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import catalog.ElementResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import template.model.Element

/**
 * Paging flow that maps network element responses to domain elements.
 */
class ElementPagingFlow2(
    private val upstream: Flow<PagingData<ElementResponse>>
) : Flow<PagingData<Element>> {

    override suspend fun collect(collector: FlowCollector<PagingData<Element>>) {
        // Each downstream collector gets its own wrapping instance.
        upstream.collect(ElementPagingFlowCollector(collector))
    }

    private class ElementPagingFlowCollector(
        private val delegate: FlowCollector<PagingData<Element>>
    ) : FlowCollector<PagingData<ElementResponse>> {
        override suspend fun emit(value: PagingData<ElementResponse>) {
            // The conversion is attached to the page and applied to its items as Paging loads
            // them, not all at once here.
            delegate.emit(value.map { ElementPagingScopeLambda(it) })
        }
    }
}
