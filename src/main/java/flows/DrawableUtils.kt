package flows

/** The editor's helpers, under the package name that the crop tool imports them by. */
typealias DrawableUtils = util.DrawableUtils
