package app.core;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a value to the shared statement and executes it.
 */
public abstract class StatementExecutor<T> extends SharedStatement {

    public StatementExecutor(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T value);

    public final void execute(final T value) {
        SupportSQLiteStatement statement = acquire();  // Use the acquired statement
        try {
            bind(statement, value);
            statement.execute();  // Execute the statement
        } catch (Throwable e) {
            release(statement);
            throw e;
        }
        // Marks the shared statement as free again
        if(statement == this.statement)
            this.inUse.set(false);
    }
}
