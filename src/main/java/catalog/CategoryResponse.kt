package catalog

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A null parentId marks a category with no parent, and specs is optional. Dates stay as unparsed
 * strings.
 */
data class CategoryResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("parent")
    val parentId: Long?,

    @SerializedName("tags")
    val tags: List<String>,

    @SerializedName("ancestors")
    val ancestorIds: List<Long>,

    @SerializedName("specs")
    val specs: SpecificationResponse?,

    @SerializedName("type")
    val type: String,

    @SerializedName("top_items")
    val topItems: List<JsonElement>,

    @SerializedName("created_date")
    val createdAt: String,

    @SerializedName("modified_date")
    val modifiedAt: String
)
