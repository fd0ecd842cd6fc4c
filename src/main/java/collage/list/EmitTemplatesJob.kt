/*
 * Publishes templates to the view model's state as Success, turning missing data into an empty
 * list instead of null.
 */
package collage.list

import app.prefs.Resource
import com.example.collage.collage_list.CollageViewModel
import points.PointList

class EmitTemplatesJob(private val viewModel: CollageViewModel) {
    suspend fun invoke(item: Resource<ArrayList<ArrayList<PointList>>>) {
        val templates = item.data ?: ArrayList()
        viewModel._state.value = Resource.Success(templates)
    }
}
