/*
 * Declares a non-suspending read of category strings wrapped in app.model.Result.
 */
package app.repository2

interface CategoryStore {
    fun observeCategories(): app.model.Result<List<String>>
}
