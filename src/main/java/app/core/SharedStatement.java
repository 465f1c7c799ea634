package app.core;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A shared statement object
 */
public abstract class SharedStatement {

    /**  A flag showing whether the cached statement is in use */
    public final AtomicBoolean inUse = new AtomicBoolean(false);

    /**  The database the statement is compiled against */
    public final RoomDatabase database;

    /**
     * The cached statement
     */
    public volatile SupportSQLiteStatement statement;

    /**
     * Creates an instance of the shared statement object
     * @param database the database
     */
    public SharedStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Compiles a new statement from {@link #createQuery()}
     */
    public final SupportSQLiteStatement createStatement() {
        String query = createQuery();
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.getOpenHelper().getWritableDatabase().compileStatement(query);
    }

    /**
     * Gets the SQL statement: the cached one if it is free, otherwise a new one
     * @return {@link SupportSQLiteStatement} the statement
     */
    public SupportSQLiteStatement acquire() {
        database.assertNotMainThread();
        // Only one caller at a time gets the cached statement; the others get a newly compiled one
        // that is never cached.
        if (inUse.compareAndSet(false, true)) {
            // The statement is compiled on first use and then kept.
            if (statement == null) {
                statement = createStatement();
            }
            return statement;
        } else {
            return createStatement();
        }
    }

    /**
     * Marks the cached statement as free again if it is the one given
     * @param statement {@link SupportSQLiteStatement}  the statement
     */
        public void release(SupportSQLiteStatement statement) {
            // A statement that acquire compiled separately never matches here, so releasing it
            // leaves the flag unchanged.
            if (statement == this.statement) {
                inUse.set(false);
            }
        }

        /**
         * implements the Statement Query
         * @return {@link String} the statement query
         */
        public abstract String createQuery();
}
