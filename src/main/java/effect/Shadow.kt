package effect

/** An image layer's drop shadow: blur radius, colour (its alpha is the shadow's opacity) and offsets. */
class Shadow(var blur: Int = 0, var color: Int = 0x80000000.toInt(), var dx: Int = 0, var dy: Int = 0)
