package unnamed;

/**
 * A statement that belongs to the thread that made it, with its parameter values as strings.
 */
abstract class ThreadBoundStatement<T> {

    final String[] values;
    final Thread thread;

    ThreadBoundStatement(String[] values) {
        this.values = values;
        this.thread = Thread.currentThread();
    }

    static String[] toStringArray(Object[] values) {
        int length = values.length;
        String[] strings = new String[length];
        for (int i = 0; i < length; i++) {
            strings[i] = values[i] != null ? values[i].toString() : null;
        }
        return strings;
    }
}
