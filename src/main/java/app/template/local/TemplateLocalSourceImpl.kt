package app.template.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.model.Failure
import app.model.Result
import app.model.toResultError
import app.repository2.ApiService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import design.model.Template
import draft.Draft
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Keeps drafts, a draft id counter and lists of template ids in one Preferences DataStore, each
 * under its own string key from the companion; drafts are held as one JSON array and id lists as
 * comma-separated text.
 */
class TemplateLocalSourceImpl(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
) : ApiService {

    /**
     * Reads, trims and writes the draft list inside one edit transaction; a missing list counts as
     * an empty JSON array, and removeAt throws if locked is not a valid index.
     */
    override suspend fun refresh(locked: Int) {
        dataStore.edit {
            val strDraft = it[draftListKey] ?: "[]"
            val listDraft = gson.fromJson<MutableList<Draft>>(strDraft, object : TypeToken<List<Draft>>() {}.type)
            // -1 means there is no stored draft to remove
            if (locked != -1)
                listDraft.removeAt(locked)
            it[draftListKey] = Gson().toJson(listDraft)
        }
    }

    /**
     * The counter is stored as text and read and written in the same edit, so an empty store
     * returns 1 and the next call returns 2.
     */
    override suspend fun countItems(): Long {
        var id = 0L
        dataStore.edit {
            id = it[latestDraftIdKey]?.toLong() ?: 0L
            id += 1L
            it[latestDraftIdKey] = id.toString()
        }
        return id
    }

    /**
     * Takes one snapshot of the store rather than observing it, e.g. "3,,7" yields [3, 7] and a
     * missing key yields an empty list; a non-numeric piece makes toLong throw.
     */
    override suspend fun saveBatch(): List<Long> {
        return dataStore.data.map {
            (it[favoriteTemplatesKey]?.split(",")?.filter { identity -> identity.isNotEmpty() } ?: listOf())
                .map { identity ->
                    identity.toLong()
                }
        }.first()
    }

    /**
     * Any read or JSON parse exception is turned into a CacheFailure result instead of propagating
     * to the caller.
     */
    override suspend fun observeList(): Result<List<Draft>> {
        return try {
            dataStore.data.map {
                val strDraft = it[draftListKey] ?: "[]"
                val yourList: ArrayList<Draft> = gson.fromJson(strDraft, object : TypeToken<ArrayList<Draft>>() {}.type)
                Result.Success(yourList)
            }.first()
        } catch (e: Exception) {
            Failure.CacheFailure(e).toResultError()
        }
    }

    /**
     * Returns the stored pieces as text, skipping empty ones made by leading, trailing or doubled
     * commas.
     */
    override suspend fun fetchNamesList(): List<String> {
        return dataStore.data.map {
            it[recentTemplatesKey]?.split(",")?.filter { id -> id.isNotEmpty() } ?: listOf()
        }.first()
    }

    override suspend fun insertItem(data: Draft, locked: Int): Result<Long> = try {
        val newDraftList = arrayListOf<Draft>()
        dataStore.edit {
            val strDraft = it[draftListKey] ?: "[]"
            val listDraft = gson.fromJson<MutableList<Draft>>(strDraft, object : TypeToken<List<Draft>>() {}.type)
            // -1 means the draft is new and replaces no stored one
            if (locked != -1)
                listDraft.removeAt(locked)
            newDraftList.addAll(listDraft)
            // The new draft goes first and the older ones keep their order, e.g. stored [A, B]
            // with locked -1 becomes [C, A, B].
            newDraftList.add(0, data)
            it[draftListKey] = gson.toJson(newDraftList)
        }
        // The result carries the draft's own id, not its new position, which is always 0.
        Result.Success(data.id)
    } catch (e: Exception) {
        Failure.CacheFailure(e).toResultError()
    }

    override suspend fun fetchRecords(): List<Long> {
        // Takes only the first value the flow emits, so later store changes are not seen.
        return  UnlockTemplateIdsFlow(dataStore.data).first()
    }

    override suspend fun syncItems(template: Template) {
        dataStore.edit(AddRecentTemplateAction(template))
    }

    override suspend fun updateItem(templateId: Long, favorite: Boolean) {
        dataStore.edit(FavoriteStateSaver(templateId, favorite))
    }

    /**
     * These strings name the saved entries, so changing one makes data already saved under the old
     * name unreachable.
     */
    companion object {
        val latestDraftIdKey = stringPreferencesKey("DRAFT_LATEST_ID")
        val draftListKey = stringPreferencesKey("DRAFT_LIST")
        val favoriteTemplatesKey = stringPreferencesKey("favorite_templates")
        val unlockTemplatesKey = stringPreferencesKey("unlock_templates")
        val recentTemplatesKey = stringPreferencesKey("recent_templates")
    }
}
