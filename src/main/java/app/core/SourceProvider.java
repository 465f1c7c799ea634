package app.core;

import sqlite.DatabaseHelper;

/**
 * Supplies the DatabaseHelper used as the data source.
 */
public interface SourceProvider {
    DatabaseHelper provideSource();
}
