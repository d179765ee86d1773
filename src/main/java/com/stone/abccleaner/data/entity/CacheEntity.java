package com.stone.abccleaner.data.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item type 200. The (path, selected) constructor leaves size at 0, and the no-arg one leaves path
 * null.
 */
public class CacheEntity implements MultiItemEntity {
	public String path;
	public long size;
	public Drawable icon;
	public boolean selected;
	public boolean expanded;

	public CacheEntity() {
		this(null, 0);
	}

	public CacheEntity(String path, long size) {
		this.path = path;
		this.size = size;
	}

	public CacheEntity(String path, boolean selected) {
		this.path = path;
		this.selected = selected;
	}

	@Override
	public int getItemType() {
		return 200;
	}
}
