package unnamed;

/**
 * The events a network callback hands on: the finished answer and its stream.
 */
public final class CallbackEvents {

    private CallbackEvents() {
    }

    public static class Response {
    }

    public static class Stream {
    }
}
