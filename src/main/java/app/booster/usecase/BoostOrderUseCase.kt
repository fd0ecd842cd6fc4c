package app.booster.usecase

import app.billing2.Order
import app.state2.ViewState
import kotlinx.coroutines.flow.flow
import repository.ItemRepository

/**
 * Only holds the repository that BoostOrderInvokeLambda calls.
 */
class BoostOrderUseCase(
    val orderRepository: ItemRepository,
) {
    operator fun invoke(videoId: String) = flow<ViewState<Order?>> { BoostOrderInvokeLambda(this@BoostOrderUseCase, videoId)(this) }
}
