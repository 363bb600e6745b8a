package unnamed;

/**
 * A request on its way; cancelling it drops its answer.
 */
public interface RequestCall {

    void cancel();
}
