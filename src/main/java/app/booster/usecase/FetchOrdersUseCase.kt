package app.booster.usecase

import repository.ItemRepository

/**
 * Only holds the repository that FetchOrdersInvokeLambda reads.
 */
class FetchOrdersUseCase(
    val orderRepository: ItemRepository,
)
