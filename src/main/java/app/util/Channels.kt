package app.util

import java.time.OffsetDateTime
import java.util.Date

object Channels {
    /** The backend's ISO-8601 timestamps ("2024-01-31T10:00:00Z", offsets and fractions allowed). */
    fun parseDate(text: String): Date = Date.from(OffsetDateTime.parse(text).toInstant())
}

fun String.toDate(): Date = Channels.parseDate(this)
