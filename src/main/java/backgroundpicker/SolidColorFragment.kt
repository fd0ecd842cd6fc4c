package backgroundpicker

/** The solid colour tool, as the panels and its jobs name it. */
typealias SolidColorFragment = BackgroundFragment
typealias FillColorFragment = BackgroundFragment
