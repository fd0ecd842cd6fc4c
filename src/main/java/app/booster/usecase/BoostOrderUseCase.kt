package app.booster.usecase

import repository.ItemRepository

/**
 * Only holds the repository that BoostOrderInvokeLambda calls.
 */
class BoostOrderUseCase(
    val orderRepository: ItemRepository,
)
