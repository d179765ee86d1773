package com.stone.abccleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A header row with item type 202. checked and lastModified start as false and 0.
 */
public class HeaderEntity implements MultiItemEntity {
    public String title;
    public boolean checked;
    public int count;
    public long lastModified;
    public int position;

    public HeaderEntity(String title, int count, int position) {
        this.title = title;
        this.count = count;
        this.position = position;
    }

    @Override
    public int getItemType() {
        return 202;
    }
}
