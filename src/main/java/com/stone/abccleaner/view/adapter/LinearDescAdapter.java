/*
 * Binds a linear list of files under section headers. Type 200 headers from CacheEntity show icon,
 * title and checkbox with a top-rounded background; type 201 rows from AppItem show a type icon
 * picked by mode, the name, formatted size and checkbox. Checkbox taps are routed as child clicks,
 * so selection changes happen in the hosting screen, which then rebinds.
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

public class LinearDescAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * Fixed at construction; only the value 4 changes the row icon, all others show the generic file
   * icon.
   */
  private final int mode;

  public LinearDescAdapter(List<MultiItemEntity> data, int mode) {
    super(data);
    this.mode = mode;
    addItemType(200, R.layout.item_section_desc);
    addItemType(201, R.layout.item_content_linear_desc);
  }

  @Override protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
    // Dispatches on the item's own type; a 200 item that is not a CacheEntity, or a 201 item that
    // is not an AppItem, fails its cast.
    switch (item.getItemType()) {
      case 200: // section header
        CacheEntity cacheEntity = (CacheEntity) item;
        // The header carries the top rounding, which is why content rows need only bottom or plain
        // white.
        helper.setBackgroundRes(R.id.item_desc_section_rl, R.drawable.item_background_top);
        helper.setImageDrawable(R.id.iv_section_icon_desc, cacheEntity.icon);
        helper.setText(R.id.tv_section_name_desc, cacheEntity.title);
        helper.setChecked(R.id.checkbox_section_desc, cacheEntity.selected);
        helper.addOnClickListener(R.id.checkbox_section_desc);
        break;

      case 201: // content row
        AppItem lineDescInfo = (AppItem) item;
        // 302: last row of a group
        if (lineDescInfo.flags == 302) {
          helper.setBackgroundRes(R.id.item_linear_desc_content_rl_root,
              R.drawable.item_background_bottom);
        } else {
          helper.setBackgroundRes(R.id.item_linear_desc_content_rl_root, R.color.text_white);
        }
        // mode 4 lists audio files
        if (mode == 4) {
          helper.setImageResource(R.id.iv_item_icon_linear_desc, R.mipmap.type_audio);
        } else {
          helper.setImageResource(R.id.iv_item_icon_linear_desc, R.mipmap.type_file);
        }
        // The packageName field carries the row's display name.
        helper.setText(R.id.tv_item_name_linear_desc, lineDescInfo.packageName);
        // Uses size, not originalSize, formatted as readable text.
        helper.setText(R.id.tv_item_size_linear_desc, SizeFormatter.format(lineDescInfo.size));
        // The checkbox mirrors the selected field; clicks go to the adapter's child-click listener.
        helper.setChecked(R.id.checkbox_item_linear_desc, lineDescInfo.selected);
        helper.addOnClickListener(R.id.checkbox_item_linear_desc);
        break;
      default:
        break;
    }
  }
}
