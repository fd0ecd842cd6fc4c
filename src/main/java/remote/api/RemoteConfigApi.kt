/*
 * Fetches remote configs in a Retrofit Response, so error statuses are returned rather than
 * thrown.
 */
package remote.api

import app.config.CoreConfigResponse
import retrofit2.Response
import retrofit2.http.GET

interface RemoteConfigApi {

    // Configs
    @GET("core/v1/remote-configs/")
    suspend fun getRemoteConfigs(): Response<List<CoreConfigResponse>>
}
