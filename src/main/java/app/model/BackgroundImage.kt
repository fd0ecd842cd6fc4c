package app.model

/** The canvas's background layer, as the background sheet names it. */
typealias BackgroundImage = image.BackgroundImage
