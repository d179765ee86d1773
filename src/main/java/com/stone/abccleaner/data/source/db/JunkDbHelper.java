/*
 * Shows the bundled clean.db asset as an SQLCipher database. On first use it copies the asset into
 * the app's external files folder when the copy is missing or its size differs, then returns
 * whatever the native getDatabase supplies. Both native libraries load when the class is
 * initialized, before any call. If the check, copy or first open throws, the copy is forced once
 * more and opened again; a second failure reaches the caller.
 */
package com.stone.abccleaner.data.source.db;

import android.content.Context;

import com.stone.abccleaner.util.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import net.sqlcipher.database.SQLiteDatabase;

public class JunkDbHelper {

  /**
   * Used both as the asset name and as the file name in the target folder.
   */
  private static final String DB_ASSETS_PATH = "clean.db";

  static {
    // Loaded once per process in class-initialization order, so the static native getDatabase can
    // be called right away.
    System.loadLibrary("sqlcipher");
    System.loadLibrary("security");
  }

  public static native SQLiteDatabase getDatabase();

  private final Context context;
  private File dbFile;

  public JunkDbHelper(Context context) {
    this.context = context;
    String appName = context.getPackageName();
    // For a package named a.b the file is /sdcard/Android/data/a.b/files/clean.db.
    String fileDir = "/sdcard/Android/data/"+appName+"/files/";
    dbFile = new File(fileDir+DB_ASSETS_PATH);
  }

  public SQLiteDatabase openDatabase() {
    try {
      if (needsCopy()) {
        copyDatabaseFromAssets(context);
      }
      return getDatabase();
    } catch (Exception e) {
      // The retry skips needsCopy and overwrites the file unconditionally; exceptions from here
      // are not caught again.
      copyDatabaseFromAssets(context);
      return getDatabase();
    }
  }

  private void copyDatabaseFromAssets(Context context) {
    InputStream in = null;
    FileOutputStream out = null;
    try {
      in = context.getAssets().open(DB_ASSETS_PATH);
      final File directory = dbFile.getParentFile();
      if (!directory.exists()) {
        directory.mkdirs();
      }
      out = new FileOutputStream(dbFile);
      // Each pass writes exactly the count bytes just read and stops when read returns -1.
      byte[] buffer = new byte[10240];
      int count;
      while ((count = in.read(buffer)) != -1) {
        out.write(buffer, 0, count);
      }
      out.flush();
    } catch (Exception e) {
      // Checked I/O failures become unchecked so callers need no throws clause; the finally block
      // still closes both streams.
      throw new IllegalStateException(e);
    } finally {
      IoUtils.close(in);
      IoUtils.close(out);
    }
  }

  /**
   * 如果db的大小和assets目录下面的db大小不一样的话，那么不使用原来的db文件，copy一份过来使用
   */
  private boolean needsCopy() {
    // Starts true so that a missing file, or an asset that cannot be opened, both lead to a copy.
    boolean retVale = true;
    if (dbFile.exists()) {
      try (InputStream asset = context.getResources().getAssets().open(DB_ASSETS_PATH)) {
        int size = asset.available();
        // Only sizes are compared, with the asset's available() count taken as its length; equal
        // sizes with different contents keep the old file.
        if (size == dbFile.length()) {
          retVale = false;
        }
      } catch (Exception e) {
        // ignore
      }
    }
    return retVale;
  }
}
