package app.template.local

import android.content.res.Resources
import app.model.Failure
import app.model.Result
import app.repository2.CategoryStore
import java.io.File

internal class TextBackgroundSource(
    private val resources: Resources,
    fileDir: File,
) : CategoryStore {

    /**
     * Any exception while listing the assets is returned as a CacheFailure rather than thrown.
     */
    override fun observeCategories(): Result<List<String>> = try {
        Result.Success(listTextBackgroundUris())
    } catch (e: Exception) {
        Result.Error(Failure.CacheFailure(e))
    }


    private fun listTextBackgroundUris(): List<String> = with(resources) {
        (assets.list("textBackground")?.asList().orEmpty()).map { file ->
            "file:///android_asset/textBackground/$file"
        }
    }
}
