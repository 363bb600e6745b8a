package unnamed;

/**
 * Takes the new value a revenue listener worked out.
 */
public interface RevenueCallback {
    void onRevenueChanged(String value);
}
