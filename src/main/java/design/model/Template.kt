/*
 * Describes one template record with its design content and listing metadata.
 */
package design.model

data class Template (
        val id: Long,
        val categoryId: Long?,
        val tags: List<String>,
        val content: Content?,
        val isPremium: Boolean,
        val thumbnail: String?,
        val likes: Int,
        val state: Int,
        val sortWeight: Int,
        val createdAt: Long,
        val modifiedAt: Long
)
{
    /**
     * Starts as the inverse of isPremium; being a var, it can diverge afterwards.
     */
    var isFree : Boolean  = !isPremium
    var isFavorite : Boolean = false
}
