/*
 * Implements RadioDao against a Room database with hand-written SQL on the radio table. The
 * writes, insert and deleteById, check that they are off the main thread and each runs inside its
 * own transaction. The reads, getById and getAll, run a query and map each row's six columns onto
 * RadioEntity fields, turning SQL NULL into null. The insert and delete statements are built once
 * in the constructor and kept in the two adapter fields. Each query gets a fresh statement per
 * call, which is released together with the cursor in a finally block.
 */
package radio.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import app.core.StatementExecutor;
import app.core.BindableStatement;
import app.core.SharedStatement;

public final class RadioDaoImpl implements RadioDao {
    /**
     * Used by every method; all reads and writes go through this one database.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT statement and its bind step, and is used only by insert.
     */
    public final StatementExecutor<RadioEntity> insertionAdapter;

    /**
     * Holds the DELETE statement; deleteById acquires it on each call and hands it back when done.
     */
    public final SharedStatement deleteAdapter;

    public RadioDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new StatementExecutor<RadioEntity>(database) {

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing row on a unique or primary
                // key replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `radio` (`radio_id`,`radio_name`,`radio_image`,`radio_url`,`category_name`,`saved_date`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                          final RadioEntity value) {
                // Indices 1 to 6 follow the column list in createQuery. Each string is bound as
                // SQL NULL when it is null rather than passed to bindString.
                if (value.radioId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.radioId);
                }
                if (value.radioName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.radioName);
                }
                if (value.radioImage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.radioImage);
                }
                if (value.radioUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.radioUrl);
                }
                if (value.categoryName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.categoryName);
                }
                // savedDate is a primitive long, so it needs no null branch.
                statement.bindLong(6, value.savedDate);
            }
        };
        this.deleteAdapter = new SharedStatement(database) {

            @Override
            public String createQuery() {
                return "DELETE FROM radio WHERE radio_id = ?";
            }
        };
    }

    @Override
    public void deleteById(final String radioId) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens, and the finally block
        // hands it back even if the delete throws.
        SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        // A null ID binds NULL, and radio_id = NULL is never true in SQL, so the delete then
        // removes no rows.
        if (radioId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, radioId);
        }
        // Unless the database allows main-thread queries, this throws on the main thread before
        // any transaction begins.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // setTransactionSuccessful() runs only if the delete did not throw; endTransaction() runs either way.
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement is returned only once the
            // transaction is closed.
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public void insert(final RadioEntity radio) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // Same bracket as deleteById: setTransactionSuccessful() only on success, endTransaction() always.
        try {
            this.insertionAdapter.execute(radio);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public RadioEntity getById(final String radioId) {
        // Obtained for this call alone and released in the finally block after the cursor is
        // closed.
        final BindableStatement _statement = BindableStatement.obtain("SELECT * FROM radio WHERE radio_id = ? LIMIT 1", 1);
        // As in deleteById, a null ID can match no row, so the method then returns null.
        if (radioId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, radioId);
        }
        this.database.assertNotSuspendingTransaction();
        RadioEntity _result = null;
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are resolved once by name before any row is read;
            // getColumnIndexOrThrow throws if a column is absent from the result.
            final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
            final int _cursorIndexOfRadioName = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_name");
            final int _cursorIndexOfRadioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_image");
            final int _cursorIndexOfRadioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_url");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
            // LIMIT 1 yields at most one row; when there is none, moveToFirst is false and _result
            // stays null.
            if (_cursor.moveToFirst()) {
                _result = new RadioEntity();
                if (_cursor.isNull(_cursorIndexOfRadioId)) {
                    _result.radioId = null;
                } else {
                    _result.radioId = _cursor.getString(_cursorIndexOfRadioId);
                }
                if (_cursor.isNull(_cursorIndexOfRadioName)) {
                    _result.radioName = null;
                } else {
                    _result.radioName = _cursor.getString(_cursorIndexOfRadioName);
                }
                if (_cursor.isNull(_cursorIndexOfRadioImage)) {
                    _result.radioImage = null;
                } else {
                    _result.radioImage = _cursor.getString(_cursorIndexOfRadioImage);
                }
                if (_cursor.isNull(_cursorIndexOfRadioUrl)) {
                    _result.radioUrl = null;
                } else {
                    _result.radioUrl = _cursor.getString(_cursorIndexOfRadioUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _result.categoryName = null;
                } else {
                    _result.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _result.savedDate = _cursor.getLong(_cursorIndexOfSavedDate);
            }
        } finally {
            // Runs on both a normal return and an exception, so the cursor and the statement are
            // freed either way.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public List<RadioEntity> getAll() {
        // Rows come newest saved_date first, and there are zero bind arguments because the query
        // has no placeholders.
        final BindableStatement _statement = BindableStatement.obtain("SELECT * FROM radio ORDER BY saved_date DESC", 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
            final int _cursorIndexOfRadioName = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_name");
            final int _cursorIndexOfRadioImage = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_image");
            final int _cursorIndexOfRadioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_url");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
            final int _cursorIndexOfSavedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_date");
            // Sized from the row count so the list does not grow while it fills. An empty table
            // gives an empty list, never null.
            final List<RadioEntity> _result = new ArrayList<RadioEntity>(_cursor.getCount());
            // A fresh cursor sits before the first row, so moveToNext visits every row exactly
            // once.
            while (_cursor.moveToNext()) {
                final RadioEntity _item = new RadioEntity();
                if (_cursor.isNull(_cursorIndexOfRadioId)) {
                    _item.radioId = null;
                } else {
                    _item.radioId = _cursor.getString(_cursorIndexOfRadioId);
                }
                if (_cursor.isNull(_cursorIndexOfRadioName)) {
                    _item.radioName = null;
                } else {
                    _item.radioName = _cursor.getString(_cursorIndexOfRadioName);
                }
                if (_cursor.isNull(_cursorIndexOfRadioImage)) {
                    _item.radioImage = null;
                } else {
                    _item.radioImage = _cursor.getString(_cursorIndexOfRadioImage);
                }
                if (_cursor.isNull(_cursorIndexOfRadioUrl)) {
                    _item.radioUrl = null;
                } else {
                    _item.radioUrl = _cursor.getString(_cursorIndexOfRadioUrl);
                }
                if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                    _item.categoryName = null;
                } else {
                    _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
                }
                _item.savedDate = _cursor.getLong(_cursorIndexOfSavedDate);
                _result.add(_item);
            }
            // The finally block still runs after this return and closes the cursor.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
