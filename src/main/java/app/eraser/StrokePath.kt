package app.eraser

import android.graphics.Paint
import android.graphics.Path

/** One finished eraser stroke with the paint (size) it was drawn with. */
class StrokePath(val path: Path, val paint: Paint)
