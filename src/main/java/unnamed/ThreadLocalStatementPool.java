/*
 * Gives each thread its own statement, built from one SQL string and a set of default argument
 * values, and reuses that statement while it is still reachable. acquire looks up the calling
 * thread's weak reference under the map lock, builds a new statement through createStatement when
 * none survives, and otherwise restores the default argument values. acquireFor skips the lookup
 * when the given statement already belongs to the current thread.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

/** Keeps one statement per thread, held by weak references. */
abstract class ThreadLocalStatementPool<T, Q extends ThreadBoundStatement<T> > {
    final AbstractDao<T, ?> dao;
    final String sql;
    final String[] values;
    final Map<Long, WeakReference<Q> > refsByThread;

    ThreadLocalStatementPool(final AbstractDao<T, ?> dao, final String sql, final String[] values) {
        this.dao = dao;
        this.sql = sql;
        this.values = values;
        this.refsByThread = new HashMap< >();
    }

    /** Removes entries whose statement has been garbage collected. */
    void cleanupRefs() {
        synchronized (refsByThread) {
            for (Iterator<Map.Entry<Long, WeakReference<Q> > > i = refsByThread.entrySet().iterator(); i.hasNext();) {
                Map.Entry<Long, WeakReference<Q> > next = i.next();
                if (next.getValue().get() == null) {
                    i.remove();
                }
            }
        }
    }

    Q acquire() {
        long tid = Thread.currentThread().getId();
        synchronized (refsByThread) {
            Q stmt;
            WeakReference<Q> stmtReference = refsByThread.get(tid);
            if (stmtReference != null) {
                // null if the statement has been garbage collected
                stmt = stmtReference.get();
            } else {
                stmt = null;
            }
            
            if (stmt == null) {
                // Dead references are purged only when a new statement has to be created, so stale
                // map entries remain until that happens.
                cleanupRefs();
                stmt = createStatement();
                // Stored weakly so the pool never keeps a statement alive by itself; once callers
                // drop it, the next acquire on that thread builds a new one.
                refsByThread.put(tid, new WeakReference<Q >(stmt));
            } else {
                // reset the statement's parameters to the initial values
                System.arraycopy(values, 0, stmt.values, 0, values.length);
            }
            return stmt;
        }
    }

    Q acquireFor(final Q stmt) {
        if (Thread.currentThread() == stmt.thread) {
            // Same reset of the argument values as in acquire, done without the lock because the
            // statement's thread field shows it belongs to the caller.
            System.arraycopy(values, 0, stmt.values, 0, values.length);
            return stmt;
        } else {
            return acquire();
        }
    }

    protected abstract Q createStatement();
}
