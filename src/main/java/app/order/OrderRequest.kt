package app.order

import com.google.gson.annotations.SerializedName

/** Body of an order: the video to boost. */
data class OrderRequest(@SerializedName("video_id") val videoId: String)
