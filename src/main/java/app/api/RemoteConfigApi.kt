/*
 * A single Retrofit call that fetches the remote config entries as a wrapped list.
 */
package app.api

import retrofit2.Response
import app.config.CoreConfigResponse
import retrofit2.http.GET

interface RemoteConfigApi {

    @GET("core/v1/remote-configs/")
    suspend fun fetchRemoteConfigs(): Response<List<CoreConfigResponse>>
}
