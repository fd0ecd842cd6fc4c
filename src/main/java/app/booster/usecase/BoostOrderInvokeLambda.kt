package app.booster.usecase

import kotlinx.coroutines.CancellationException
import app.billing2.Order
import app.state2.ViewState
import kotlinx.coroutines.flow.FlowCollector

class BoostOrderInvokeLambda(private val useCase: BoostOrderUseCase, private val videoId:String) {

    /**
     * A failure in fetchOrder (which places the order) is emitted as ViewState.Error instead of
     * being thrown to the collector.
     */
    suspend operator fun invoke(flow: FlowCollector<ViewState<Order?>>) =
        flow.emit(try {
            val order = useCase.orderRepository.fetchOrder(videoId)
            ViewState.Success(order)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ViewState.Error(e)
        })
}
