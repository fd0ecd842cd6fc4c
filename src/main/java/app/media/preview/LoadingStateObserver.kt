/*
 * A callback for a loading flag. True shows the waiting dialog and loads all media folders on the
 * IO dispatcher in the view model's scope, while false finishes the activity.
 */
package app.media.preview

import androidx.lifecycle.viewModelScope
import com.velnonor.media_picker.ui.main.MediaPickerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoadingStateObserver(val activity: MediaPickerActivity) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        if (isLoading) {
            activity.waitingDialog.show()
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadAllMediaFolders()
            }
        }else{
            activity.finish()
        }
    }
}
