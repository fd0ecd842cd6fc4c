package background

/** The picture sticker, under the package name that some editor files import it by. */
typealias BackgroundImage = image.BackgroundImage
