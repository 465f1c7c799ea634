package app.core;

import sqlite.SqlStatement;

/**
 * Binds a value to the shared statement and executes it.
 */
public abstract class StatementExecutor<T> extends SharedStatement {

    public StatementExecutor(androidx.room.i_2 database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T value);

    public final void execute(final T param) {
        SqlStatement statement = acquire();  // Use the acquired statement
        try {
            bind(statement, param);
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
