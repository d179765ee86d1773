package com.stone.abccleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A header row with item type 202. sizeReady and size start as false and 0.
 */
public class HeaderEntity implements MultiItemEntity {
    public String title;
    public boolean sizeReady;
    public int iconRes;
    public long size;
    public int flags;

    public HeaderEntity(String title, int iconRes, int flags) {
        this.title = title;
        this.iconRes = iconRes;
        this.flags = flags;
    }

    @Override
    public int getItemType() {
        return 202;
    }
}
