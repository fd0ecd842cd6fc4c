package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.`m0_2$d`

class ViewModelInitializer<T : ViewModel> constructor(
    clazz: Class<T>
) {
    val clazz: Class<T>
    val initializer: (CreationExtras) -> T

    /**
     * Every instance gets the same shared function, whatever T is. The unchecked cast means a
     * wrong result type only fails where the value is used.
     */
    init {
        this.clazz = clazz
        @Suppress("UNCHECKED_CAST")
        this.initializer = `m0_2$d`.b as (CreationExtras) -> T
    }
}
