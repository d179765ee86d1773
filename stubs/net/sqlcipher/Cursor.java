// Stand-in: SQLCipher's net.sqlcipher.Cursor, here just an android.database.Cursor.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
