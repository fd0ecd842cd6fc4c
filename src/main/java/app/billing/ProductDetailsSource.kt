/*
 * Declares a suspending product lookup by id with an untyped, nullable result.
 */
package app.billing

interface ProductDetailsSource {
    suspend fun fetchProduct(productId: String): Any?
}
