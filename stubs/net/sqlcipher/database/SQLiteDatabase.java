// Stand-in: SQLCipher's net.sqlcipher.database.SQLiteDatabase over android.database.sqlite.SQLiteDatabase; it opens plain (unencrypted) database files only.
package net.sqlcipher.database;

import android.database.CursorWrapper;

public final class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Opens the file at path; flags are android.database.sqlite.SQLiteDatabase's open flags. */
    public static SQLiteDatabase openDatabase(String path, String password, int flags) {
        // A non-empty password throws here; SQLCipher would use it as the key to open an encrypted
        // file.
        if (password != null && !password.isEmpty()) {
            throw new IllegalArgumentException("this SQLCipher stand-in opens unencrypted databases only");
        }
        return new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, null, flags));
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        return new CipherCursor(database.rawQuery(sql, selectionArgs));
    }

    public void close() {
        database.close();
    }

    private static final class CipherCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        CipherCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
