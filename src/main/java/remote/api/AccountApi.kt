/*
 * Retrofit endpoints for signing in with a Google credential and fetching the user's profile;
 * paths resolve against the client's base URL.
 */
package remote.api

import account.AuthResponse
import account.UserResponse
import app.auth3.AuthRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AccountApi {
    @POST("accounts/v2/login/google/")
    suspend fun loginWithGoogle(@Body request: AuthRequest): AuthResponse
    @GET("booster/profile/v1/profile/")
    suspend fun getProfile(): UserResponse
}
