package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel> constructor(
    clazz: Class<T>,
    initializer: (CreationExtras) -> T
) {
    val clazz: Class<T>
    val initializer: (CreationExtras) -> T

    /** Each instance makes its own T, e.g. { SavedStateHandlesVM() } for the holder of saved-state handles. */
    init {
        this.clazz = clazz
        this.initializer = initializer
    }
}
