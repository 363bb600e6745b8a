/*
 * Tests the app's greenDAO query helpers against an in-memory SQLite table of notes. NoteDao is a
 * hand-written DAO over three columns. setUp builds a fresh database for each test and inserts
 * "apple", "avocado" and "banana", each with an id made of its first two letters plus a random
 * key, so ordering by ID gives apple, avocado, banana. The tests cover entity queries with unique,
 * lazy and iterator access, raw cursor queries, the one-thread rule for a query and its copy, and
 * the random key generator.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoQueryTest {

    static class Note {
        String id;
        String text;
        long size;
    }

    /**
     * Maps Note to NOTE by column position: readEntity reads ID, TEXT and SIZE at offset, offset +
     * 1 and offset + 2, and both bindValues bind them to parameters 1 to 3 in the same order,
     * matching the CREATE TABLE and BY_TEXT.
     */
    public static class NoteDao extends AbstractDao<Note, String> {
        public static final String TABLENAME = "NOTE";

        public static class Properties {
            public static final Property Id = new Property(0, String.class, "id", true, "ID");
            public static final Property Text = new Property(1, String.class, "text", false, "TEXT");
            public static final Property Size = new Property(2, long.class, "size", false, "SIZE");
        }

        NoteDao(DaoConfig config, AbstractDaoSession session) {
            super(config, session);
        }

        @Override protected Note readEntity(Cursor c, int offset) {
            Note n = new Note();
            readEntity(c, n, offset);
            return n;
        }
        @Override protected String readKey(Cursor c, int offset) { return c.getString(offset); }
        @Override protected void readEntity(Cursor c, Note n, int offset) {
            n.id = c.getString(offset);
            n.text = c.getString(offset + 1);
            n.size = c.getLong(offset + 2);
        }
        @Override protected void bindValues(DatabaseStatement s, Note n) {
            s.clearBindings();
            s.bindString(1, n.id);
            s.bindString(2, n.text);
            s.bindLong(3, n.size);
        }
        @Override protected void bindValues(SQLiteStatement s, Note n) {
            s.clearBindings();
            s.bindString(1, n.id);
            s.bindString(2, n.text);
            s.bindLong(3, n.size);
        }
        /**
         * The key is the string id set before insert, so the SQLite row id is ignored.
         */
        @Override protected String updateKeyAfterInsert(Note n, long rowId) { return n.id; }
        @Override protected String getKey(Note n) { return n.id; }
        @Override protected boolean hasKey(Note n) { return n.id != null; }
        @Override protected boolean isEntityUpdateable() { return true; }
    }

    /**
     * Ties the random key generator to NoteDao; only nextKey is used here.
     */
    static class NoteKeys extends AbstractRandomKeyDao<NoteDao, Note> {
        NoteKeys() {
            super(NoteDao.class);
        }
    }

    private NoteDao dao;
    /**
     * Rows come back in id order, which the two-letter prefixes from setUp fix.
     */
    private static final String BY_TEXT = "SELECT ID, TEXT, SIZE FROM NOTE WHERE TEXT LIKE ? ORDER BY ID";

    @Before
    public void setUp() {
        // SQLiteDatabase.create(null) opens an in-memory database, so each test starts from an
        // empty table.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        db.execSQL("CREATE TABLE NOTE (ID TEXT PRIMARY KEY, TEXT TEXT, SIZE INTEGER)");
        dao = new NoteDao(new DaoConfig(db, NoteDao.class), new AbstractDaoSession(db) { });
        NoteKeys keys = new NoteKeys();
        for (String text : new String[]{"apple", "avocado", "banana"}) {
            Note n = new Note();
            // The prefix sets the sort order, while the random suffix keeps each id distinct.
            n.id = text.substring(0, 2) + keys.nextKey();
            n.text = text;
            n.size = text.length();
            dao.insert(n);
        }
    }

    @Test
    public void queryListsUniqueAndIterates() {
        // "a%" matches apple and avocado; banana starts with b.
        EntityQuery<Note> query = EntityQuery.create(dao, BY_TEXT, new Object[]{"a%"});
        List<Note> found = query.list();
        assertEquals(2, found.size());
        assertEquals("apple", found.get(0).text);
        // setObject replaces parameter 0 and returns the query, so calls chain; "b%" matches
        // banana alone.
        assertEquals("banana", query.setObject(0, "b%").unique().text);
        // No match gives null from unique, while uniqueOrThrow throws DaoException for the same
        // empty result.
        assertNull(query.setObject(0, "z%").unique());
        try {
            query.uniqueOrThrow();
            fail();
        } catch (DaoException expected) {
        }
        // "%a%" matches all three notes, iterated in ID order.
        CursorIterator<Note> it = query.setObject(0, "%a%").closeableIterator();
        assertEquals("apple", it.next().text);
        // After one next(), the lazy list holds the remaining two rows in order: avocado, then
        // banana.
        LazyList<Note> rest = it.toLazyList();
        assertEquals(2, rest.size());
        assertEquals("banana", rest.get(1).text);
        assertEquals("avocado", rest.get(0).text);
        // the lazy query runs on the initial values, as copy() resets them
        assertEquals(2, ((List<?>) query.getLazy().list().toBlocking().single()).size());
    }

    @Test
    public void rawQueryRunsTheSqlWithItsParameters() {
        // Only SIZE > 6 matches: apple is 5, banana 6 and avocado 7, so avocado is the single row.
        RawQuery<Note> raw = RawQuery.create(dao, "SELECT TEXT, SIZE FROM NOTE WHERE SIZE > ?", new Object[]{6});
        Cursor cursor = raw.query();
        // cursorToMap reads the first row into column-name keys, with SIZE as a Long, and closes
        // the cursor, as the isClosed check shows.
        Map<String, Object> row = CursorUtils.cursorToMap(cursor);
        assertEquals("avocado", row.get("TEXT"));
        assertEquals(7L, row.get("SIZE"));
        assertTrue(cursor.isClosed());
        // With true bound in place of 6, all three rows match; try-with-resources closes that
        // cursor.
        try (Cursor none = raw.setBoolean(0, true).query()) {
            assertEquals(3, none.getCount());
        }
    }

    @Test
    public void aQueryBelongsToItsThread() throws Exception {
        EntityQuery<Note> query = EntityQuery.create(dao, BY_TEXT, new Object[]{"a%"});
        AtomicReference<Object> seen = new AtomicReference<>();
        // Listing from a thread other than the creating one throws DaoException; copy() on this
        // thread gives a new query that does run.
        Thread other = new Thread(() -> {
            try {
                query.list();
                seen.set("ran");
            } catch (DaoException e) {
                EntityQuery<Note> own = query.copy();
                seen.set(own != query ? own.list().size() : "same");
            }
        });
        other.start();
        other.join();
        // The value 2 shows that the first list() threw and that the copy ran with the two "a%"
        // matches.
        assertEquals(2, seen.get());
    }

    @Test
    public void randomKeysAreLowercaseAndNeverRepeat() {
        NoteKeys keys = new NoteKeys();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (int i = 0; i < 200; i++) {
            String key = keys.nextKey();
            // Each key is 1 to 30 letters from a to y, and none repeats over 200 draws.
            assertTrue(key, key.matches("[a-y]{1,30}"));
            assertTrue(seen.add(key));
        }
        assertFalse(seen.isEmpty());
    }
}
