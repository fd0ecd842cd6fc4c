package app.viewmodel

/**
 * Starts from the entries of initialExtras, or from none by default.
 */
class MutableCreationExtras constructor(initialExtras: CreationExtras = CreationExtras.Empty) :
    CreationExtras() {
    init {
        mMap.putAll(initialExtras.mMap)
    }
}
