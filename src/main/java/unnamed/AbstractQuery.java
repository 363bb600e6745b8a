/*
 * The base of the DAO queries. It holds the SQL, the DAO, the DAO's session and an internal access
 * helper, plus the parameter values inherited from ThreadBoundStatement. Every setter first calls
 * prepareQuery, which rejects calls from any thread other than the owner, and then stores the
 * value as a string.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.InternalQueryDaoAccess;

import java.util.Date;

/**
 * A query on a DAO's database: its SQL and parameter values, usable only by the thread that made it.
 */
abstract class AbstractQuery<T> extends ThreadBoundStatement<T> {

    protected final AbstractDao<T, ?> dao;
    protected final InternalQueryDaoAccess<T> daoAccess;
    protected final AbstractDaoSession session;
    protected final String sql;
    /** Indexes of the LIMIT and OFFSET values among the parameters, -1 for none. */
    protected final int limitPosition;
    protected final int offsetPosition;

    protected AbstractQuery(AbstractDao<T, ?> dao, String sql, String[] values, int limitPosition, int offsetPosition) {
        super(values);
        this.dao = dao;
        this.daoAccess = new InternalQueryDaoAccess<>(dao);
        this.session = dao.getSession();
        this.sql = sql;
        this.limitPosition = limitPosition;
        this.offsetPosition = offsetPosition;
    }

    protected void prepareQuery() {
        if (Thread.currentThread() != thread) {
            throw new DaoException(
                    "Method may be called only in owner thread, use copy() to get an instance for this thread");
        }
    }

    public AbstractQuery<T> setObject(int index, Object value) {
        prepareQuery();
        // Values are kept as strings, and null stays null. An index outside the parameter array
        // throws ArrayIndexOutOfBoundsException.
        values[index] = value != null ? value.toString() : null;
        return this;
    }

    public AbstractQuery<T> setDate(int index, Date value) {
        // A date is stored as epoch milliseconds; for example, a Date 1000 ms after the epoch
        // becomes "1000".
        return setObject(index, value != null ? value.getTime() : null);
    }

    public AbstractQuery<T> setBoolean(int index, Boolean value) {
        // true becomes "1" and false becomes "0".
        return setObject(index, value != null ? (value ? 1 : 0) : null);
    }
}
