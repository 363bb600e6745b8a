/*
 * Reads rows from a cursor starting at row first and turns each into an entity through the DAO
 * access the first time it is asked for, caching it by index; closing the list closes the cursor.
 */
package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.io.Closeable;
import java.util.AbstractList;

/**
 * A read-only list over a cursor: each entity is loaded when first asked for, then kept.
 */
public class LazyList<T> extends AbstractList<T> implements Closeable {

    private final InternalQueryDaoAccess<T> daoAccess;
    private final Cursor cursor;
    private final int first;
    private final Object[] loaded;

    LazyList(InternalQueryDaoAccess<T> daoAccess, Cursor cursor, int first) {
        this.daoAccess = daoAccess;
        this.cursor = cursor;
        this.first = first;
        // Size is the number of rows after first and is never negative: 10 rows with first 3 give
        // 7 entries, and index 0 reads row 3.
        this.loaded = new Object[Math.max(0, cursor.getCount() - first)];
    }

    /**
     * Synchronized because every lookup moves the one shared cursor; an index outside the array
     * throws before the cursor is touched, and a null entity is loaded again on the next call.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized T get(int index) {
        if (loaded[index] == null) {
            if (!cursor.moveToPosition(first + index)) {
                throw new IndexOutOfBoundsException("No row " + index);
            }
            loaded[index] = daoAccess.loadCurrent(cursor, 0, true);
        }
        return (T) loaded[index];
    }

    @Override
    public int size() {
        return loaded.length;
    }

    @Override
    public void close() {
        cursor.close();
    }
}
