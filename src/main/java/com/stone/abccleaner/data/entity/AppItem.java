/*
 * Row model for an installed app in a multi-type list, with item type 201. The full constructor
 * copies size into originalSize, so later changes to size keep the starting value; the empty
 * constructor leaves every field at its default.
 */
package com.stone.abccleaner.data.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AppItem implements MultiItemEntity {
	public String packageName;
	public Drawable icon;
	public String path;
	public String versionName;
	public long originalSize;
	public long size;
	public int iconRes;
	public int flags;
	public boolean selected;
	public boolean expanded;

	public AppItem() {
	}

	public AppItem(String packageName, long size, int iconRes, boolean selected, int flags) {
		this.packageName = packageName;
		this.size = size;
		this.originalSize = size;
		this.iconRes = iconRes;
		this.selected = selected;
		this.flags = flags;
	}

	@Override
	public int getItemType() {
		return 201;
	}
}
