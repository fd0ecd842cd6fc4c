/*
 * Gson decodes a catalog element JSON object here; content, content_url and thumbnail may be null,
 * and the weight key is renamed sortWeight. Categories are held by id only, as a list of Long
 * values.
 */
package catalog

import com.google.gson.annotations.SerializedName as b_2
data class ElementResponse(

    @b_2("id")
    val id: Long,

    @b_2("title")
    val title: String,

    @b_2("categories")
    val categoryIds: List<Long>,

    @b_2("type")
    val type: String,

    @b_2("content")
    val content: String?,

    @b_2("content_url")
    val contentUrl: String?,

    @b_2("thumbnail")
    val thumbnail: String?,

    @b_2("likes")
    val likes: Int,

    @b_2("weight")
    val sortWeight: Int,

    @b_2("tags")
    val tags: List<String>,

    @b_2("is_premium")
    val isPremium: Boolean,

    @b_2("created_date")
    val createdAt: String,

    @b_2("modified_date")
    val modifiedAt: String
)
