/*
 * Plain holder of eight public int edges with no checks. Width, height, depth and span are end
 * minus start, and midpoints add half the extent using integer division, so left 3 and right 8
 * give width 5 and midX 5.
 */
package unnamed;

public class BoundingBox {
    public int top;
    public int bottom;
    public int left;
    public int right;
    public int far;
    public int near;
    public int front;
    public int back;

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public int getSpan() {
        return far - near;
    }

    public int getMidZ() {
        return front + (getDepth() / 2);
    }

    public int getDepth() {
        return back - front;
    }

    public int getMidX() {
        return left + (getWidth() / 2);
    }
}
