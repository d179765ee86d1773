package com.stone.abccleaner.data.source;

import a.a.d_2;
import a.a.e_2;

import com.stone.abccleaner.data.AppJunk;

/**
 * Covers the system packages that CacheQueryEmitter never sees, checking only their Android/data
 * cache directory. DCIM/.thumbnails is checked at the end.
 */
final class InstalledCacheEmitter implements e_2<AppJunk> {

	private final JunkDataSource dataSource;

	public static e_2<AppJunk> create(JunkDataSource dataSource) {
		return new InstalledCacheEmitter(dataSource);
	}

	private InstalledCacheEmitter(JunkDataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public void a(d_2<AppJunk> emitter) {
		for (String packageName : dataSource.getSystemPackages()) {
			AppJunk cache = new AppJunk(packageName);
			String cacheDir = dataSource.cacheDirPath(packageName);
			AppJunk.JunkGroup group = new AppJunk.JunkGroup();
			group.path = cacheDir;
			cache.addGroup(group);
			cache.scan();
			if (cache.getSize() > 0) {
				emitter.a(cache);
			}
		}
		// Scanned once after the loop, independent of the package lists.
		AppJunk thumbnailCache = new AppJunk("android");
		AppJunk.JunkGroup group = new AppJunk.JunkGroup();
		group.path = "DCIM/.thumbnails";
		thumbnailCache.addGroup(group);
		thumbnailCache.scan();
		if (thumbnailCache.getSize() > 0) {
			emitter.a(thumbnailCache);
		}
		emitter.a();
	}
}
