package radio.dao;

import android.database.Cursor;

import androidx.room.i_2;

import a1.b_2;
import a1.c_2;
import b1.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.core.m_2;
import app.core.v_2;
import app.core.w_2;

/**
 * Reads map NULL columns to null fields, which overrides the "" defaults that RadioEntity sets.
 */
public final class RadioDaoImpl implements RadioDao {
    public final i_2 database;

    public final m_2<RadioEntity> insertionAdapter;

    public final w_2 deleteAdapter;

    public RadioDaoImpl(final i_2 database) {
        this.database = database;
        this.insertionAdapter = new m_2<RadioEntity>(database) {

            @Override
            public String c() {
                // INSERT OR REPLACE swaps out any row that clashes on a unique key instead of
                // failing. The six placeholders follow the column list order, so binding indexes 1
                // to 6 must match it.
                return "INSERT OR REPLACE INTO `radio` (`radio_id`,`radio_name`,`radio_image`,`radio_url`,`category_name`,`saved_date`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void e(final f_2 statement,
                          final RadioEntity value) {
                // Each nullable string takes its own branch; binding order is radio_id, name,
                // image, url, category.
                if (value.radioId == null) {
                    statement.u(1);
                } else {
                    statement.m(1, value.radioId);
                }
                if (value.radioName == null) {
                    statement.u(2);
                } else {
                    statement.m(2, value.radioName);
                }
                if (value.radioImage == null) {
                    statement.u(3);
                } else {
                    statement.m(3, value.radioImage);
                }
                if (value.radioUrl == null) {
                    statement.u(4);
                } else {
                    statement.m(4, value.radioUrl);
                }
                if (value.categoryName == null) {
                    statement.u(5);
                } else {
                    statement.m(5, value.categoryName);
                }
                // savedDate is a primitive long, so it has no null branch.
                statement.P(6, value.savedDate);
            }
        };
        this.deleteAdapter = new w_2(database) {

            @Override
            public String c() {
                // An id that matches no row deletes nothing and raises no error.
                return "DELETE FROM radio WHERE radio_id = ?";
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void deleteById(final String radioId) {
        this.database.b();
        f_2 stmt = this.deleteAdapter.a();
        if (radioId == null) {
            stmt.u(1);
        } else {
            stmt.m(1, radioId);
        }
        this.database.a();
        this.database.g();
        // l() runs only if the delete did not throw; h() runs either way.
        try {
            stmt.r();
            this.database.l();
        } finally {
            this.database.h();
            // The statement is handed back to deleteAdapter even when the delete throws.
            this.deleteAdapter.d(stmt);
        }
    }

    @Override
    public void insert(final RadioEntity radio) {
        this.database.b();
        this.database.a();
        this.database.g();
        // Same bracket as deleteById: l() only on success, h() always.
        try {
            this.insertionAdapter.f(radio);
            this.database.l();
        } finally {
            this.database.h();
        }
    }

    @Override
    public RadioEntity getById(final String radioId) {
        // LIMIT 1 reads at most one row. A null id takes the other binding branch.
        final v_2 _statement = v_2.l0("SELECT * FROM radio WHERE radio_id = ? LIMIT 1", 1);
        if (radioId == null) {
            _statement.u(1);
        } else {
            _statement.m(1, radioId);
        }
        this.database.b();
        RadioEntity _result = null;
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            // Column positions are fetched by name once, so the mapping does not rely on the
            // column order of SELECT *.
            final int _cursorIndexOfRadioId = b_2.a(_cursor, "radio_id");
            final int _cursorIndexOfRadioName = b_2.a(_cursor, "radio_name");
            final int _cursorIndexOfRadioImage = b_2.a(_cursor, "radio_image");
            final int _cursorIndexOfRadioUrl = b_2.a(_cursor, "radio_url");
            final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
            final int _cursorIndexOfSavedDate = b_2.a(_cursor, "saved_date");
            // No matching row leaves _result null, and that null is returned.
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
            // Cursor and statement are released even if mapping a row throws.
            _cursor.close();
            _statement.m0();
        }
        return _result;
    }

    @Override
    public List<RadioEntity> getAll() {
        // Newest first by saved_date. With no parameters the second argument is 0.
        final v_2 _statement = v_2.l0("SELECT * FROM radio ORDER BY saved_date DESC", 0);
        this.database.b();
        final Cursor _cursor = c_2.b(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfRadioId = b_2.a(_cursor, "radio_id");
            final int _cursorIndexOfRadioName = b_2.a(_cursor, "radio_name");
            final int _cursorIndexOfRadioImage = b_2.a(_cursor, "radio_image");
            final int _cursorIndexOfRadioUrl = b_2.a(_cursor, "radio_url");
            final int _cursorIndexOfCategoryName = b_2.a(_cursor, "category_name");
            final int _cursorIndexOfSavedDate = b_2.a(_cursor, "saved_date");
            // The capacity is sized from the row count. An empty table yields an empty list, never
            // null.
            final List<RadioEntity> _result = new ArrayList<RadioEntity>(_cursor.getCount());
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
            return _result;
        } finally {
            _cursor.close();
            _statement.m0();
        }
    }
}
