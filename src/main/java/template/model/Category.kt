/*
 * Describes a category node that is generic over its item type, holding parent and ancestor ids,
 * an optional size spec, top items and a kind.
 */
package template.model

data class Category<T : Any>(
    val id: Long,
    val title: String,
    val parentId: Long?,
    val ancestorIds: List<Long>,
    val specs: Specification?,
    val topItems: List<T>,
    val type: CategoryType,
    val createdAt: Long,
    val modifiedAt: Long,
) {

    enum class CategoryType(val value: String) {
        TEMPLATE("template"),
        PHOTO("photo"),
        STICKER("sticker"),
        BACKGROUND("background"),
        VIDEO("video"),
        UNKNOWN("unknown");
    }
}
