/*
 * Carries a billing response code, with its debug text as the exception message.
 */
package app.billing3

data class BillingException(
    val responseCode: Int,
    val debugMessage: String
): Exception(debugMessage)
