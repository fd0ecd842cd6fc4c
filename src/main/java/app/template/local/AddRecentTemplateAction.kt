package app.template.local

import androidx.datastore.preferences.core.MutablePreferences
import design.model.Template

/**
 * Has the shape of a DataStore edit transform and uses the same comma-joined, append-only,
 * duplicate-free format as the recent stickers list.
 */
internal class AddRecentTemplateAction(private val template: Template) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // Fetch the current recent frames
        val currentFrames = preferences[TemplateLocalSourceImpl.recentTemplatesKey]?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

        // Add the template if it's not already in the list
        if (!currentFrames.contains(template.thumbnail.toString())) {
            currentFrames.add(template.thumbnail.toString())
            // Update the recent frames list
            preferences[TemplateLocalSourceImpl.recentTemplatesKey] = currentFrames.joinToString(",")
        }
    }
}
