/*
 * Wraps one raw SQL query against a DAO and runs it as a list, a single entity, a cursor iterator
 * or a lazy list. Instances come from a Builder, a ThreadLocalStatementPool subclass that holds
 * the SQL, the initial parameter strings, the offset and the limit. create passes -1 for both
 * offset and limit. Each execute method calls prepareQuery before rawQuery with the current sql
 * and values. The typed setters narrow the base-class result so that calls can chain.
 */
package unnamed;

import android.database.Cursor;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.apihint.Internal;

import rx.schedulers.Schedulers;

public class EntityQuery<T> extends AbstractQuery<T> {

    private final Builder<T> builder;

    /**
     * Built on the first getLazy call and reused after that. It is volatile so that other threads
     * see the published instance.
     */
    private volatile LazyQuery lazy;
    /**
     * Works like lazy, but is built with the io scheduler, so it keeps a separate cached instance.
     */
    private volatile LazyQuery lazyIo;

    public static <T2> EntityQuery<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] initialValues) {
        return createWithLimits(dao, sql, initialValues, -1, -1);
    }

    static <T2> EntityQuery<T2> createWithLimits(AbstractDao<T2, ?> dao, String sql, Object[] initialValues, int offset, int limit) {
        // The initial values are turned into strings before the builder stores them. acquire then
        // hands back a query from the builder.
        Builder<T2> builder = new Builder<>(dao, sql, ThreadBoundStatement.toStringArray(initialValues), offset, limit);
        return builder.acquire();
    }

    private EntityQuery(Builder<T> builder, AbstractDao<T, ?> dao, String sql, String[] initialValues, int offset, int limit) {
        super(dao, sql, initialValues, offset, limit);
        this.builder = builder;
    }

    public CursorIterator<T> iterator() {
        prepareQuery();
        Cursor cursor = session.getDatabase().rawQuery(sql, values);
        return new CursorIterator<>(dao, cursor, false);
    }

    @Override
    public EntityQuery<T> setDate(int index, Date value) {
        // The cast only narrows the return type so that chained setters stay on EntityQuery.
        return (EntityQuery<T>) super.setDate(index, value);
    }

    @Override
    public EntityQuery<T> setObject(int index, Object value) {
        return (EntityQuery<T>) super.setObject(index, value);
    }

    /**
     * Executes the query and wraps the cursor in a {@link CursorIterator}.
     */
    public CursorIterator<T> closeableIterator() {
        prepareQuery();
        Cursor cursor = session.getDatabase().rawQuery(sql, values);
        return new CursorIterator<>(dao, cursor, true);
    }

    @Internal
    public LazyQuery getLazy() {
        if (lazy == null) {
            lazy = new LazyQuery<>(this);
        }
        return lazy;
    }

    @Override
    public EntityQuery<T> setBoolean(int index, Boolean value) {
        return (EntityQuery<T>) super.setBoolean(index, value);
    }

    /** Executes the query and returns result as a {@link List}. */
    public List<T> list() {
        prepareQuery();
        Cursor cursor = session.getDatabase().rawQuery(sql, values);
        // daoAccess receives the open cursor and produces the list, so no cursor is kept here.
        return daoAccess.loadAllAndCloseCursor(cursor);
    }

    /** Executes the query and returns the result as a single entity. */
    public T unique() {
        prepareQuery();
        Cursor cursor = session.getDatabase().rawQuery(sql, values);
        return daoAccess.loadUniqueAndCloseCursor(cursor);
    }

    @Internal
    public LazyQuery getLazyIo() {
        if (lazyIo == null) {
            lazyIo = new LazyQuery<>(this, Schedulers.io());
        }
        return lazyIo;
    }

    public EntityQuery<T> copy() {
        // The copy comes from the same Builder that created this query, so it shares the SQL,
        // offset and limit.
        return builder.acquireFor(this);
    }

    /**
     * Executes the query and returns the result as a single entity.
     *
     * @throws DaoException if no entity is found.
     */
    public T uniqueOrThrow() {
        // unique can return null when no row matches. This method turns that case into a
        // DaoException.
        T result = unique();
        if (result == null) {
            throw new DaoException("No entity found for query");
        }
        return result;
    }

    public LazyList<T> listLazyIo() {
        // Runs the query through iterator() and converts the resulting cursor iterator into a
        // LazyList.
        return iterator().toLazyList();
    }

    private static final class Builder<T2> extends ThreadLocalStatementPool<T2, EntityQuery<T2>> {

        private final int offset;
        private final int limit;

        Builder(AbstractDao<T2, ?> dao, String sql, String[] initialValues, int offset, int limit) {
            super(dao, sql, initialValues);
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        protected EntityQuery<T2> createStatement() {
            // values is cloned so that each query gets its own parameter array. A setter called on
            // one instance therefore never changes the builder's initial values or another query's
            // values.
            return new EntityQuery<>(this, dao, sql, values.clone(), offset, limit);
        }

    }

}
