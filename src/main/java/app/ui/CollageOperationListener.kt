package app.ui

/** What the collage panels change on the collage: the space between slots and the background colour. */
interface CollageOperationListener {
    fun onAreaScaleChanged(scale: Int)
    fun onBackgroundColorChanged(color: Int)
}
