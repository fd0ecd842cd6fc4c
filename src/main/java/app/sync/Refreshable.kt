package app.sync

/** Told that a collage slot was double-tapped (CollageView.selectedIndex names it). */
interface Refreshable {
    fun refresh()
}
