/*
 * Reads the snap threshold from GridSettings on each access, so a change to snapDistance takes
 * effect at once.
 */
package snap

import grid.GridSettings

object SnapConfig {
    val THRESHOLD: Int
        get() = GridSettings.snapDistance
}
