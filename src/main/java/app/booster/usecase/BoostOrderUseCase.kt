package app.booster.usecase

import app.billing2.Order
import app.state2.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.ItemRepository

/**
 * Only holds the repository that BoostOrderInvokeLambda calls.
 */
class BoostOrderUseCase(
    val orderRepository: ItemRepository,
) {
    /** Places an order for the video: one state, Success with the order or Error. */
    operator fun invoke(videoId: String): Flow<ViewState<Order?>> = flow { BoostOrderInvokeLambda(this@BoostOrderUseCase, videoId)(this) }
}
