package unnamed;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.io.Closeable;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a query's cursor, loading one entity at a time; a closeable one closes the cursor after the last.
 */
public class CursorIterator<T> implements Iterator<T>, Closeable {

    private final InternalQueryDaoAccess<T> daoAccess;
    private final Cursor cursor;
    private final boolean closeWhenDone;

    public CursorIterator(AbstractDao<T, ?> dao, Cursor cursor, boolean closeWhenDone) {
        this.daoAccess = new InternalQueryDaoAccess<>(dao);
        this.cursor = cursor;
        this.closeWhenDone = closeWhenDone;
    }

    @Override
    public boolean hasNext() {
        return !cursor.isClosed() && cursor.getPosition() < cursor.getCount() - 1;
    }

    @Override
    public T next() {
        if (!hasNext() || !cursor.moveToNext()) {
            throw new NoSuchElementException();
        }
        T entity = daoAccess.loadCurrent(cursor, 0, true);
        if (closeWhenDone && !hasNext()) {
            close();
        }
        return entity;
    }

    @Override
    public void close() {
        cursor.close();
    }

    /** The rows not yet read, as a list that loads each entity when first asked for. */
    public LazyList<T> toLazyList() {
        return new LazyList<>(daoAccess, cursor, cursor.getPosition() + 1);
    }
}
