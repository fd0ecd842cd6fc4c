/*
 * Gson decodes a category JSON object here; parent and specs may be null, parent and ancestors
 * carry ids only, and top_items stay raw JsonElement values of unfixed shape.
 */
package catalog

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as b_2
data class CategoryResponse(

    @b_2("id")
    val id: Long,

    @b_2("title")
    val title: String,

    @b_2("parent")
    val parentId: Long?,

    @b_2("tags")
    val tags: List<String>,

    @b_2("ancestors")
    val ancestorIds: List<Long>,

    @b_2("specs")
    val specs: SpecificationResponse?,

    @b_2("type")
    val type: String,

    @b_2("top_items")
    val topItems: List<JsonElement>,

    @b_2("created_date")
    val createdAt: String,

    @b_2("modified_date")
    val modifiedAt: String
)
