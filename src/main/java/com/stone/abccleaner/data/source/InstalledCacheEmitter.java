/*
 * Emits the external cache directory of each protected system package as an AppJunk, then the
 * shared "DCIM/.thumbnails" directory under the package name "android", skipping results of zero
 * size. Groups come from the no-arg JunkGroup and the AppJunk is not deep, so each existing
 * directory becomes one entry with no description or fileType.
 */
package com.stone.abccleaner.data.source;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import com.stone.abccleaner.data.AppJunk;

final class InstalledCacheEmitter implements FlowableOnSubscribe<AppJunk> {

	private final JunkDataSource dataSource;

	public static FlowableOnSubscribe<AppJunk> create(JunkDataSource dataSource) {
		return new InstalledCacheEmitter(dataSource);
	}

	private InstalledCacheEmitter(JunkDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void subscribe(FlowableEmitter<AppJunk> emitter) {
		for (String packageName : dataSource.getSystemPackages()) {
			AppJunk cache = new AppJunk(packageName);
			String cacheDir = dataSource.cacheDirPath(packageName);
			AppJunk.JunkGroup group = new AppJunk.JunkGroup();
			group.path = cacheDir;
			cache.addGroup(group);
			cache.scan();
			if (cache.getSize() > 0) {
				emitter.onNext(cache);
			}
		}
		AppJunk thumbnailCache = new AppJunk("android");
		AppJunk.JunkGroup group = new AppJunk.JunkGroup();
		group.path = "DCIM/.thumbnails";
		thumbnailCache.addGroup(group);
		thumbnailCache.scan();
		if (thumbnailCache.getSize() > 0) {
			emitter.onNext(thumbnailCache);
		}
		emitter.onComplete();
	}
}
