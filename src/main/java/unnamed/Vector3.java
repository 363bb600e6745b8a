/*
 * Mutable 3D double vector whose static helpers write into an out parameter, so callers can reuse
 * instances. add, subtract and cross evaluate all three components before set assigns them, so
 * their out may be one of the inputs. perpendicular builds a unit vector at right angles to its
 * source by crossing the source with an axis chosen by maxAxis.
 */
package unnamed;

public class Vector3 {
    public double x;
    public double y;
    public double z;

    public static double dot(Vector3 a, Vector3 b) {
        return a.x * b.x + a.y * b.y + a.z * b.z;
    }

    public static void add(Vector3 a, Vector3 b, Vector3 out) {
        out.set(a.x + b.x, a.y + b.y, a.z + b.z);
    }

    public static void cross(Vector3 a, Vector3 b, Vector3 out) {
        // The arguments are evaluated before set runs, so cross(a, b, a) still reads the old a.
        out.set(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }

    public static void subtract(Vector3 a, Vector3 b, Vector3 out) {
        out.set(a.x - b.x, a.y - b.y, a.z - b.z);
    }

    public static void perpendicular(Vector3 source, Vector3 out) {
        // Picks the axis one below the largest component, wrapping 0 to 2: largest x gives z,
        // largest y gives x, largest z gives y. Crossing with a non-dominant axis keeps the result
        // away from zero; for example, source (0, 0, 5) picks y, and (0, 0, 5) x (0, 1, 0) = (-5,
        // 0, 0), which normalizes to (-1, 0, 0).
        int diff = maxAxis(source) - 1;
        int i = diff;
        if (diff < 0) {
            i = 2;
        }
        // out must be a different object from source, because it is cleared before the cross
        // product reads source; a zero source yields a zero out.
        out.setZero();
        out.setComponent(i, 1.0D);
        cross(source, out, out);
        out.normalize();
    }

    public static int maxAxis(Vector3 vector) {
        double absX = Math.abs(vector.x);
        double absY = Math.abs(vector.y);
        double absZ = Math.abs(vector.z);
        // Ties go to the later axis: equal x and y fall through to the y/z test, and equal y and z
        // give 2.
        if (absX > absY) {
            int i = 2;
            if (absX > absZ)
                i = 0;
            return i;
        }
        return absY > absZ ? 1 : 2;
    }

    @Override
    public String toString() {
        return "{ " + Double.toString(this.x) + ", " + Double.toString(this.y) + ", " + Double.toString(this.z) + " }";
    }

    public void copyFrom(Vector3 other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
    }

    public void setZero() {
        this.z = 0.0D;
        this.y = 0.0D;
        this.x = 0.0D;
    }

    public void setComponent(int index, double value) {
        if (index == 0) {
            this.x = value;
            return;
        }
        if (index == 1) {
            this.y = value;
            return;
        }
        // Any index other than 0 or 1 writes z.
        this.z = value;
    }

    public void scale(double factor) {
        this.x *= factor;
        this.y *= factor;
        this.z *= factor;
    }

    public void set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void normalize() {
        double d = length();
        // A zero-length vector is left unchanged rather than divided by zero.
        if (d != 0.0D)
            scale(1.0D / d);
    }

    public double length() {
        return Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
    }
}
