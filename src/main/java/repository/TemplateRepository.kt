package repository

import app.state2.ConfigEntry
import app.state2.ViewState

interface TemplateRepository {

    /**
     * Config entries come wrapped in ViewState rather than as a bare list.
     */
    suspend fun getConfigEntries(): ViewState<List<ConfigEntry>>
}
