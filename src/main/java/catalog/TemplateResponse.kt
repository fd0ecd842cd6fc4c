/*
 * Gson decodes a template JSON object here, parsing nested content as ContentResponse and
 * preview_image as the nested PreviewImage. Category and content may be null, and the weight key
 * becomes sortWeight.
 */
package catalog

import app.figma.model.ContentResponse
import com.google.gson.annotations.SerializedName as b_2
data class TemplateResponse(

    @b_2("id")
    val id: Long,

    @b_2("category")
    val categoryId: Long?,

    @b_2("tags")
    val tags: List<String>,

    @b_2("content")
    val contentResponse: ContentResponse?,

    @b_2("is_premium")
    val isPremium: Boolean,

    @b_2("likes")
    val likes: Int,

    @b_2("weight")
    val sortWeight: Int,

    @b_2("preview_image")
    val previewImage: PreviewImage,

    @b_2("state")
    val state: String,

    @b_2("created_date")
    val createdAt: String,

    @b_2("modified_date")
    val modifiedAt: String,
) {

    /**
     * Both preview URLs, original and thumbnail, are non-null strings.
     */
    data class PreviewImage(
        @b_2("original")
        val original: String,

        @b_2("thumbnail")
        val thumbnail: String
    )
}
