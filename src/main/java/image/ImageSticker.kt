package image

/** A picture layer; the canvas puts it under the frame layer. */
open class ImageSticker : BackgroundImage()
