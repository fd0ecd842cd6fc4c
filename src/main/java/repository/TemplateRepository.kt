package repository

import app.state2.RemoteConfig
import app.state2.ViewState

interface TemplateRepository {

    /**
     * Config entries come wrapped in ViewState rather than as a bare list.
     */
    suspend fun fetchCoreConfig(): ViewState<List<RemoteConfig>>
}
