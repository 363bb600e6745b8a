package unnamed;

import org.greenrobot.greendao.AbstractDao;

import java.util.HashSet;
import java.util.Set;

/**
 * Hands out primary keys for the entities of a DAO: random ones from {@link #generateRandomKey()}, none twice.
 */
public abstract class BaseDaoHelper<D extends AbstractDao<T, K>, T, K> extends RandomKeyBase {

    protected final Class<D> daoClass;
    private final Set<K> usedKeys = new HashSet<>();

    public BaseDaoHelper(Class<D> daoClass) {
        this.daoClass = daoClass;
    }

    /** A key that no earlier call handed out. */
    public K nextKey() {
        for (int i = 0; i < 100000; i++) {
            K key = generateRandomKey();
            if (usedKeys.add(key)) {
                return key;
            }
        }
        throw new IllegalStateException("No unused key found");
    }

    protected abstract K generateRandomKey();
}
