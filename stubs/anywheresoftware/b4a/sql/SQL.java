// Stand-in for the B4A SQL library over android.database.sqlite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE;
        db = SQLiteDatabase.openDatabase(new File(dir, fileName).getPath(), null, flags);
    }

    public Cursor ExecQuery(String sql) {
        return db.rawQuery(sql, null);
    }

    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {

        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int position) {
            getObject().moveToPosition(position);
        }

        /** Null for SQL NULL. */
        public String GetString(String column) {
            int i = getObject().getColumnIndexOrThrow(column);
            return getObject().isNull(i) ? null : getObject().getString(i);
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }

        /** A wrapper that never got a cursor has nothing to close. */
        public void Close() {
            if (getObject() != null)
                getObject().close();
        }
    }
}
