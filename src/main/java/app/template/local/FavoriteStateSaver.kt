package app.template.local

import androidx.datastore.preferences.core.MutablePreferences
import app.template.local.TemplateLocalSourceImpl.Companion.favoriteTemplatesKey

internal class FavoriteStateSaver(
    private val templateId: Long,
    private val favorite: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val current = preferences[favoriteTemplatesKey] ?: ""
        val ids = current.split(",").filter { it.isNotEmpty() }.toMutableList()
        if (favorite) {
            // An id already stored is not added again, so it is stored once.
            if (templateId.toString() !in ids) ids.add(templateId.toString())
        } else if (!favorite) {
            // removeAll drops every matching entry, so one false undoes any true.
            ids.removeAll { it == templateId.toString() }
        }
        val joined = ids.joinToString(",")
        preferences[favoriteTemplatesKey] = joined
    }
}
