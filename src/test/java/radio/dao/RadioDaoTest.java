/*
 * Checks the favourites DAO through AppDatabase's singleton: inserts with replace-on-same-id, rows
 * read back after the database is closed and reopened, newest-first order, delete by id, and null
 * columns.
 */
package radio.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenrivik.radio.database.dao.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Favourites kept in the Room database file, and how rows come back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RadioDaoTest {

    @Before
    public void freshInstance() {
        // Clears the singleton so getInstance opens a new database object for this test.
        AppDatabase.instance = null;
    }

    private static RadioEntity radio(String id, long savedDate) {
        RadioEntity e = new RadioEntity();
        e.radioId = id;
        e.radioName = "Radio " + id;
        e.savedDate = savedDate;
        return e;
    }

    private static RadioDao dao() {
        return AppDatabase.getInstance(RuntimeEnvironment.getApplication()).radioDao();
    }

    @Test
    public void favouritesSurviveReopenNewestFirstAndDelete() {
        dao().insert(radio("a", 1000));
        dao().insert(radio("b", 2000));
        // The row for "a" now has savedDate 500, so the order check below sorts b (2000) before a
        // (500).
        dao().insert(radio("a", 500));  // same id replaces the row
        assertEquals("Radio b", dao().getById("b").radioName);

        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        // Closing and clearing the instance forces the next dao() to reopen the database file, so
        // the rows below come from disk.
        AppDatabase.instance = null;

        java.util.List<RadioEntity> all = dao().getAll();
        assertEquals(2, all.size());
        assertEquals("b", all.get(0).radioId);
        assertEquals(500, all.get(1).savedDate);
        dao().deleteById("b");
        assertNull(dao().getById("b"));
        assertEquals(1, dao().getAll().size());
    }

    @Test
    public void nullColumnsComeBackNull() {
        RadioEntity e = radio("n", 1);
        e.radioName = null;
        e.categoryName = null;
        dao().insert(e);
        RadioEntity read = dao().getById("n");
        assertNull(read.radioName);
        assertNull(read.categoryName);
        assertNull(dao().getAll().get(0).radioName);
        // A new entity starts with "" but a stored null comes back null, so reading does not
        // restore the field's default.
        assertEquals("", new RadioEntity().radioName);
    }
}
