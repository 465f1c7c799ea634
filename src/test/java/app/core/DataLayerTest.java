/*
 * Tests BindableStatement's static pool, which is keyed by capacity. Also tests SharedStatement,
 * which lends its cached statement to one caller at a time and builds new ones for any others.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.fenrivik.radio.database.dao.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.ArrayList;

/** The statement pool and the shared statement the DAO rests on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    @Test
    public void poolReusesTheSmallestFittingCapacityAndTrimsTo10() {
        // POOL is static, so it is cleared to keep statements left by earlier tests out.
        BindableStatement.POOL.clear();
        BindableStatement.obtain("x", 3).release();
        BindableStatement eight = BindableStatement.obtain("y", 8);
        eight.release();
        // A request for 5 arguments takes the smallest pooled statement with capacity of at least
        // 5, which is the 8, and resets its SQL and count. The 3 is too small and stays pooled.
        BindableStatement got = BindableStatement.obtain("SELECT ?", 5);
        assertSame(eight, got);
        assertEquals("SELECT ?", got.getSql());
        assertEquals(5, got.getArgCount());
        assertEquals(Arrays.asList(3), new ArrayList<>(BindableStatement.POOL.keySet()));
        // No pooled capacity is 9 or more, so a new statement is made with capacity exactly 9.
        assertEquals(9, BindableStatement.obtain("z", 9).capacity);

        BindableStatement.POOL.clear();
        for (int i = 1; i <= 16; i++) {
            new BindableStatement(i).release();
        }
        // After 16 releases only capacities 1 to 10 remain, so the larger ones are dropped once
        // the pool holds ten.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), new ArrayList<>(BindableStatement.POOL.keySet()));
    }

    @Test
    public void sharedStatementGoesToOneCallerAtATime() {
        // Clearing the singleton makes getInstance build a database for this test's application.
        AppDatabase.instance = null;
        SharedStatement shared = new SharedStatement(AppDatabase.getInstance(RuntimeEnvironment.getApplication())) {
            @Override
            public String createQuery() {
                return "DELETE FROM radio WHERE radio_id = ?";
            }
        };
        SupportSQLiteStatement cached = shared.acquire();
        // While the cached statement is out, a second acquire gets a new statement.
        SupportSQLiteStatement other = shared.acquire();
        assertNotSame(cached, other);
        shared.release(other);
        // Returning the extra statement does not make it the cached one; the cached one is still
        // out, so acquire builds another.
        assertNotSame(cached, shared.acquire());
        shared.release(cached);
        // Once the cached statement is returned, acquire hands it out again.
        assertSame(cached, shared.acquire());
    }
}
