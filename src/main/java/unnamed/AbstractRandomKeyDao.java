/*
 * Produces random lowercase String primary keys for greenDAO entities by overriding the
 * key-generation hook of BaseDaoHelper.
 */
package unnamed;

import org.greenrobot.greendao.AbstractDao;

public abstract class AbstractRandomKeyDao<D extends AbstractDao<T, String>, T> extends BaseDaoHelper<D, T, String> {
    public AbstractRandomKeyDao(Class<D> daoClass) {
        super(daoClass);
    }

    @Override
    protected String generateRandomKey() {
        // nextInt(30) yields 0 to 29, so the key length is 1 to 30 characters.
        int length = random.nextInt(30) + 1;
        StringBuilder stringBuilder = new StringBuilder();

        for (int index = 0; index < length; ++index) {
            // nextInt(25) + 97 yields codes 97 to 121, which are the letters 'a' through 'y'.
            stringBuilder.append((char) (random.nextInt(25) + 97));
        }

        return stringBuilder.toString();
    }

}
