/*
 * Process-wide holder of scan totals in bytes and of the row lists for each category. The single
 * instance is built on the first getInstance call through the holder class, whose static
 * initialization the JVM runs once and thread-safely. Values are public fields that callers write
 * and read directly, and reset() zeroes every total.
 */
package com.stone.abccleaner.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class JunkStats {
	public long totalSize;
	public long defaultCleanSize;
	public long deepJunkSize;
	public long pictureSize;
	public long videoSize;
	public long deepCleanedSize;
	public long audioSize;
	public long fileSize;

	public List<MultiItemEntity> categoryItems = new ArrayList<>();
	public List<MultiItemEntity> pictureItems = new ArrayList<>();
	public List<MultiItemEntity> videoItems = new ArrayList<>();
	public List<MultiItemEntity> audioItems = new ArrayList<>();
	public List<MultiItemEntity> fileItems = new ArrayList<>();

	public boolean allDeepCleaned;

	public static JunkStats getInstance() {
		return InstanceHolder.INSTANCE;
	}

	private JunkStats() {
	}

	/**
	 * The allDeepCleaned flag is left as it is here, and the lists are cleared in place, so references
	 * held elsewhere see them empty.
	 */
	public void reset() {
		totalSize = 0;
		defaultCleanSize = 0;
		deepJunkSize = 0;
		deepCleanedSize = 0;
		pictureSize = 0;
		videoSize = 0;
		audioSize = 0;
		fileSize = 0;

		categoryItems.clear();
		pictureItems.clear();
		videoItems.clear();
		audioItems.clear();
		fileItems.clear();
	}

	private static class InstanceHolder {
		private static final JunkStats INSTANCE = new JunkStats();
	}
}
