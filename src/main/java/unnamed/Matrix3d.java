package unnamed;

/** A 3 x 3 matrix of doubles, row by column. */
public class Matrix3d {

    private final double[] values = new double[9];

    public void set(int row, int column, double value) {
        values[row * 3 + column] = value;
    }

    public double get(int row, int column) {
        return values[row * 3 + column];
    }
}
