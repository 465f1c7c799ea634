package app.core;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Supplies the SupportSQLiteOpenHelper used as the data source.
 */
public interface SourceProvider {
    SupportSQLiteOpenHelper provideSource();
}
