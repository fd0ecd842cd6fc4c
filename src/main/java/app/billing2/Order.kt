/*
 * Holds one order for a video, with its dates and state as strings and the remaining and total
 * counts of views, likes and subscribes.
 */
package app.billing2

data class Order(
    val id: Int,
    val videoId: String,
    val title: String,
    val thumbnail: String,
    val createdDate: String,
    val state: String,
    val endingDate: String,
    val remViews: Int,
    val remLikes: Int,
    val remSubscribes: Int,
    val totalLikes: Int,
    val totalViews: Int,
    val totalSubscribes: Int
)
