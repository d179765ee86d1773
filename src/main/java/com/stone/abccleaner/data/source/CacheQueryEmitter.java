package com.stone.abccleaner.data.source;

import a.a.d_2;
import a.a.e_2;

import com.stone.abccleaner.data.AppJunk;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * For each user package, builds cache then residual junk, passing each only when non-empty. One
 * database connection serves all packages.
 */
final class CacheQueryEmitter implements e_2<AppJunk> {
	private final JunkDataSource dataSource;

	public static e_2<AppJunk> create(JunkDataSource dataSource) {
		return new CacheQueryEmitter(dataSource);
	}

	private CacheQueryEmitter(JunkDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void a(d_2<AppJunk> emitter) {
		SQLiteDatabase db = dataSource.dbHelper.openDatabase();
		for (String packageName : dataSource.getUserPackages()) {
			AppJunk appCache = dataSource.buildAppCache(db, packageName);
			if (appCache != null) {
				emitter.a(appCache);
			}
			AppJunk residual = dataSource.buildResidual(db, packageName);
			if (residual != null) {
				emitter.a(residual);
			}
		}
		// Closed before the final emitter.a() call.
		db.close();
		emitter.a();
	}
}
