/*
 * Gson fills this font record from JSON; the preview key becomes thumbnail and file becomes
 * fileUrl, both nullable, while url is required. Weight is an Int and italic a Boolean.
 */
package catalog

import com.google.gson.annotations.SerializedName as b_2
data class FontResponse(
    @b_2("id")
    val id: Long,

    @b_2("family")
    val family: String,

    @b_2("weight")
    val weight: Int,

    @b_2("italic")
    val isItalic: Boolean,

    @b_2("version")
    val version: String,

    @b_2("url")
    val url: String,

    @b_2("file")
    val fileUrl: String?,

    @b_2("preview")
    val thumbnail: String?,

    @b_2("category")
    val category: String,

    @b_2("created_date")
    val createdAt: String,

    @b_2("modified_date")
    val modifiedAt: String
)
