/*
 * Cloneable edge treatment holding start and end coordinates and a radius as mutable floats.
 */
package bottombar;

public final class CutoutShapeState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {

    public float startX, startY;
    public float endX, endY;
    public float radius;
}
