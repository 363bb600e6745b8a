package unnamed;

public final class ErrorHelper {

    private ErrorHelper() {
    }

    /**
     * Returns the throwable held by the given source.
     *
     * @param source
     *            the provided source
     * @return <code>source.getThrowable()</code>
     * @see ThrowableSource
     */
    public static Throwable extractThrowable(ThrowableSource source) {
        return source.getThrowable();
    }



}
