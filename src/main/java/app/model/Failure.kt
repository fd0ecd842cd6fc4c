package app.model

/**
 * Failures are split by source: API response, cache, HTTP client or network.
 */
sealed class Failure{
    /**
     * Keeps the status code and any response body alongside the exception.
     */
    data class ApiFailure(val statusCode : Int, val data : Any?, val exception : Exception): Failure()
    data class CacheFailure(val exception: Exception): Failure()
    data class HttpClientFailure (val exception: Exception? = null): Failure()
    data class NetworkFailure(val reason: String? = null, val exception: Exception? = null): Failure()
}

/** This failure as the error case of a [Result]. */
fun Failure.toResultError() = Result.Error(this)
