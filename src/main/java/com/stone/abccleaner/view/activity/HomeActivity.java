/*
 * Runs the main junk-scan screen: it builds a list with a default-clean summary and five category
 * rows, starts a CleanPresenterImpl scan and receives results through the CleanViewContract
 * callbacks. Category callbacks fill numbered list positions and add each size into the summary
 * row, while addAppItem creates a professional summary at the top and inserts or merges per-app
 * rows under it. onResultsReady sets scanDone, after which the bottom button cleans and moves to
 * the next screen; before that it cancels the scan. A drawer, a collapsing app bar and share or
 * display launches make up the rest.
 */
package com.stone.abccleaner.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.stone.abccleaner.util.DisplayLauncher;
import com.stone.abccleaner.util.RateHelper;
import com.stone.abccleaner.util.NetworkUtils;
import com.stone.abccleaner.util.PrefsUtils;
import com.stone.abccleaner.util.ShareDialog;
import com.stone.abccleaner.util.SizeFormatter;
import com.stone.abccleaner.util.ToastUtil;
import com.stone.abccleaner.contract.CleanContract.CleanPresenterContract;
import com.stone.abccleaner.contract.CleanContract.CleanViewContract;
import com.stone.abccleaner.data.JunkStats;
import com.stone.abccleaner.data.entity.AppItem;
import com.stone.abccleaner.data.entity.CacheEntity;
import com.stone.abccleaner.data.entity.HeaderEntity;
import com.stone.abccleaner.presenter.CleanPresenterImpl;
import com.stone.abccleaner.view.adapter.HomeAdapter;
import com.stone.abccleaner.view.widget.ScanItemAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */

public class HomeActivity extends BaseActivity implements CleanViewContract {


    @BindView(R.id.toolbar_home)
    Toolbar mToolbarHome;
    @BindView(R.id.appbar_layout_home)
    AppBarLayout mAppBarLayoutHome;
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.recyclerview_home_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_home_size_suffix)
    TextView mTextViewSizeSuffix;
    @BindView(R.id.progressbar_home_title)
    ProgressBar mProgressBar;
    @BindView(R.id.collapsing_toolbar_layout_home)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.expand_title_app_name)
    TextView mTextViewTitle;


    /**
     * Set only by showCleanReady; decides whether onCleanClick stops the scan or cleans.
     */
    private boolean scanDone;
    /**
     * Shared JunkStats instance; totalSize feeds the title and deepJunkSize picks the screen
     * opened after cleaning.
     */
    private JunkStats scanResult;
    private HomeAdapter adapter;
    /**
     * Adapter data: index 0 holds the professional summary once any app arrives, otherwise the
     * default summary.
     */
    private List<MultiItemEntity> items;
    private CacheEntity defaultItem;
    /**
     * Created on the first addAppItem and null until then, which onResultsReady checks.
     */
    private CacheEntity professionalItem;
    private HeaderEntity cacheItem;
    private HeaderEntity unloadingItem;
    private HeaderEntity garbageItem;
    private HeaderEntity memoryItem;
    private HeaderEntity adItem;
    private Button bottomButton;
    private FloatingActionButton bottomFab;
    /**
     * Number of distinct packages inserted as app rows; merged duplicates do not raise it.
     */
    private int appCount;
    CleanPresenterContract presenter;

    /**
     * Marks app rows by position with the values createItems gives the headers: 300 first, 301
     * middle, 302 last, and 303 for a single row. With more than one app, indices 1 to appCount
     * are relabeled and only rows whose flag changes are refreshed. Example: three apps give index
     * 1 300, index 2 301 and index 3 302.
     */
    private void updateItemLevels(AppItem item) {
        if (appCount == 1) {
            item.flags = 303;
        } else if (appCount > 1) {
            AppItem appItem;
            for (int i = 1; i <= appCount; i++) {
                // The cast holds because addAppItem always inserts app rows at index 1, right
                // under the professional row at index 0.
                appItem = (AppItem) items.get(i);
                if (i == 1) {
                    if (appItem.flags != 300) {
                        appItem.flags = 300;
                        adapter.notifyItemChanged(i);
                    }
                } else if (i == appCount) {
                    if (appItem.flags != 302) {
                        appItem.flags = 302;
                        adapter.notifyItemChanged(i);
                    }
                } else {
                    if (appItem.flags != 301) {
                        appItem.flags = 301;
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Order matters: views are bound first, scanResult is fetched before updateTotalSize reads it,
     * and items and adapter exist before the scan starts because the view callbacks write into
     * them.
     */
    private void initViews() {
        ButterKnife.bind(this);
        scanResult = JunkStats.getInstance();
        updateTotalSize();
        setupToolbar();
        setupRecyclerView();
        startPresenter();
        setupCleanButton();
    }

    @SuppressWarnings("all")
    private void setupToolbar() {

        this.setSupportActionBar(mToolbarHome);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbarHome, R.string.open_drawer, R.string.close_drawer);
        toggle.syncState();
        mDrawerLayout.addDrawerListener(toggle);
        mToolbarHome.setNavigationOnClickListener(HomeDrawerClickListener.create(this));

        // Share, rate and update entries are hidden and disabled, so the drawer offers only the
        // remaining items.
        MenuItem menuItem = mNavigationView.getMenu().findItem(R.id.nav_share);
        menuItem.setVisible(false);
        menuItem.setEnabled(false);
        menuItem = mNavigationView.getMenu().findItem(R.id.nav_rate);
        menuItem.setVisible(false);
        menuItem.setEnabled(false);
        menuItem = mNavigationView.getMenu().findItem(R.id.nav_update);
        menuItem.setVisible(false);
        menuItem.setEnabled(false);

        mNavigationView.getMenu().findItem(R.id.nav_version_name).setTitle("V 1.0.2");

        // null keeps the menu icons in their own colors instead of the default tint.
        mNavigationView.setItemIconTintList(null);
        // Every branch assigns displayType, so the -1 start value never reaches openDisplay.
        // Unknown ids open type 100, and all selections, share, update and rate included, also
        // launch the display screen.
        mNavigationView.setNavigationItemSelectedListener(HomeNavigationItemListener.create(this));

        // Below Lollipop the bar only gets the enter-always scroll flag and the suffix is not
        // animated; from Lollipop on, the suffix starts at its expanded margins and onScroll
        // tracks it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            mCollapsingToolbarLayout.setLayoutParams(layoutParams);
        } else {
            Resources res = getResources();
            float topSizeMargin = res.getDimension(R.dimen.toolbar_app_suffix_margit_top);
            float leftSizeMargin = res.getDimension(R.dimen.toolbar_app_suffix_margit_left);
            float topSizeMargin_collapse = res.getDimension(R.dimen.toolbar_app_suffix_margit_top_collapse);
            float leftSizeMargin_collapse = res.getDimension(R.dimen.toolbar_app_suffix_margit_left_collapse);

            mTextViewSizeSuffix.offsetLeftAndRight((int) leftSizeMargin);
            mTextViewSizeSuffix.offsetTopAndBottom((int) topSizeMargin);

            // fade the title and move the size suffix while the app bar collapses
            mAppBarLayoutHome.addOnOffsetChangedListener(HomeOffsetChangedListener.create(this, topSizeMargin,
                    leftSizeMargin, topSizeMargin_collapse, leftSizeMargin_collapse));
        }

        // Looks up the platform status bar height by name; if not found the id is 0 and no top
        // padding is added.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        mAppBarLayoutHome.measure(0, 0);
        mAppBarLayoutHome.setPadding(0, statusBarHeight, 0, 0);

    }

    private void setupRecyclerView() {
        createItems();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeAdapter(items);
        mRecyclerView.setAdapter(adapter);
        // Stays off during the scan; showCleanReady turns it back on.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.addFooterView(View.inflate(this, R.layout.home_footer_view, null));
        mRecyclerView.setItemAnimator(new ScanItemAnimator());
    }

    /**
     * Default summary goes to index 0 and the cache, unloading, garbage, memory and ad headers to
     * 1 through 5, the positions the show*Size callbacks refresh by number.
     */
    private void createItems() {
        items = new ArrayList<>();
        defaultItem = new CacheEntity(getString(R.string.default_clean), 0L);
        items.add(defaultItem);
        cacheItem = new HeaderEntity(getString(R.string.system_cache), R.mipmap.system_cache,
                300);
        items.add(cacheItem);
        unloadingItem = new HeaderEntity(getString(R.string.unloading), R.mipmap.unloading,
                301);
        items.add(unloadingItem);
        garbageItem = new HeaderEntity(getString(R.string.garbage_pack), R.mipmap.garbage_pack,
                301);
        items.add(garbageItem);
        memoryItem = new HeaderEntity(getString(R.string.clean_memory), R.mipmap.clear_memory,
                301);
        items.add(memoryItem);
        adItem = new HeaderEntity(getString(R.string.ad), R.mipmap.ad_junk, 302);
        items.add(adItem);
    }

    private void startPresenter() {
        presenter = new CleanPresenterImpl(this);
        presenter.startScan();
    }

    @SuppressWarnings("all")
    private void setupCleanButton() {
        // The same id is cast to a FloatingActionButton from Lollipop on and to a Button before
        // it, so only one of bottomFab and bottomButton is ever set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomFab = findViewById(R.id.bt_home_bottom_clean);
            bottomFab.setOnClickListener(v -> onCleanClick());
        } else {
            bottomButton = findViewById(R.id.bt_home_bottom_clean);
            bottomButton.setOnClickListener(v -> onCleanClick());
        }
    }

    /**
     * Before the scan finishes, a click stops it through disposeAll and shows the clean icon.
     * After it finishes, a click cleans, goes to DeepCleanActivity when deepJunkSize > 0 or to
     * SweeperActivity otherwise, and finishes this screen.
     */
    final void onCleanClick() {
        if (scanDone) {
            // The clean is requested before the next screen starts, and finish then removes this
            // screen.
            presenter.cleanSelected();
            Intent intent;
            if (scanResult.deepJunkSize > 0) {
                intent = new Intent(this, DeepCleanActivity.class);
                startActivity(intent);
            } else {
                intent = new Intent(this, SweeperActivity.class);
                startActivity(intent);
            }
            finish();
        } else {
            // Only the field setupCleanButton filled is non-null, so this picks the matching
            // widget.
            if (bottomFab != null) {
                bottomFab.setImageResource(R.mipmap.fab_clean);
            } else if (bottomButton != null) {
                bottomButton.setBackgroundResource(R.mipmap.clean);
            }
            presenter.disposeAll();
        }
    }

    /**
     * Called from onResultsReady; the list can scroll again and returns to the top, and appCount
     * is logged and saved as special_count.
     */
    private void showCleanReady() {
        scanDone = true;
        mProgressBar.setVisibility(View.GONE);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.scrollToPosition(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bottomFab.setImageResource(R.mipmap.fab_clean);
        } else {
            bottomButton.setBackgroundResource(R.mipmap.clean);
        }
        presenter.logScanStage(appCount);
        PrefsUtils.putInt("special_count", appCount);
    }


    private void addProfessionalItem() {
        professionalItem = new CacheEntity(getString(R.string.professional), 0L);
        items.add(0, professionalItem);
        adapter.notifyItemInserted(0);
    }

    /**
     * Type 200 alone is not enough; the title must also equal the professional string, otherwise
     * this returns false.
     */
    private boolean hasProfessionalItem() {
        MultiItemEntity itemEntity = items.get(0);
        if (itemEntity.getItemType() == 200) {
            CacheEntity cacheEntity = (CacheEntity) itemEntity;
            if (TextUtils.equals(getString(R.string.professional), cacheEntity.title)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateTotalSize() {
        // Splits the total into a number shown as the collapsing title and a unit in the separate
        // suffix view that onScroll moves.
        SizeFormatter.FormattedSize size = SizeFormatter.buildSize(scanResult.totalSize);
        mCollapsingToolbarLayout.setTitle(size.number);
        mTextViewSizeSuffix.setText(size.unit);
    }

    @Override
    public void showCacheSize(long size) {
        // Each category callback adds its size to the default summary but sets, not adds, its own
        // row. Example: cache 100 then APK 50 leave the default row at 150.
        defaultItem.size += size;
        cacheItem.size = size;
        cacheItem.sizeReady = true;
        adapter.notifyItemChanged(1);
    }

    @Override
    public void addAppItem(AppItem appItem) {
        // Creates the professional summary on the first app so it exists before its total grows.
        if (!hasProfessionalItem()) {
            addProfessionalItem();
        }
        long size = appItem.size;
        professionalItem.size += size;
        AppItem anotherItem;
        int index = 0;
        boolean exist = false;
        // Merges the size into every type-201 row with the same package name; index follows each
        // row's position. Example: sizes 10 then 5 for one package give one row of 15 and a
        // professional total of 15.
        for (MultiItemEntity item : items) {
            if (item.getItemType() == 201) {
                anotherItem = (AppItem) item;
                if (TextUtils.equals(appItem.packageName, anotherItem.packageName)) {
                    anotherItem.size += size;
                    adapter.notifyItemChanged(index);
                    exist = true;
                }
            }
            index++;
        }
        // A new package goes directly under the professional row, and appCount rises before
        // updateItemLevels reads it.
        if (!exist) {
            items.add(1, appItem);
            adapter.notifyItemInserted(1);
            appCount++;
            updateItemLevels(appItem);
        }
    }

    @Override
    public void onScanDone() {
        // Only expands the default summary; scanDone waits for onResultsReady.
        defaultItem.expanded = true;
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showUnloadingSize(long size) {
        defaultItem.size += size;
        unloadingItem.size = size;
        unloadingItem.sizeReady = true;
        adapter.notifyItemChanged(2);
    }

    @Override
    public void onResultsReady() {
        if (professionalItem != null) {
            professionalItem.expanded = true;
            adapter.notifyItemChanged(0);
        }
        showCleanReady();
    }

    @Override
    public void showApkSize(long size) {
        defaultItem.size += size;
        garbageItem.size = size;
        garbageItem.sizeReady = true;
        adapter.notifyItemChanged(3);
    }

    @Override
    public void showMemorySize(long size) {
        defaultItem.size += size;
        memoryItem.size = size;
        memoryItem.sizeReady = true;
        adapter.notifyItemChanged(4);
    }

    @Override
    public void showAdSize(long size) {
        defaultItem.size += size;
        adItem.size = size;
        adItem.sizeReady = true;
        adapter.notifyItemChanged(5);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached from this view and its work disposed before the reference is
        // dropped.
        super.onDestroy();
        presenter.detachView();
        presenter.disposeAll();
        presenter = null;
    }

    /**
     * The home item toggles the drawer and menu_share opens the share dialog with source 1; other
     * ids fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        if (item.getItemId() == android.R.id.home) {
            onDrawerClick(null);
        } else if (item.getItemId() == R.id.menu_share) {
            onMenuClick(null);
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    /**
     * Drawer share passes source 2 where the toolbar passes 1. Update opens the market only with a
     * network, otherwise it shows a toast; rate opens it and sets never-show. Returning true keeps
     * the item marked as selected.
     */
    final boolean onNaviItemSelect(MenuItem item) {
        int displayType = -1;
        switch (item.getItemId()) {
            case R.id.nav_share:
                ShareDialog.show(this, 2);
                presenter.logShareClick(2);
                break;
            case R.id.nav_update:
                presenter.logUpdateClick();
                if (NetworkUtils.isNetworkAvailable()) {
                    RateHelper.openAppMarket();
                } else {
                    ToastUtil.showResourceText(R.string.network_unavailable);
                }
                break;
            case R.id.nav_rate:
                presenter.logRateClick();
                RateHelper.openAppMarket();
                RateHelper.setNeverShow(true);
                break;
            case R.id.nav_about:
                displayType = 100;
                break;
            case R.id.nav_terms_and_privacy_policy:
                displayType = 102;
                break;
            case R.id.ux_improvement:
                displayType = 103;
                break;
            default:
                displayType = 100;
                break;
        }
        DisplayLauncher.openDisplay(this, displayType);
        MobclickAgent.onPageStart(getClass().getName());
        mDrawerLayout.closeDrawers();
        return true;
    }

    // fade the title and move the size suffix while the app bar collapses
    final void onScroll(float topSizeMargin, float leftSizeMargin, float topSizeMargin_collapse,
            float leftSizeMargin_collapse, AppBarLayout appBarLayout, int verticalOffset) {
        // fraction is 0 with the bar fully expanded and 1 when fully collapsed.
        float fraction = Math.abs((float) verticalOffset / mAppBarLayoutHome.getTotalScrollRange());
        // The title fades three times faster than the collapse and reaches zero alpha at fraction
        // 1/3.
        mTextViewTitle.setAlpha(1.0f - 3.0f * fraction);
        // Offsets are relative, so subtracting getLeft turns the interpolated target into a move.
        // Example: margins 40 expanded and 100 collapsed at fraction 0.5 give target 70; with
        // getLeft at 40 the view shifts by 30.
        mTextViewSizeSuffix.offsetLeftAndRight((int) (fraction * (leftSizeMargin_collapse - leftSizeMargin)
                + leftSizeMargin - mTextViewSizeSuffix.getLeft()));
        mTextViewSizeSuffix.offsetTopAndBottom((int) (fraction * (topSizeMargin_collapse - topSizeMargin)
                + topSizeMargin - mTextViewSizeSuffix.getTop()));
    }

    /**
     * Toggles the start-side drawer; onOptionsItemSelected calls it with a null view.
     */
    final void onDrawerClick(View view) {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Toolbar share; source 1 tells it apart from the drawer share, which passes 2.
     */
    final void onMenuClick(View view) {
        ShareDialog.show(this, 1);
        presenter.logShareClick(1);
    }
}
