package com.stone.abccleaner.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A process-wide singleton holding per-category totals and item lists. InstanceHolder creates it
 * lazily, once, on the first getInstance().
 */
public class JunkStats {
	public long cacheSize;
	public long thumbnailSize;
	public long apkSize;
	public long processSize;
	public long uninstalledSize;
	public long leftoverSize;
	public long bigFileSize;
	public long duplicateSize;

	public List<MultiItemEntity> cacheItems = new ArrayList<>();
	public List<MultiItemEntity> apkItems = new ArrayList<>();
	public List<MultiItemEntity> leftoverItems = new ArrayList<>();
	public List<MultiItemEntity> processItems = new ArrayList<>();
	public List<MultiItemEntity> uninstalledItems = new ArrayList<>();

	public boolean scanned;

	public static JunkStats getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private JunkStats() {
	}

	/**
	 * The scanned flag is left as it is here, and the lists are cleared in place, so references
	 * held elsewhere see them empty.
	 */
	public void reset() {
		cacheSize = 0;
		thumbnailSize = 0;
		apkSize = 0;
		leftoverSize = 0;
		processSize = 0;
		uninstalledSize = 0;
		bigFileSize = 0;
		duplicateSize = 0;

		cacheItems.clear();
		apkItems.clear();
		leftoverItems.clear();
		processItems.clear();
		uninstalledItems.clear();
	}

	private static class InstanceHolder {
		private static final JunkStats INSTANCE = new JunkStats();
	}
}
