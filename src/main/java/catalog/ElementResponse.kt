package catalog

import com.google.gson.annotations.SerializedName

/**
 * Both content and contentUrl are nullable. The "weight" key is read as sortWeight, and one
 * element may list several categoryIds.
 */
data class ElementResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("title")
    val title: String,

    @SerializedName("categories")
    val categoryIds: List<Long>,

    @SerializedName("type")
    val type: String,

    @SerializedName("content")
    val content: String?,

    @SerializedName("content_url")
    val contentUrl: String?,

    @SerializedName("thumbnail")
    val thumbnail: String?,

    @SerializedName("likes")
    val likes: Int,

    @SerializedName("weight")
    val sortWeight: Int,

    @SerializedName("tags")
    val tags: List<String>,

    @SerializedName("is_premium")
    val isPremium: Boolean,

    @SerializedName("created_date")
    val createdAt: String,

    @SerializedName("modified_date")
    val modifiedAt: String
)
