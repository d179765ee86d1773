/*
 * Binds a grid of selectable media items under section headers. Type 200 headers from CacheEntity
 * show icon, title and checkbox; type 201 cells from AppItem load a thumbnail from the item's path
 * through Glide; type 203 only inflates its layout. The mode passed in decides whether cells show
 * the video overlay, and checkbox taps go to the child-click listener.
 */
package com.stone.abccleaner.view.adapter;

import android.widget.ImageView;

import com.abccleaner.purple.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;

import java.io.File;
import java.util.List;

public class GridDescAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

  /**
   * Only the value 1 changes binding; every other value leaves the overlay as the layout defines
   * it.
   */
  private final int mode;

  public GridDescAdapter(List<MultiItemEntity> data, int mode) {
    super(data);
    this.mode = mode;
    addItemType(200, R.layout.item_section_desc);
    addItemType(201, R.layout.item_content_grid_desc);
    // No case in bindItem handles 203, so these items display the layout as inflated with no data
    // bound.
    addItemType(203, R.layout.item_grid_bottom_corners);
  }

  @Override protected void convert(BaseViewHolder helper, MultiItemEntity item) {
    bindItem(helper, item);
  }

  protected void bindItem(BaseViewHolder helper, MultiItemEntity item) {
    // Dispatches on the item's own type; casts assume 200 items are CacheEntity and 201 items are
    // AppItem.
    switch (item.getItemType()) {
      case 200: // section header
        CacheEntity cacheEntity = (CacheEntity) item;
        // Headers always take the top-rounded background, so cells below need no top variant.
        helper.setBackgroundRes(R.id.item_desc_section_rl, R.drawable.item_background_top);
        helper.setImageDrawable(R.id.iv_section_icon_desc, cacheEntity.icon);
        helper.setText(R.id.tv_section_name_desc, cacheEntity.title);
        helper.setChecked(R.id.checkbox_section_desc, cacheEntity.selected);
        helper.addOnClickListener(R.id.checkbox_section_desc);
        break;

      case 201: // grid cell
        AppItem gridDescInfo = (AppItem) item;
        // mode 1 shows the video overlay on the thumbnail
        if (mode == 1) {
          helper.setVisible(R.id.iv_video_foreground_grid_desc, true);
        }
        helper.setChecked(R.id.checkbox_item_grid_desc, gridDescInfo.selected);
        helper.addOnClickListener(R.id.checkbox_item_grid_desc);
        ImageView imageView = helper.getView(R.id.iv_item_grid_desc);
        // path is the file's path; the image loads only for an existing, non-empty regular
        // file, with R.mipmap.default_pic passed to the loader. Any other cell shows default_pic.
        File file = new File(gridDescInfo.path);
        if (file.exists() && file.isFile() && file.length() > 0) {
          // Glide loads off the main thread and center-crops into the view, showing default_pic
          // until the file decodes.
          Glide.with(mContext)
              .load(file)
              .apply(new RequestOptions().placeholder(R.mipmap.default_pic).centerCrop())
              .into(imageView);
        } else {
          imageView.setImageResource(R.mipmap.default_pic);
        }
        break;
      default:
        break;
    }
  }
}
