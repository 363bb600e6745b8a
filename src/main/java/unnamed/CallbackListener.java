package unnamed;

/**
 * Marks the listeners of a network callback (NetworkCallbacks).
 */
public interface CallbackListener {
}
