/*
 * Shows the files of one category from the shared JunkStats lists: a four-column grid for
 * positions 1 and 2 and a linear list for 3 and 4. The user can check single files, whole sections
 * or the entire category. onCreate runs initData, initViews and initAdapterAndList in that order,
 * because the later steps read position and headerItem. Checkbox clicks pass through onClickChild
 * to handleItemCheck or handleSectionCheck, which set flags on the shared items, keep the section
 * and header checkboxes consistent and adjust selectedSize; onClickChild then copies the total to
 * headerItem.originalSize.
 */
package com.stone.abccleaner.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.contract.ItemContract;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.presenter.ItemPresenter;
import com.stone.abccleaner.util.DisplayUtil;
import com.stone.abccleaner.util.MimeUtils;
import com.stone.abccleaner.util.SizeFormatter;
import com.stone.abccleaner.view.adapter.GridDescAdapter;
import com.stone.abccleaner.view.adapter.LinearDescAdapter;
import com.stone.abccleaner.view.widget.GridSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one category, categoryItems[position]. items is the shared JunkStats list for
 * that category. selectedSize sums the checked files and is copied into headerItem.originalSize,
 * which DeepCleanActivity subtracts when cleaning.
 */
public class DescActivity extends BaseActivity implements ItemContract.ItemView{
    @BindView(R.id.iv_desc_back)
    ImageView mImageViewBack;
    @BindView(R.id.checkbox_desc_header)
    CheckBox mCheckBoxHeader;
    @BindView(R.id.recyclerView_desc)
    RecyclerView mRecyclerView;
    @BindView(R.id.bt_desc_bottom)
    Button mButtonBottom;
    @BindView(R.id.tv_title_desc_header)
    TextView mTextViewHeader;
    @BindView(R.id.rl_desc_header)
    RelativeLayout mRelativeLayoutHeader;
    ItemContract.ItemListener presenter;
    private JunkStats dataStore;
    /**
     * Index into categoryItems taken from the intent extra (0 if absent); it also picks which
     * media list is shown.
     */
    int position;
    AppItem headerItem;
    long selectedSize;
    /**
     * Set in initAdapterAndList to one of the shared JunkStats lists, so flag changes made here
     * are visible to DeepCleanActivity.
     */
    List<MultiItemEntity> items;
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desc);
        ButterKnife.bind(this);
        initData();
        initViews();
        initAdapterAndList();
    }

    private void initData() {
        presenter = new ItemPresenter(this);
        dataStore = JunkStats.getInstance();
        position = getIntent().getIntExtra("position", 0);
        // The cast assumes the entry at position is an AppItem category row.
        headerItem = (AppItem) dataStore.categoryItems.get(position);
    }

    private void initViews() {
        // Starts from the size already selected for this category, so reopening the screen keeps
        // the running total.
        selectedSize = headerItem.originalSize;
        mTextViewHeader.setText(headerItem.packageName);
        mCheckBoxHeader.setChecked(headerItem.selected);
        updateConfirmText();
        mImageViewBack.setOnClickListener(DescBackClickListener.create(this));
        mTextViewHeader.setOnClickListener(DescShareClickListener.create(this));
        mButtonBottom.setOnClickListener(DescDeleteClickListener.create(this));
        mCheckBoxHeader.setOnClickListener(DescViewClickListener.create(this));
        // Pads the header by the status bar height and grows it by the same amount so its content
        // sits below the bar. For example, a 24 px bar and a fixed 56 px header give 80 px; if the
        // id is not found, nothing changes.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusbarHeight = 0;
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        mRelativeLayoutHeader.measure(0, 0);
        mRelativeLayoutHeader.setPadding(0, statusbarHeight, 0, 0);
        ViewGroup.LayoutParams lp = mRelativeLayoutHeader.getLayoutParams();
        lp.height = statusbarHeight + lp.height;
        mRelativeLayoutHeader.setLayoutParams(lp);
    }

    private void initAdapterAndList() {
        // Positions 1 and 2 build the grid adapter and 3 and 4 the linear one; each of these sets
        // adapter, which the lines after the chain use.
        items = new ArrayList<>();
        if (position == 1) {
            items = dataStore.videoItems;
            initGridLayout();
        } else if (position == 2) {
            items = dataStore.pictureItems;
            initGridLayout();
        } else if (position == 3) {
            items = dataStore.fileItems;
            initLinearLayout();
        } else if (position == 4) {
            items = dataStore.audioItems;
            initLinearLayout();
        }
        mRecyclerView.setAdapter(adapter);
        adapter.addFooterView(View.inflate(this, R.layout.desc_footer_view, null));
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setOnItemClickListener(DescItemClickListener.create(this));
        adapter.setOnItemChildClickListener(DescItemChildClickListener.create(this));
    }

    /**
     * Both file checkbox ids share one handler. headerChecked is read before anything changes, so
     * the handlers can tell whether the header checkbox has to flip.
     */
    final boolean onClickChild(BaseQuickAdapter quickAdapter, View view, int index) {
        boolean isCheck = ((CheckBox) view).isChecked();
        boolean headerChecked = mCheckBoxHeader.isChecked();
        MultiItemEntity entity = items.get(index);
        switch (view.getId()) {
            case R.id.checkbox_item_grid_desc:
                handleItemCheck(entity, isCheck, index, headerChecked);
                break;
            case R.id.checkbox_item_linear_desc:
                handleItemCheck(entity, isCheck, index, headerChecked);
                break;
            case R.id.checkbox_section_desc:
                handleSectionCheck(entity, isCheck, index, headerChecked);
                break;
            default:
                break;
        }
        // Stores the running total on the category row, so cleaning in DeepCleanActivity subtracts
        // exactly what is checked here.
        headerItem.originalSize = selectedSize;
        updateConfirmText();
        return true;
    }

    private void initGridLayout() {
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dpToPx(4.0F), items));
        adapter = new GridDescAdapter(items, position);
        // Rows of type 200 and 203 span the whole grid width
        adapter.setSpanSizeLookup(DescSpanSizeLookup.create(this));
    }

    private void initLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new LinearDescAdapter(items, position);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    final void openFile(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pictures are opened as image/jpeg and videos as video/mp4 whatever the actual file is;
        // the other categories ask MimeUtils for the type.
        String type = position == 2 ? "image/jpeg" : position == 1 ? "video/mp4" : MimeUtils.getMimeType(file);
        Uri uri;
        String auth = getPackageName() + ".fileProvider";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, auth, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    final void updateConfirmText() {
        mButtonBottom.setText(String.format(getString(R.string.confirm), SizeFormatter.format(selectedSize)));
    }


    /**
     * The position parameter is the section's index in items and hides the category field, so
     * this.position is passed to the presenter. checked is the header checkbox state before the
     * click.
     */
    final void handleSectionCheck(MultiItemEntity multiItemEntity, boolean isCheck, int position, boolean checked) {
        ((CacheEntity) multiItemEntity).selected = isCheck;
        if (isCheck) {
            // The header becomes checked only when every section row in the list is checked, and
            // the presenter is told only when that differs from the header's previous state.
            boolean areAllChildSelected = true;
            for (MultiItemEntity item : items) {
                if (item.getItemType() == 200 && !((CacheEntity) item).selected) {
                    areAllChildSelected = false;
                    break;
                }
            }
            if (areAllChildSelected != checked) {
                mCheckBoxHeader.setChecked(areAllChildSelected);
                presenter.onItemChecked(this.position, areAllChildSelected);
            }
        } else {
            // Unchecking any section unchecks the header if it was checked.
            if (checked) {
                mCheckBoxHeader.setChecked(false);
                adapter.notifyItemChanged(position);
                presenter.onItemChecked(this.position, false);
            }
        }
        // The section's files are the type-201 rows right after it, and the walk stops at the next
        // non-file row. For example, with unchecked files of sizes 3 and 5, checking the section
        // adds 8 to selectedSize; rows already in the new state change nothing.
        for (int j = position + 1; j < items.size(); j++) {
            MultiItemEntity subItem = items.get(j);
            if (subItem.getItemType() == 201) {
                AppItem appItem = (AppItem) subItem;
                if (appItem.selected != isCheck) {
                    appItem.selected = isCheck;
                    adapter.notifyItemChanged(j);
                    if (isCheck) {
                        selectedSize += appItem.size;
                    } else {
                        selectedSize -= appItem.size;
                    }
                }
            } else {
                break;
            }
        }
    }


    /**
     * Adds or subtracts the file's size, then walks back to the nearest section row (type 200) to
     * find its parent and the parent's index, noting on the way whether the earlier sibling files
     * are all checked.
     */
    final void handleItemCheck(MultiItemEntity item, boolean isCheck, int position, boolean checked) {
        AppItem fileItem = (AppItem) item;
        fileItem.selected = isCheck;
        adapter.notifyItemChanged(position);
        if (isCheck) {
            selectedSize += fileItem.size;
        } else {
            selectedSize -= fileItem.size;
        }
        // If no section row comes before the file, cacheEntity stays a new object that is not in
        // the list and index stays 0, so the flag change below affects no list entry and only row
        // 0 is redrawn.
        CacheEntity cacheEntity = new CacheEntity();
        int index = 0;
        boolean allChildChecked = true;
        boolean allParentChecked = false;
        for (int i = position - 1; i >= 0; i--) {
            MultiItemEntity subItem = items.get(i);
            int itemType = subItem.getItemType();
            if (itemType == 201) {
                if (!((AppItem) subItem).selected) {
                    allChildChecked = false;
                }
            } else if (itemType == 200) {
                cacheEntity = (CacheEntity) subItem;
                index = i;
                break;
            }
        }
        if (isCheck) {
            // When a file is checked, the sibling files after it, up to the next non-file row,
            // must also be checked for the section to become checked. Unchecking needs no scan,
            // because one unchecked file unchecks its section.
            for (int j = position + 1; j < items.size(); j++) {
                MultiItemEntity selectItem = items.get(j);
                if (selectItem.getItemType() == 201) {
                    if (!((AppItem) selectItem).selected) {
                        allChildChecked = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            cacheEntity.selected = allChildChecked;
            adapter.notifyItemChanged(index);
            if (allChildChecked) {
                allParentChecked = true;
                // The header is checked only when every section of the category is checked, and
                // the presenter is called only when that differs from the header's previous state.
                for (MultiItemEntity multiItem : items) {
                    if (multiItem.getItemType() == 200 && !((CacheEntity) multiItem).selected) {
                        allParentChecked = false;
                        break;
                    }
                }
            }
            if (allParentChecked != checked) {
                mCheckBoxHeader.setChecked(allParentChecked);
                presenter.onItemChecked(this.position, allParentChecked);
            }
        } else {
            if (cacheEntity.selected) {
                cacheEntity.selected = false;
                adapter.notifyItemChanged(index);
            }
            if (checked) {
                mCheckBoxHeader.setChecked(false);
                presenter.onItemChecked(this.position, false);
            }
        }
    }

    final void onClickBack(View view) {
        finish();
    }

    /**
     * Tapping the title or the bottom button just closes the screen, like back; the selection made
     * here already lives in the shared JunkStats items.
     */
    final void onClickShare(View view) {
        finish();
    }

    final void onClickDelete(View view) {
        finish();
    }

    /**
     * The header checkbox sets the whole category at once: the total jumps to the category size or
     * to 0, and the full list is redrawn. This method sets no item flags itself; it passes the
     * change to presenter.onTypeChecked before redrawing.
     */
    final void onClickViews(View view) {
        boolean checked = mCheckBoxHeader.isChecked();
        presenter.onTypeChecked(position, checked);
        headerItem.selected = checked;
        if (checked) {
            selectedSize = headerItem.size;
            headerItem.originalSize = headerItem.size;
        } else {
            selectedSize = 0L;
            headerItem.originalSize = 0L;
        }
        updateConfirmText();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only file rows open; tapping a section row does nothing.
     */
    final void onClickItem(BaseQuickAdapter quickAdapter, View view, int index) {
        MultiItemEntity entity = items.get(index);
        if (entity.getItemType() == 201) {
            openFile(((AppItem) entity).path);
        }
    }

    /**
     * Returns 4, the column count set in initGridLayout, so sections and type-203 rows fill a
     * whole line; file rows take one cell, which gives four per line.
     */
    final int getSpanSize(GridLayoutManager gridLayoutManager, int index) {
        int itemType = items.get(index).getItemType();
        return itemType != 200 && itemType != 203 ? 1 : 4;
    }
}
