/*
 * Builds a cold flow that runs FetchBenefitsInvokeLambda once each time the flow is collected.
 */
package app.booster.usecase

import app.state2.ViewState
import kotlinx.coroutines.flow.flow
import repository.StateHolder

class FetchBenefitsUseCase(
    val benefitsRepository: StateHolder,
) {
    operator fun invoke() = flow<ViewState<*>> { FetchBenefitsInvokeLambda(this@FetchBenefitsUseCase)(this) }
}
