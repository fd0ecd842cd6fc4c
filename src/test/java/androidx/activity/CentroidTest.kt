package androidx.activity

import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** n.i places the collage cell's camera icon: the centroid of the cell's (convex) polygon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CentroidTest {

    private fun assertPoint(x: Float, y: Float, p: PointF) {
        assertEquals(x, p.x, 1e-4f)
        assertEquals(y, p.y, 1e-4f)
    }

    @Test
    fun centroidOfConvexCellIgnoresCollinearVerticesAndWinding() {
        val square = arrayOf(PointF(0f, 0f), PointF(2f, 0f), PointF(2f, 2f), PointF(0f, 2f))
        assertPoint(1f, 1f, n.i(square))
        // A midpoint on an edge is dropped; the other winding gives the same point.
        assertPoint(1f, 1f, n.i(arrayOf(PointF(0f, 2f), PointF(2f, 2f), PointF(2f, 1f), PointF(2f, 0f), PointF(0f, 0f))))
        // A triangular cell: the mean of its corners.
        assertPoint(2f, 1f, n.i(arrayOf(PointF(0f, 0f), PointF(6f, 0f), PointF(0f, 3f))))
    }
}
