/*
 * Emits whatever the benefits repository's getState returns as the one value of the collecting
 * flow.
 */
package app.booster.usecase

import app.state2.ViewState
import kotlinx.coroutines.flow.FlowCollector

class FetchBenefitsInvokeLambda(private val useCase: FetchBenefitsUseCase) {
    suspend operator fun invoke(flow: FlowCollector<ViewState<*>>) =
        flow.emit(useCase.benefitsRepository.getState())
}
