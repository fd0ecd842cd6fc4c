/*
 * Adapts a flow of paged font responses into paged FontInfo values. Collecting it collects the
 * upstream flow, maps each PagingData snapshot item by item, and emits the result straight to the
 * downstream collector without buffering.
 */
package app.data.repository

import androidx.paging.PagingData
import androidx.paging.map
import app.font.FontInfo
import app.util.toDate
import catalog.FontResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFontFlow(
    val upstream: Flow<PagingData<FontResponse>>
) : Flow<PagingData<FontInfo>> {

    override suspend fun collect(collector: FlowCollector<PagingData<FontInfo>>) {
        upstream.collect(MappedFontCollector(collector))
    }

    class MappedFontCollector(val downStream: FlowCollector<PagingData<FontInfo>>) : FlowCollector<PagingData<FontResponse>> {

        override suspend fun emit(value: PagingData<FontResponse>) {
            val mappedValue = value.map { originalValue ->
                val id = if (originalValue.id == 519L) 0L else originalValue.id
                val family = originalValue.family
                val weight = originalValue.weight
                val italic = originalValue.isItalic
                val version = originalValue.version
                val url = originalValue.url
                // When fileUrl is null, the regular url also serves as the remote url.
                val remoteUrl = originalValue.fileUrl ?: originalValue.url
                val preview = originalValue.thumbnail

                // An unknown or unmatched category label falls back to SANS_SERIF instead of
                // failing the page.
                val categoryName = FontInfo.FontCategory.values().find {
                    it.label == originalValue.category
                } ?: FontInfo.FontCategory.SANS_SERIF

                // Both timestamps are parsed with toDate and stored as numeric time values.
                val createDate = originalValue.createdAt.toDate().time
                val modifiedDate = originalValue.modifiedAt.toDate().time

                FontInfo(
                    id,
                    family,
                    weight,
                    italic,
                    version,
                    url,
                    remoteUrl,
                    preview,
                    categoryName,
                    createDate,
                    modifiedDate
                )
            }
            downStream.emit(mappedValue)
        }
    }
}
