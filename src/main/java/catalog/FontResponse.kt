package catalog

import com.google.gson.annotations.SerializedName

/**
 * url is required while fileUrl is nullable. The "preview" key lands in thumbnail and "italic" in
 * isItalic.
 */
data class FontResponse(
    @SerializedName("id")
    val id: Long,

    @SerializedName("family")
    val family: String,

    @SerializedName("weight")
    val weight: Int,

    @SerializedName("italic")
    val isItalic: Boolean,

    @SerializedName("version")
    val version: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("file")
    val fileUrl: String?,

    @SerializedName("preview")
    val thumbnail: String?,

    @SerializedName("category")
    val category: String,

    @SerializedName("created_date")
    val createdAt: String,

    @SerializedName("modified_date")
    val modifiedAt: String
)
