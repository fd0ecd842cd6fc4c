package image

/** A picture layer; the canvas puts it under the frame layer. */
open class ImageSticker : BackgroundImage() {
    /** The size the picture is drawn at, set before its drawable (0: the drawable's own size). */
    var targetWidth: Int
        get() = width.toInt()
        set(value) { width = value.toDouble() }
    var targetHeight: Int
        get() = height.toInt()
        set(value) { height = value.toDouble() }
}
