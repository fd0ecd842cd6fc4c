package app.target

/** The canvas's background layer, as the background tools name it. */
typealias BackgroundTarget = image.BackgroundImage
