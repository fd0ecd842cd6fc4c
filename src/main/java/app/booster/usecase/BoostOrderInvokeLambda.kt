package app.booster.usecase

import app.billing2.Order
import app.state2.ViewState
import kotlinx.coroutines.flow.FlowCollector

class BoostOrderInvokeLambda(private val useCase: BoostOrderUseCase, private val videoId:String) {

    /**
     * A failure in fetchOrder (which places the order) is emitted as ViewState.Error instead of
     * being thrown to the collector.
     */
    suspend operator fun invoke(flow: FlowCollector<ViewState<Order?>>) =
        try {
            val order = useCase.orderRepository.fetchOrder(videoId)
            flow.emit(ViewState.Success(order))
        } catch (e: Exception) {
            flow.emit(ViewState.Error(e))
        }
}
