/*
 * Footer row for a multi-type list, carrying only item type 203.
 */
package com.stone.abccleaner.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FooterEntity implements MultiItemEntity {

	@Override
	public int getItemType() {
		return 203;
	}
}
