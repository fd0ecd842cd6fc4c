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
            // No duplicate check: saving true twice for one id stores it twice.
            ids.add(templateId.toString())
        } else if (!favorite) {
            // remove drops only the first matching entry, so one false undoes one true.
            ids.remove(templateId.toString())
        }
        val joined = ids.joinToString(",")
        preferences[favoriteTemplatesKey] = joined
    }
}
