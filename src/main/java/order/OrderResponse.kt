package order

import com.google.gson.annotations.SerializedName

/**
 * [OrderResponse] - API response on order
 * */
data class OrderResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("video_id") val videoId: String,

    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("title") val title: String,
    @SerializedName("state") val state: String,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("modified_date") val modifiedDate: String,

    @SerializedName("rem_views") val remViews: Int,
    @SerializedName("rem_likes") val remLikes: Int,
    @SerializedName("rem_subscribes") val remSubscribes: Int,

    @SerializedName("total_likes") val totalLikes: String,
    @SerializedName("total_views") val totalViews: String,
    @SerializedName("total_subscribes") val totalSubscribes: String
)
