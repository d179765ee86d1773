/*
 * Shows one of several fixed text screens chosen by an integer passed in the launching intent.
 * onCreate binds the views, reads the type, then setupContent fills the header title and body for
 * it: 100 reveals the about layout, 102 and 103 render HTML string resources into the content
 * text, and 103 also shows a switch tied to the "is_ux_off" preference. The switch and the
 * preference hold opposite values, so turning the switch on stores false.
 */
package com.stone.abccleaner.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.stone.abccleaner.util.PrefsUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 内容展示 Activity
 */

public class DisplayActivity extends BaseActivity {

    @BindView(R.id.rl_header_back)
    RelativeLayout mRelativeLayoutBack;
    @BindView(R.id.tv_display_content)
    TextView mTextViewContent;
    @BindView(R.id.tv_display_header)
    TextView mTextViewHeader;
    @BindView(R.id.switch_display_title)
    SwitchCompat mSwitch;

    @BindView(R.id.scrollview_display_content_root)
    ScrollView mScrollView;
    @BindView(R.id.webview_display_content)
    WebView mWebView;
    @BindView(R.id.progressbar_display_webview)
    ProgressBar mProgressBar;
    @BindView(R.id.display_prl_about)
    PercentRelativeLayout mPercentRelativeLayout;

    /**
     * Read once in onCreate; 100, 102 and 103 are the only values setupContent reacts to.
     */
    private int displayType;
    private String title;


    private void readDisplayType() {
        // Falls back to 0 when the extra is absent, which matches no case, so the screen keeps no
        // title and a hidden about layout.
        displayType = getIntent().getIntExtra("display_type", 0);
    }

    private void setupContent() {
        mRelativeLayoutBack.setOnClickListener(DisplayClickListener.create(this));

        // Hidden by default so that only type 100 shows it; INVISIBLE still reserves its space in
        // the layout.
        mPercentRelativeLayout.setVisibility(View.INVISIBLE);

        switch (displayType) {
            case 100:
                title = getString(R.string.about);
                mPercentRelativeLayout.setVisibility(View.VISIBLE);
                break;
            case 102:
                title = getString(R.string.terms_and_privacy_policy);
                mTextViewContent.setText(Html.fromHtml(getString(R.string.privacy_content)));
                break;
            case 103:
                title = getString(R.string.ux_improvement);
                mTextViewContent.setText(Html.fromHtml(getString(R.string.terms_content)));
                mSwitch.setVisibility(View.VISIBLE);
                Boolean isChecked = PrefsUtils.getBoolean("is_ux_off");
                // The state is set before the listener is attached, so this initial setChecked
                // does not write the preference back.
                mSwitch.setChecked(!isChecked);
                mSwitch.setOnCheckedChangeListener(DisplayCheckedChangeListener.getInstance());
                break;
            default:
                break;
        }
        // For any type without a case, title keeps its null default.
        mTextViewHeader.setText(title);
    }

    @Override
    protected boolean isBackPressEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display);
        // Binding must come before setupContent, which uses the bound views.
        ButterKnife.bind(this);
        readDisplayType();
        setupContent();
    }

    final void onViewClick(View v) {
        onBackPressed();
    }

    /**
     * Inverts the switch state: checked stores is_ux_off as false, unchecked stores true.
     */
    static void onCheck(CompoundButton button, boolean checked) {
        PrefsUtils.putBoolean("is_ux_off", !checked);
    }
}
