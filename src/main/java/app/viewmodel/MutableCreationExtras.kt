/*
 * Copies every entry of the given extras into its own map at construction and reads values back by
 * key with an unchecked cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableCreationExtras constructor(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        (this as CreationExtras).map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = (this as CreationExtras).map[key] as T?
}
