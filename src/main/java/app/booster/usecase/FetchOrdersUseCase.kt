package app.booster.usecase

import app.state2.ViewState
import kotlinx.coroutines.flow.flow
import repository.ItemRepository

/**
 * Only holds the repository that FetchOrdersInvokeLambda reads.
 */
class FetchOrdersUseCase(
    val orderRepository: ItemRepository,
) {
    operator fun invoke() = flow<ViewState<*>> { FetchOrdersInvokeLambda(this@FetchOrdersUseCase)(this) }
}
