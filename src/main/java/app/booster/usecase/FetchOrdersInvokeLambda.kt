/*
 * Emits the order repository's fetchOrders result as the flow's one value; its exceptions reach
 * the collector.
 */
package app.booster.usecase

import app.state2.ViewState
import kotlinx.coroutines.flow.FlowCollector

class FetchOrdersInvokeLambda(private val useCase: FetchOrdersUseCase) {
    suspend operator fun invoke(flow: FlowCollector<ViewState<*>>) =
        flow.emit(useCase.orderRepository.fetchOrders())
}
