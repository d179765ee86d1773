/*
 * Binds the home screen list of three types. Type 200 section headers from CacheEntity show a
 * title and, once expanded, the total size split into number and unit. Type 201 rows from AppItem
 * show a drawable icon; type 202 rows from HeaderEntity show a resource icon. In both row types a
 * readiness flag, expanded or sizeReady, swaps a progress bar for the size text, so rows spin
 * until the data holding them gets its size.
 */
package com.stone.abccleaner.view.adapter;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.data.entity.HeaderEntity;
import com.stone.abccleaner.util.SizeFormatter;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  public HomeAdapter(List<MultiItemEntity> data) {
    super(data);
    // Each type maps to its own layout; items whose type is not registered here get no binding in
    // bindItem.
    addItemType(200, R.layout.item_section_home);
    addItemType(201,
        R.layout.item_professional_content_home);
    addItemType(202, R.layout.item_other_content_home);
  }

  @Override protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    bindItem(helper, item);
  }

  /**
   * bind data
   */
  protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
    // Dispatches on the registered view type; the casts below assume each type is always backed by
    // the matching entity class.
    switch (helper.getItemViewType()) {
      case 200: // section header
        CacheEntity cacheEntity = (CacheEntity) item;
        helper.setText(R.id.tv_recyclerview_home_section_title, cacheEntity.title);
        // buildSize splits the byte count so the number and the unit can sit in two differently
        // styled views; when not expanded both are hidden rather than cleared.
        if (cacheEntity.expanded) {
          SizeFormatter.FormattedSize formattedSize =
              SizeFormatter.buildSize(cacheEntity.size);
          helper.setVisible(R.id.tv_recyclerview_home_section_size, true);
          helper.setVisible(R.id.tv_recyclerview_home_section_size_suffix, true);
          helper.setText(R.id.tv_recyclerview_home_section_size, formattedSize.number);
          helper.setText(R.id.tv_recyclerview_home_section_size_suffix, formattedSize.unit);
        } else {
          helper.setVisible(R.id.tv_recyclerview_home_section_size, false);
          helper.setVisible(R.id.tv_recyclerview_home_section_size_suffix, false);
        }
        break;

      case 201: // professional clean row
        AppItem appItem = (AppItem) item;
        // 300: top, 302: bottom, 303: single, 301: middle of a group
        if (appItem.flags == 300) {
          helper.setBackgroundRes(R.id.rl_home_professional_item_root,
              R.drawable.item_background_top);
        } else if (appItem.flags == 302) {
          helper.setBackgroundRes(R.id.rl_home_professional_item_root,
              R.drawable.item_background_bottom);
        } else if (appItem.flags == 303) {
          helper.setBackgroundRes(R.id.rl_home_professional_item_root,
              R.drawable.item_background_single);
        } else if (appItem.flags == 301) {
          helper.setBackgroundRes(R.id.rl_home_professional_item_root, R.color.text_white);
        }
        helper.setImageDrawable(R.id.iv_home_professional_item_icon, appItem.icon);
        helper.setText(R.id.tv_home_professional_item_name, appItem.packageName);
        helper.setVisible(R.id.tv_home_professional_item_size, appItem.expanded);
        // The text is set even while hidden, so it is already current when expanded turns true and
        // the row is rebound.
        helper.setText(R.id.tv_home_professional_item_size,
            SizeFormatter.format(appItem.size));
        helper.setVisible(R.id.progressbar_home_professional_item, !appItem.expanded);
        break;

      case 202: // other clean row
        HeaderEntity otherClean = (HeaderEntity) item;
        // Unlike type 201 there is no single-row case; every flag besides 300 and 302 gets white.
        if (otherClean.flags == 300) {
          helper.setBackgroundRes(R.id.rl_home_other_item_root, R.drawable.item_background_top);
        } else if (otherClean.flags == 302) {
          helper.setBackgroundRes(R.id.rl_home_other_item_root,
              R.drawable.item_background_bottom);
        } else {
          helper.setBackgroundRes(R.id.rl_home_other_item_root, R.color.text_white);
        }
        // These rows take a resource id, while type 201 rows take a drawable object.
        helper.setImageResource(R.id.iv_home_other_item_icon, otherClean.iconRes);
        helper.setText(R.id.tv_home_other_item_name, otherClean.title);
        helper.setVisible(R.id.tv_home_other_item_size, otherClean.sizeReady);
        helper.setText(R.id.tv_home_other_item_size,
            SizeFormatter.format(otherClean.size));
        // sizeReady works the way expanded does for type 201: size text when true, progress bar
        // otherwise.
        helper.setVisible(R.id.progressbar_home_other_item, !otherClean.sizeReady);
        break;

      default:
        break;
    }
  }
}
