/*
 * Adds identifying headers to every outgoing OkHttp request before passing it down the chain. The
 * token is read from the store on each call, so a token saved or cleared later applies to the next
 * request without rebuilding the client.
 */
package app.auth2

import android.util.Log
import app.auth.AuthTokenStore
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class AuthInterceptor (
    private val packageName: String,
    private val versionCode: String,
    private val appSecret: String,
    private val accountLocalSource: AuthTokenStore,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        Log.d("AuthInterceptor", "intercept: $versionCode $packageName")
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()
        // Add headers to the request
        val authToken = accountLocalSource.getAuthToken()
        Log.d("_xyz", "Authorization Token: ${if (authToken != null) "<redacted>" else null}")
        // When the store has no token, the Authorization header is left out entirely; the three
        // app headers below are added either way.
        authToken?.let { token ->
            newRequestBuilder.addHeader(
                "Authorization",
                "Token $token"
            )
        }
        newRequestBuilder.addHeader("Package-Name", packageName)
        newRequestBuilder.addHeader("Apk-Version", versionCode)
        newRequestBuilder.addHeader("App-Secret", appSecret)
        val newRequest = newRequestBuilder.build()
        return chain.proceed(newRequest)
    }
}
