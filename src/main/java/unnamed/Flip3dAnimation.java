/*
 * A view animation that rotates the view around the Y axis through a given center point while
 * moving the camera along Z, giving a 3D flip. Each frame interpolates the angle, builds a matrix
 * with a Camera created in initialize, and shifts that matrix so the turn happens about (centerX,
 * centerY). The Animation framework calls initialize before it calls applyTransformation; without
 * that call, camera is null.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;
    private Camera camera;

    public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fromDegrees = this.fromDegrees;
        // Linear interpolation between the two angles. Example: from 0 to 90 at interpolatedTime
        // 0.5 gives 45 degrees.
        float degrees = fromDegrees + (this.toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.centerX;
        float centerY = this.centerY;
        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();
        camera.save();
        // With reverse set, the Z offset grows from 0 to depth over the run; otherwise it starts
        // at depth and shrinks to 0.
        if (this.reverse) {
            camera.translate(0.0F, 0.0F, this.depth * interpolatedTime);
        } else {
            camera.translate(0.0F, 0.0F, this.depth * (1.0F - interpolatedTime));
        }

        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        // restore undoes the translate and rotate recorded since save, so the next frame starts
        // from an untransformed camera.
        camera.restore();
        // The pre-translate moves the pivot to the origin before the camera transform, and the
        // post-translate moves it back, so the rotation happens about the given center rather than
        // the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }
}
