package app.booster.usecase

import kotlinx.coroutines.flow.FlowCollector

class FetchOrdersInvokeLambda(private val useCase: FetchOrdersUseCase) {
    /**
     * Nothing is caught here, so a failure in fetchOrders reaches the collector.
     */
    suspend operator fun invoke(flow: FlowCollector<Any?>) =
        flow.emit(useCase.orderRepository.fetchOrders())
}
