package app.booster.usecase

import kotlinx.coroutines.flow.FlowCollector

class FetchBenefitsInvokeLambda(private val useCase: FetchBenefitsUseCase) {
    /**
     * Nothing is caught here, so a failure in getState reaches the collector.
     */
    suspend operator fun invoke(flow: FlowCollector<Any?>) =
        flow.emit(useCase.benefitsRepository.getState())
}
