package app.booster.usecase

import repository.StateHolder

/**
 * Only holds the state source that FetchBenefitsInvokeLambda reads.
 */
class FetchBenefitsUseCase(
    val benefitsRepository: StateHolder,
)
