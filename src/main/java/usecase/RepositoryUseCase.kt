package usecase

import app.repository3.ContentRepository
import domain.CoreRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * A use case over one repository: the remote config (splash) or the billing state (main screen).
 */
class RepositoryUseCase private constructor(private val repository: Any) {
    constructor(coreRepository: CoreRepository) : this(coreRepository as Any)

    constructor(billingRepository: ContentRepository) : this(billingRepository as Any)

    /** Fetches the backend's remote config and keeps it on the device. */
    suspend fun fetchCoreConfig() = (repository as CoreRepository).fetchCoreConfig()

    /** The home banner's picture, as the remote config names it. */
    fun bannerUrls() = (repository as CoreRepository).getConfigVersion()

    /** Whether the user holds a subscription, as billing reports it. */
    suspend fun vipStatusFlow(): StateFlow<Boolean> = (repository as ContentRepository).checkPremium()

    /** The VIP state, under the names the home and templates screens read it by. */
    suspend fun observePremium() = vipStatusFlow()

    suspend fun observeFlag() = vipStatusFlow()

    suspend fun getThemeFlow() = vipStatusFlow()
}
