package bottombar;

/**
 * Start point, end point and radius of a cutout; every field starts at 0.
 */
public final class CutoutShapeState extends c7.e_2 implements Cloneable {

    public float startX, startY;
    public float endX, endY;
    public float radius;
}
