/*
 * Returns the body of the remote config response, which is null when the response has no body.
 */
package app.element.api

import app.api.RemoteConfigApi
import app.repository2.LocalItemSource
import app.config.CoreConfigResponse

class CoreRemoteSourceImpl(
    private val coreApi: RemoteConfigApi
) : LocalItemSource {

    override suspend fun loadLocalItems(): List<CoreConfigResponse>? {
        return coreApi.fetchRemoteConfigs().body()
    }
}
