/*
 * Builds a 3×3 rotation matrix from a rotation vector whose direction is the axis and whose length
 * is the angle in radians. computeRotation derives two scale factors from the squared length and
 * passes them, with the unnormalized vector, to fillRotationMatrix.
 */
package unnamed;

public class AxisAngleUtils {
    private static Vector3 tempVector0 = new Vector3();
    private static Vector3 tempVector1 = new Vector3();
    private static Vector3 tempVector2 = new Vector3();
    private static Vector3 tempVector3 = new Vector3();
    private static Vector3 tempVector4 = new Vector3();
    private static Matrix3d tempMatrix0 = new Matrix3d();
    private static Matrix3d tempMatrix1 = new Matrix3d();
    private static Vector3 tempVector5 = new Vector3();
    private static Vector3 tempVector6 = new Vector3();

    /**
     * Writes I + sin·K + oneMinusCos·K², where K is the cross-product matrix of axis. Because axis
     * is not normalized here, the caller must divide sin by the length and oneMinusCos by its
     * square.
     */
    private static void fillRotationMatrix(Vector3 axis, double sin, double oneMinusCos, Matrix3d result) {
        double ex2 = axis.x * axis.x;
        double ey2 = axis.y * axis.y;
        double ez2 = axis.z * axis.z;
        result.set(0, 0, 1.0 - (ey2 + ez2) * oneMinusCos);
        result.set(1, 1, 1.0 - (ez2 + ex2) * oneMinusCos);
        result.set(2, 2, 1.0 - (ex2 + ey2) * oneMinusCos);
        double exy = axis.x * axis.y * oneMinusCos;
        double ezs = axis.z * sin;
        result.set(0, 1, exy - ezs);
        result.set(1, 0, exy + ezs);
        double exz = axis.x * axis.z * oneMinusCos;
        double eys = axis.y * sin;
        result.set(0, 2, exz + eys);
        result.set(2, 0, exz - eys);
        double eyz = axis.y * axis.z * oneMinusCos;
        double exs = axis.x * sin;
        result.set(1, 2, eyz - exs);
        result.set(2, 1, eyz + exs);
    }

    public static void computeRotation(Vector3 r, Matrix3d matrix) {
        double thetaSq = Vector3.dot(r, r);
        double theta = Math.sqrt(thetaSq);
        double epsilon = 1e-08;
        double epsilon2 = 1e-06;
        double ct, st;
        // For tiny squared lengths, sin(θ)/θ and (1−cos θ)/θ² come from short series in θ², which
        // avoids dividing by a near-zero θ. A zero vector gives st = 1 and ct = 0.5, and the
        // matrix becomes the identity.
        if (thetaSq < epsilon) {
            st = 1.0 - 0.1666666716337204 * thetaSq;
            ct = 0.5;
        } else if (thetaSq < epsilon2) {
            st = 1.0 - (thetaSq * 0.1666666716337204) * (1.0 - thetaSq * 0.1666666716337204);
            ct = 0.5 - 0.0416666679084301 * thetaSq;
        } else {
            // Example: r = (0, 0, π/2) gives st = 2/π and ct = 4/π². The z terms then equal 1, so
            // the result maps x to y.
            double thetaInv = 1 / theta;
            st = thetaInv * Math.sin(theta);
            ct = thetaInv * thetaInv * (1.0 - Math.cos(theta));
        }
        fillRotationMatrix(r, st, ct, matrix);
    }

}
