/*
 * Implements the abstract database for Room: it creates and validates the single radio table,
 * builds the SQLite open helper, tracks changes to that table and lazily hands out one DAO
 * instance. createOpenHelper wraps a delegate whose methods Room calls while opening:
 * createAllTables on a fresh file, onValidateSchema to compare the stored table with the expected
 * columns, and onOpen to record the live database before registered callbacks run. The identity
 * hash written into room_master_table and passed to the helper lets Room notice a stored schema
 * that no longer matches this code. clearAllTables deletes every row, then compacts the file.
 */
package com.fenrivik.radio.database.dao;

import android.content.Context;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import radio.dao.RadioDao;
import radio.dao.RadioDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO; volatile so the unlocked read in radioDao sees a fully built instance published
     * by another thread.
     */
    public volatile RadioDao _radioDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate's argument is the schema version; a stored version that differs sends Room
        // into its migration path.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // radio_id is a required text primary key, so there is one row per station id;
                // saved_date is also required, while the other columns may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `radio` (`radio_id` TEXT NOT NULL, `radio_name` TEXT, `radio_image` TEXT, `radio_url` TEXT, `category_name` TEXT, `saved_date` INTEGER NOT NULL, PRIMARY KEY(`radio_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps a single row, and the stored hash matches the one given to
                // the helper below so later opens can confirm the schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffd41bf412ed032af9f26e2135a31288')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `radio`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before tracker setup and callbacks so both work against
                // the instance that was just opened.
                AppDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection so observers of the radio table get
                // notified of writes.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each column lists name, type, not-null flag and primary-key position, which is 1
                // for radio_id and 0 for the rest, with no default value.
                final HashMap<String, TableInfo.Column> _columnsRadio = new HashMap<String, TableInfo.Column>(6);
                _columnsRadio.put("radio_id", new TableInfo.Column("radio_id", "TEXT", true, 1, null, 1));
                _columnsRadio.put("radio_name", new TableInfo.Column("radio_name", "TEXT", false, 0, null, 1));
                _columnsRadio.put("radio_image", new TableInfo.Column("radio_image", "TEXT", false, 0, null, 1));
                _columnsRadio.put("radio_url", new TableInfo.Column("radio_url", "TEXT", false, 0, null, 1));
                _columnsRadio.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, 1));
                _columnsRadio.put("saved_date", new TableInfo.Column("saved_date", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRadio = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRadio = new HashSet<TableInfo.Index>(0);
                // The expected table has no foreign keys and no indices.
                final TableInfo _infoRadio = new TableInfo("radio", _columnsRadio, _foreignKeysRadio, _indicesRadio);
                final TableInfo _existingRadio = TableInfo.read(_db, "radio");
                // On mismatch the result is invalid and its message shows both the expected and
                // the found table specs, which Room reports when the open fails.
                if (!_infoRadio.equals(_existingRadio)) {
                    return new RoomOpenHelper.ValidationResult(false, "radio(com.fenrivik.radio.database.dao.RadioEntity).\n"
                            + " Expected:\n" + _infoRadio + "\n"
                            + " Found:\n" + _existingRadio);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ffd41bf412ed032af9f26e2135a31288", "7cc05f83ed6881f6b3ed33c069e8f309");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A missing context fails right away, before any SQLite helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // noBackupDirectory(false) keeps the file in the regular databases location; the callback
        // links this helper to the delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).noBackupDirectory(false).build();
        // The configured factory turns this configuration into the actual open helper.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the radio table is tracked, with no shadow tables and no views mapped onto it.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "radio");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // RadioDao is registered with an empty list because it needs no type converters.
        _typeConvertersMap.put(RadioDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Empties the radio table in one transaction, then checkpoints the log and vacuums the file.
     */
    @Override
    public void clearAllTables() {
        // Guards against main-thread use according to the builder's main-thread setting.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `radio`");
            super.setTransactionSuccessful();
        } finally {
            // Ending in finally rolls back if the delete threw, and the checkpoint and vacuum
            // still run afterwards.
            super.endTransaction();
            // A FULL checkpoint writes the write-ahead log back into the main file; the returned
            // cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RadioDao radioDao() {
        // Double-checked locking: once the DAO exists the fast path takes no lock, and the second
        // check inside the lock stops two racing threads from each building one.
        if (_radioDao != null) {
            return _radioDao;
        } else {
            synchronized(this) {
                if(_radioDao == null) {
                    _radioDao = new RadioDaoImpl(this);
                }
                return _radioDao;
            }
        }
    }
}
