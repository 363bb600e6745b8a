/*
 * Static helpers for the Euclidean distance between two points and for rounding.
 */
package unnamed;

public final class MathUtils {

  private MathUtils() {
  }

  public static float distance(float x1, float y1, float x2, float y2) {
    float x = x1 - x2;
    float y = y1 - y2;
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * 求距离
   */
  public static float distance(int x1, int y1, int x2, int y2) {
    int x = x1 - x2;
    int y = y1 - y2;
    return (float) Math.sqrt(x * x + y * y);
  }

  /**
   * 就近取整 0.5为界
   */
  public static int round(float d) {
    // Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, 1.4 gives 1.
    return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
  }
}
