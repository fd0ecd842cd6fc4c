package app.util

import app.billing2.Order
import catalog.ElementResponse
import catalog.TemplateResponse
import design.model.Template
import order.OrderResponse
import template.model.Element

// Mappers from the backend's responses to the app's records (moved here from AppUtils' companion).

/** The element kinds the backend names, by their Int code. */
object ElementTypes {
    private val names = listOf("IMAGE", "SVG", "TEXT", "VIDEO", "LOTTIE")
    fun nameOf(code: Int) = names.getOrNull(code)
}

/** The template states the backend names, by their Int code. */
object TemplateStates {
    private val names = listOf("DRAFT", "REVIEW", "PUBLISHED", "ARCHIVED")
    fun nameOf(code: Int) = names.getOrNull(code)
}

/**
 * type falls back to 5 when no value's name equals type, and content falls back to
 * contentUrl when content is null.
 */
fun ElementResponse.toEventRecord() = Element(
    id = id,
    title = title,
    categoryIds = categoryIds,
    tags = tags,
    type = (0 until 5).firstOrNull { ElementTypes.nameOf(it) == type } ?: 5,
    fileUrl = content ?: contentUrl,
    isPremium = isPremium,
    thumbnail = thumbnail,
    likes = likes,
    sortWeight = sortWeight,
    createdAt = Channels.parseDate(createdAt).time,
    modifiedAt = Channels.parseDate(modifiedAt).time
)


//Remote order response  to  local order
fun OrderResponse.toDbRecord() = Order(
    id = id,
    videoId = videoId,
    title = title,
    thumbnail = thumbnail,
    createdDate = createdDate,
    state = state,
    endingDate = modifiedDate,
    remViews = remViews,
    remLikes = remLikes,
    remSubscribes = remSubscribes,
    totalViews= Integer.parseInt(totalViews),
    totalLikes= Integer.parseInt(totalLikes),
    totalSubscribes= Integer.parseInt(totalSubscribes)
)

/**
 * A null contentResponse leaves content null.
 */
fun TemplateResponse.toUserRecord() = Template(
    id = id,
    categoryId = categoryId,
    tags = tags,
    content = contentResponse?.toContentData(),
    isPremium = isPremium,
    thumbnail = previewImage.thumbnail,
    likes = likes,
    state = (0 until 4).firstOrNull {
        // state falls back to 4 when no value's name equals state.
        TemplateStates.nameOf(it) == state
    } ?: 4,
    sortWeight = sortWeight,
    createdAt = Channels.parseDate(createdAt).time,
    modifiedAt = Channels.parseDate(modifiedAt).time
)
