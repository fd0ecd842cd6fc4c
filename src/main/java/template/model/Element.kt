/*
 * Holds an element's metadata: its categories, tags, file and thumbnail links, premium flag and
 * sort weight.
 */
package template.model

data class Element(
    val id: Long,
    val title: String,
    val categoryIds: List<Long>,
    val tags: List<String>,
    val type: Int,
    val fileUrl: String?,
    val isPremium: Boolean,
    val thumbnail: String?,
    val likes: Int,
    val sortWeight: Int,
    val createdAt: Long,
    val modifiedAt: Long,
) {
    val state = 1
}
