/*
 * Supplies colour lists from app resources and keeps a comma-joined list of recent sticker
 * thumbnails in DataStore. The resource reads are synchronous and wrapped in Result, and any
 * exception becomes a CacheFailure. The recent list is read and written by suspend calls under one
 * shared key.
 */
package app.template.local

import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.charu.photo_frame_collage_maker.R
import app.model.Failure
import app.model.Result
import app.repository2.ListingRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import template.model.Element
import template.model.GradientColor

class ElementLocalSource(private val resources: Resources, private val dataStore: DataStore<Preferences>) : ListingRepository {

    /**
     * Returns only the gradient pairs that parsed, so an empty list is still a Success.
     */
    override fun observeItems(): Result<List<GradientColor>> {
        return try {
            val gradientColorPairs = getGradientColors()
            Result.Success(gradientColorPairs)
        } catch (e: Exception) {
            Result.Error(Failure.CacheFailure(e))
        }
    }

    override fun observeNames() : Result<List<String>> {
        return try {
            val names = resources.getStringArray(R.array.colors).toList()
            Result.Success(names)
        } catch (e: Exception) {
            Result.Error(Failure.CacheFailure(e))
        }
    }

    /**
     * Takes the first snapshot of the DataStore flow. Empty segments are dropped, so a missing or
     * empty value gives an empty list.
     */
    override suspend fun fetchNames() : List<String> {
        return dataStore.data
            .map { preferences -> preferences.get(RECENT_STICKERS_KEY)?.split(",")?.filter { it.isNotEmpty() } ?: emptyList() }
            .first()
    }

    override suspend fun saveItem(item: Element) {
        // The read and the write happen inside one edit transaction, so the duplicate check sees
        // the current value. New thumbnails go to the end, a duplicate leaves the stored string
        // unchanged, and the list has no size limit.
        dataStore.edit { preferences ->
            // Get the current set of recent stickers
            val currentStickers = preferences.get(RECENT_STICKERS_KEY)?.split(",")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()
            Log.d("_recentElements", "addToRecentList: $currentStickers")

            // Add the new sticker if it's not already in the list
            if (!currentStickers.contains(item.thumbnail.toString())) {
                currentStickers.add(item.thumbnail.toString())
                // Update the recent stickers
                preferences[RECENT_STICKERS_KEY] = currentStickers.joinToString(",")
            }

        }
    }

    companion object {
        private val RECENT_STICKERS_KEY = stringPreferencesKey("recent_stickers")
    }

    fun getGradientColors(): ArrayList<GradientColor> {
        val gradientColors = resources.getStringArray(R.array.gradient_colors).toList()
        val gradientColorPairs = arrayListOf<GradientColor>()
        // Loop through the gradientColors array in steps of 2
        for (i in 0 until gradientColors.size step 2) {
            try {
                // Create a GradientColor instance for each pair of colors
                val gradientColor = GradientColor(
                    Color.parseColor(gradientColors[i]),    // Parse the first color in the pair
                    Color.parseColor(gradientColors[i + 1]) // Parse the second color in the pair
                )
                gradientColorPairs.add(gradientColor) // Add to the list
            } catch (e: Exception) {
                continue
            }
        }
        return gradientColorPairs
    }


}
