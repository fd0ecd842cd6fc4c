/*
 * Maps each Preferences snapshot from the upstream flow to the unlocked template ids stored under
 * unlockTemplatesKey as comma-separated text, one emitted list per snapshot; a missing key or
 * empty entries give no ids, so "3,,7" emits [3, 7].
 */
package app.template.local

import androidx.datastore.preferences.core.Preferences
import app.template.local.TemplateLocalSourceImpl.Companion.unlockTemplatesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnlockTemplateIdsFlow(private val upstream: Flow<Preferences>) :
    Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        upstream.collect { preferences ->
            val idsRaw = preferences[unlockTemplatesKey]
            val ids = idsRaw?.split(",")?.filter { it.isNotEmpty() }?.map { it.toLong() }.orEmpty()
            collector.emit(ids)
        }
    }
}
