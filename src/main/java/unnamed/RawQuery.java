/*
 * Wraps a raw SQL string and its bound parameters as a query run against a DAO's database, with
 * instances handed out through a thread-local statement pool. The factory turns the initial values
 * into a String array and hands them to the private pool subclass, which creates each RawQuery
 * with its own clone of that array, so setting parameters on one instance leaves another's
 * untouched. Callers set parameters with the typed setters and then call query, which prepares the
 * statement and runs the SQL.
 */
package unnamed;

import android.database.Cursor;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;

/**
 * A query that allows you to directly execute raw SQL.
 */
public class RawQuery<T> extends AbstractQuery<T> {

    /**
     * Pool that created this query; build asks it for the instance that belongs to the calling
     * thread.
     */
    private final QueryBuilder<T> builder;

    public static <T2> RawQuery<T2> create(AbstractDao<T2, ?> dao, String sql, Object[] initialValues) {
        return createWithLimits(dao, sql, initialValues, -1, -1);
    }

    static <T2> RawQuery<T2> createWithLimits(AbstractDao<T2, ?> dao, String sql, Object[] initialValues,
                                              int limitPosition, int offsetPosition) {
        return new QueryBuilder<>(dao, sql, ThreadBoundStatement.toStringArray(initialValues), limitPosition, offsetPosition).acquire();
    }

    private RawQuery(QueryBuilder<T> queryBuilder, AbstractDao<T, ?> dao, String sql, String[] initialValues,
                     int limitPosition, int offsetPosition) {
        super(dao, sql, initialValues, limitPosition, offsetPosition);
        this.builder = queryBuilder;
    }

    /** Returns the instance of this query for the current thread. */
    public RawQuery build() {
        return builder.acquireFor(this);
    }

    /**
     * Runs the raw SQL on the DAO's database. The caller has to close the returned cursor.
     */
    public Cursor query() {
        prepareQuery();
        return dao.getDatabase().rawQuery(sql, values);
    }

    @Override
    public RawQuery<T> setObject(int index, Object parameter) {
        return (RawQuery<T>) super.setObject(index, parameter);
    }

    @Override
    public RawQuery<T> setBoolean(int index, Boolean parameter) {
        return (RawQuery<T>) super.setBoolean(index, parameter);
    }

    @Override
    public RawQuery<T> setDate(int index, Date parameter) {
        return (RawQuery<T>) super.setDate(index, parameter);
    }

    private static final class QueryBuilder<T2> extends ThreadLocalStatementPool<T2, RawQuery<T2>> {

        private final int limit;
        private final int offset;

        QueryBuilder(AbstractDao<T2, ?> dao, String sql, String[] initialValues,
                     int limitPosition, int offsetPosition) {
            super(dao, sql, initialValues);
            this.limit = limitPosition;
            this.offset = offsetPosition;
        }

        @Override
        protected RawQuery<T2> createStatement() {

            // Clones the pool's values so each instance edits its own parameter array; the clone
            // is shallow, which is enough for immutable Strings.
            return new RawQuery<>(this, dao, sql, values.clone(), limit, offset);
        }
    }

}
