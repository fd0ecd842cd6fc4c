package background

import image.BackgroundImage

/**
 * [BaseGradient] - Base class for gradient backgrounds.
 * */
open class BaseGradient : BackgroundImage()
