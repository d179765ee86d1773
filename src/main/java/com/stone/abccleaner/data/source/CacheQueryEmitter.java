/*
 * Emits, for each user package, its database-listed cache and then its residue. Either is skipped
 * when buildAppCache or buildResidual returns null for an empty result. One database handle is
 * opened first and shared by every query in the loop.
 */
package com.stone.abccleaner.data.source;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.stone.abccleaner.data.AppJunk;

import net.sqlcipher.database.SQLiteDatabase;

final class CacheQueryEmitter implements FlowableOnSubscribe<AppJunk> {
	private final JunkDataSource dataSource;

	public static FlowableOnSubscribe<AppJunk> create(JunkDataSource dataSource) {
		return new CacheQueryEmitter(dataSource);
	}

	private CacheQueryEmitter(JunkDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void subscribe(FlowableEmitter<AppJunk> emitter) {
		SQLiteDatabase db = dataSource.dbHelper.openDatabase();
		// getUserPackages loads the package lists on first use if getInstance has cleared them.
		for (String packageName : dataSource.getUserPackages()) {
			AppJunk appCache = dataSource.buildAppCache(db, packageName);
			if (appCache != null) {
				emitter.onNext(appCache);
			}
			AppJunk residual = dataSource.buildResidual(db, packageName);
			if (residual != null) {
				emitter.onNext(residual);
			}
		}
		// Closed before the final emitter.onComplete() call.
		db.close();
		emitter.onComplete();
	}
}
