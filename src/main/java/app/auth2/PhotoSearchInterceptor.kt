package app.auth2

import okhttp3.Interceptor
import okhttp3.Response

/**
 * The photo search client's only interceptor: asks for version 1 of the search API and adds none
 * of the backend's headers (token, package, version, app secret).
 */
class PhotoSearchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept-Version", "v1").build())
}
