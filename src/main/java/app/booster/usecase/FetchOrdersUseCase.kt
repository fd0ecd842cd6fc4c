package app.booster.usecase

import app.state2.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.ItemRepository

/**
 * Only holds the repository that FetchOrdersInvokeLambda reads.
 */
class FetchOrdersUseCase(
    val orderRepository: ItemRepository,
) {
    /** The account's orders: one state, Success with the list or Error. */
    operator fun invoke(): Flow<ViewState<*>> = flow { FetchOrdersInvokeLambda(this@FetchOrdersUseCase)(this) }
}
