/* Stand-in for SQLCipher's native library, which JunkDbHelper loads with
   System.loadLibrary("sqlcipher"). The Java stand-in (net.sqlcipher.database.SQLiteDatabase
   over android.database.sqlite) needs no native code, so this library is empty. */
