package handle

/** Where a handle sits on the selected sticker's rectangle. */
object HotspotHandler {
    enum class State {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, MIDDLE_TOP, MIDDLE_BOTTOM,
        MIDDLE_LEFT, MIDDLE_RIGHT, BOTTOM_MIDDLE, BOTTOM_MIDDLE_RIGHT
    }
}
