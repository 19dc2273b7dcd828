/*
 * A point in the projection's pixel space that passes x and y to n7.b_2.
 */
package geo.model;

public class PixelPoint extends n7.b_2 {

    public PixelPoint(double x, double y) {
        super(x, y);
    }
}
