package unnamed;

/**
 * Called back with any number of values.
 */
public interface VarargsCallback {

    void invoke(Object... params);
}
