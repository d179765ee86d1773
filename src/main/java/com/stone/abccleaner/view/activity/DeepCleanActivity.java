/*
 * Shows the deep-clean categories held in the JunkStats singleton, lets the user select single
 * file rows or the whole section, and cleans the selection when the bottom button is pressed.
 * onCreate must run initData first, because the header and the list both read the fields it sets.
 * Checkbox clicks go to onClick, which keeps each row's selected flag, its originalSize and the
 * header's flag in step and reports every change to the presenter. finishCleaning then turns those
 * originalSize values into JunkStats totals, starts SweeperActivity and deletes the selected files
 * on io threads. Every list here is a shared JunkStats list, changed in place.
 */
package com.stone.abccleaner.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.contract.CategoryContract;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.presenter.CategoryPresenter;
import com.stone.abccleaner.util.SizeFormatter;
import com.stone.abccleaner.view.adapter.DeepCleanAdapter;

import java.io.File;
import java.util.List;
import java.util.ListIterator;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the deep-clean categories from JunkStats.categoryItems: index 0 is the header CacheEntity and
 * file rows have item type 201. A row's originalSize holds the bytes that cleaning will subtract:
 * its size when selected, 0 when not.
 */
public class DeepCleanActivity extends BaseActivity implements CategoryContract.CategoryView {

    @BindView(R.id.tv_deep_clean_size_suffix)
    TextView mTextViewSuffix;
    @BindView(R.id.collapsing_toolbar_layout_deep_clean)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.recyclerview_deep_clean_result)
    public RecyclerView mRecyclerView;
    @BindView(R.id.appbar_layout_deep_clean)
    AppBarLayout mAppBarLayoutDeep;

    /**
     * Receives every file-row selection change with the row's packageName and new state.
     */
    CategoryContract.CategoryListener presenter;
    private JunkStats dataStore;
    /**
     * Section header at categoryItems index 0; its selected flag becomes JunkStats.allDeepCleaned
     * when cleaning starts.
     */
    CacheEntity headerItem;
    List<MultiItemEntity> entities;
    public DeepCleanAdapter adapter;
    /**
     * Set in saveResult just before the deletions start; onDelete measures each list's deletion
     * time from it, and maxElapsedTime keeps the longest one seen.
     */
    long startTime;
    long maxElapsedTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_clean);
        ButterKnife.bind(this);
        initData();
        initHeader();
        initRecyclerView();
        initBottomButton();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // DescActivity changes the selection and originalSize of the shared category rows, so the
        // list is redrawn whenever this screen comes back.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * entities is the JunkStats list itself, so row changes here are seen by other screens. An
     * empty categoryItems list makes get(0) throw.
     */
    private void initData() {
        presenter = new CategoryPresenter(this);
        dataStore = JunkStats.getInstance();
        entities = dataStore.categoryItems;
        headerItem = (CacheEntity) dataStore.categoryItems.get(0);
    }

    private void initHeader() {
        // The collapsing title shows the number of dataStore.deepJunkSize and the separate text view
        // shows its unit.
        SizeFormatter.FormattedSize formattedSize = SizeFormatter.buildSize(dataStore.deepJunkSize);
        mCollapsingToolbarLayout.setTitle(formattedSize.number);
        mTextViewSuffix.setText(formattedSize.unit);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The platform status_bar_height dimension is looked up by name; if it is not found the id
        // is 0 and the app bar gets no extra top padding.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusbarHeight = 0;
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        mAppBarLayoutDeep.measure(0, 0);
        mAppBarLayoutDeep.setPadding(0, statusbarHeight, 0, 0);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DeepCleanAdapter(entities);
        adapter.setOnItemClickListener(DeepCleanItemClickListener.create(this));
        adapter.setOnItemChildClickListener(DeepCleanItemChildClickListener.create(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    final boolean onClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // The click source is cast to a CheckBox, whose checked state has already toggled by the
        // time the listener runs.
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.checkbox_item_deep_clean: {
                AppItem appItem = (AppItem) entities.get(position);
                appItem.selected = checked;
                // The header is selected only when every file item is selected
                boolean allSelected = false;
                if (checked) {
                    allSelected = true;
                    for (MultiItemEntity entity : entities) {
                        if (entity.getItemType() == 201 && !((AppItem) entity).selected) {
                            allSelected = false;
                            break;
                        }
                    }
                }
                if (checked) {
                    appItem.originalSize = appItem.size;
                } else {
                    appItem.originalSize = 0L;
                }
                headerItem.selected = allSelected;
                presenter.onCategoryChecked(appItem.packageName, checked);
                // Only the header row is redrawn here; the clicked row itself is redrawn after the
                // switch.
                adapter.notifyItemChanged(entities.indexOf(headerItem));
                break;
            }
            case R.id.checkbox_section_deep_clean:
                // Every file row takes the section's new state, and rows already in that state are
                // skipped so the presenter hears only real changes. Each non-file entry, including
                // the header itself, sets the header flag to the same state.
                for (MultiItemEntity entity : entities) {
                    if (entity.getItemType() == 201) {
                        AppItem appItem = (AppItem) entity;
                        if (appItem.selected != checked) {
                            appItem.selected = checked;
                            presenter.onCategoryChecked(appItem.packageName, checked);
                            if (checked) {
                                appItem.originalSize = appItem.size;
                            } else {
                                appItem.originalSize = 0L;
                            }
                            adapter.notifyItemChanged(entities.indexOf(entity));
                        }
                    } else {
                        headerItem.selected = checked;
                    }
                }
                break;
            default:
                break;
        }
        // Redraws the clicked row for both checkbox kinds.
        adapter.notifyItemChanged(position);
        return false;
    }

    /**
     * DescActivity uses this value both as the index into categoryItems and to choose which list (1
     * to 4) to show.
     */
    final void openDescActivity(int category) {
        Intent intent = new Intent(this, DescActivity.class);
        intent.putExtra("position", category);
        startActivity(intent);
    }

    private void initBottomButton() {
        findViewById(R.id.bt_bottom_deep_clean).setOnClickListener(DeepCleanClickListener.create(this));
    }

    final void onClickClean(View view) {
        // Disabling the button keeps later taps from starting a second clean.
        view.setClickable(false);
        finishCleaning();
    }

    /**
     * Static entry point for row taps. Section rows are ignored, and so are file rows whose size
     * has already dropped to 0.
     */
    static void onItemClick(DeepCleanActivity activity, BaseQuickAdapter quickAdapter, View view, int position) {
        MultiItemEntity entity = activity.entities.get(position);
        // Only file items (type 201) with a non-zero size open the detail screen
        if (entity.getItemType() == 201 && ((AppItem) entity).size > 0L) {
            activity.openDescActivity(position);
        }
    }



    final void finishCleaning() {
        // Sizes are settled before saveResult runs, because saveResult reads the header flag and
        // starts the deletions; finish then closes this screen without waiting for them.
        updateSizes();
        startActivity(new Intent(this, SweeperActivity.class));
        saveResult();
        finish();
    }

    /**
     * For example, with selected rows of originalSize 30 and 20 MB, deepCleanedSize grows by 50 MB
     * and each row's size drops to 0. deepJunkSize then loses the whole deepCleanedSize, including
     * anything it held before this call.
     */
    private void updateSizes() {
        for (MultiItemEntity multiItemEntity : entities) {
            if (multiItemEntity.getItemType() == 201) {
                AppItem cacheItem = (AppItem) multiItemEntity;
                dataStore.deepCleanedSize += cacheItem.originalSize;
                cacheItem.size -= cacheItem.originalSize;
                // Clearing originalSize stops a repeated call from counting the same row twice.
                cacheItem.originalSize = 0L;
            }
        }
        dataStore.deepJunkSize -= dataStore.deepCleanedSize;
    }

    private void saveResult() {
        dataStore.allDeepCleaned = headerItem.selected;
        // Each of the four lists is deleted by its own subscription on Schedulers.io(), so the
        // deletions can overlap. No subscription is kept, and nothing waits for them to finish.
        startTime = System.currentTimeMillis();
        deleteFiles(dataStore.videoItems);
        deleteFiles(dataStore.pictureItems);
        deleteFiles(dataStore.fileItems);
        deleteFiles(dataStore.audioItems);
    }

    // Deletes the selected files in the background and drops deleted items and selected sections from the list
    private void deleteFiles(List<MultiItemEntity> items) {
        Flowable.create(DeepCleanDeleteEmitter.create(this, items),
                BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io()).subscribe();
    }

    final void onDelete(List<MultiItemEntity> items, FlowableEmitter<Object> emitter) {
        // A ListIterator lets matching entries be removed from the shared list while it is being
        // walked.
        ListIterator<MultiItemEntity> iterator = items.listIterator();
        while (iterator.hasNext()) {
            MultiItemEntity entity = iterator.next();
            if (entity.getItemType() == 201) {
                AppItem appItem = (AppItem) entity;
                // A selected file stays in the list when File.delete returns false, so only files
                // actually removed from disk disappear. Because of &&, unselected rows are never
                // deleted.
                if (appItem.selected && new File(appItem.path).delete()) {
                    iterator.remove();
                }
                continue;
            }
            // Selected section rows (type 200) are dropped; every other row type is kept.
            if (entity.getItemType() == 200 && ((CacheEntity) entity).selected) {
                iterator.remove();
            }
        }
        // Time is counted from the startTime set in saveResult, so each later list reports a
        // longer or equal time.
        long elapsed = System.currentTimeMillis() - startTime;
        if (maxElapsedTime < elapsed) {
            maxElapsedTime = elapsed;
        }
    }
}
