package catalog

import app.figma.model.ContentResponse
import com.google.gson.annotations.SerializedName

/**
 * categoryId and contentResponse may be null, but previewImage is required. The "weight" key is
 * read as sortWeight, and state stays a raw string.
 */
data class TemplateResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("category")
    val categoryId: Long?,

    @SerializedName("tags")
    val tags: List<String>,

    @SerializedName("content")
    val contentResponse: ContentResponse?,

    @SerializedName("is_premium")
    val isPremium: Boolean,

    @SerializedName("likes")
    val likes: Int,

    @SerializedName("weight")
    val sortWeight: Int,

    @SerializedName("preview_image")
    val previewImage: PreviewImage,

    @SerializedName("state")
    val state: String,

    @SerializedName("created_date")
    val createdAt: String,

    @SerializedName("modified_date")
    val modifiedAt: String,
) {

    data class PreviewImage(
        @SerializedName("original")
        val original: String,

        @SerializedName("thumbnail")
        val thumbnail: String
    )
}
