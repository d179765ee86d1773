/*
 * Binds a two-type deep-clean list: type 200 headers from CacheEntity show a title and checkbox,
 * and type 201 rows from AppItem show an icon, name, formatted original size and checkbox. Each
 * checkbox is registered as a child click, so the hosting screen toggles the selected fields and
 * refreshes; the adapter only mirrors them.
 */
package com.stone.abccleaner.view.adapter;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.util.SizeFormatter;

import java.util.List;

public class DeepCleanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public DeepCleanAdapter(List<MultiItemEntity> data) {
    super(data);
    addItemType(200, R.layout.item_section_deep_clean);
    addItemType(201, R.layout.item_content_deep_clean);
  }

  @Override protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
    // Dispatches on the view type registered in the constructor; an item whose type and class
    // disagree fails the cast below with a ClassCastException.
    switch (helper.getItemViewType()) {
      case 200: // section header
        CacheEntity cacheEntity = (CacheEntity) item;
        helper.setText(R.id.tv_section_title_deep_clean, cacheEntity.title);
        helper.setChecked(R.id.checkbox_section_deep_clean, cacheEntity.selected);
        helper.addOnClickListener(R.id.checkbox_section_deep_clean);
        break;

      case 201: // content row
        AppItem appItem = (AppItem) item;
        // 300: first row of a group, 302: last row of a group, any other: plain
        if (appItem.flags == 300) {
          helper.setBackgroundRes(R.id.rl_deep_clean_recyclerview_item_root,
              R.drawable.item_background_top);
        } else if (appItem.flags == 302) {
          helper.setBackgroundRes(R.id.rl_deep_clean_recyclerview_item_root,
              R.drawable.item_background_bottom);
        } else {
          // Any flag besides 300 and 302, including a lone row, gets the plain white background.
          helper.setBackgroundRes(R.id.rl_deep_clean_recyclerview_item_root, R.color.text_white);
        }
        helper.setImageResource(R.id.iv_item_icon_deep_clean, appItem.iconRes);
        helper.setText(R.id.tv_item_name_deep_clean, appItem.packageName);
        // Shows originalSize, not the size field the other adapters display.
        helper.setText(R.id.tv_item_size_deep_clean, SizeFormatter.format(appItem.originalSize));
        helper.setChecked(R.id.checkbox_item_deep_clean, appItem.selected);
        // Registering the id routes checkbox taps to the adapter's child-click listener rather
        // than toggling state here.
        helper.addOnClickListener(R.id.checkbox_item_deep_clean);
        break;
      default:
        break;
    }
  }
}
