package com.stone.abccleaner.data.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Item type 200. The (title, selected) constructor leaves size at 0, and the no-arg one leaves title
 * null.
 */
public class CacheEntity implements MultiItemEntity {
	public String title;
	public long size;
	public Drawable icon;
	public boolean selected;
	public boolean expanded;

	public CacheEntity() {
		this(null, 0);
	}

	public CacheEntity(String title, long size) {
		this.title = title;
		this.size = size;
	}

	public CacheEntity(String title, boolean selected) {
		this.title = title;
		this.selected = selected;
	}

	@Override
	public int getItemType() {
		return 200;
	}
}
