@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelInitializer<T : ViewModel> constructor(
    clazz: Class<T>
) {
    val clazz: Class<T>
    val initializer: (CreationExtras) -> T

    /**
     * Every instance gets the same shared function, whatever T is: the one that makes the
     * holder of saved-state handles, lifecycle's only initializer. The unchecked cast means a
     * wrong result type only fails where the value is used.
     */
    init {
        this.clazz = clazz
        @Suppress("UNCHECKED_CAST")
        this.initializer = { _: CreationExtras -> SavedStateHandlesVM() } as (CreationExtras) -> T
    }
}
