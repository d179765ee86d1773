/*
 * Launch screen that makes sure storage and phone-state permissions are in place, then hands
 * startup to FirstOpenPresenter, which answers through showWelcomePage or skipWelcomePage. If
 * DialogActions reports that permissions are needed but missing, a dialog the user cannot dismiss
 * offers grant, which calls requestPermissions, or cancel, which finishes. Otherwise initPresenter
 * runs at once. The welcome path starts star animations and shows a start button and a clickable
 * terms link. The skip path posts a delayed runnable on mHandler, and onDestroy clears that
 * handler's callbacks.
 */
package com.stone.abccleaner.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.abccleaner.purple.R;
import com.stone.abccleaner.util.AnimationUtils;
import com.stone.abccleaner.util.DisplayUtil;
import com.stone.abccleaner.util.DialogActions;
import com.stone.abccleaner.util.DisplayLauncher;
import com.stone.abccleaner.contract.FirstOpenContract.FirstOpenView;
import com.stone.abccleaner.presenter.FirstOpenPresenter;

import java.util.Random;

public class LauncherActivity extends BaseActivity implements FirstOpenView {

    Context mContext;
    // Set when the permission rationale sent the user away, so onResume re-checks the permissions
    boolean mReturnFromSettings;

    FirstOpenPresenter mPresenter;

    @BindView(R.id.bt_start)
    Button mButtonStart;
    @BindView(R.id.rl_start_anim_root)
    RelativeLayout mRelativeLayoutAnimRoot;
    @BindView(R.id.start_star_1)
    ImageView mImageViewStar1;
    @BindView(R.id.start_star_2)
    ImageView mImageViewStar2;
    @BindView(R.id.start_star_3)
    ImageView mImageViewStar3;
    @BindView(R.id.tv_start_agreement)
    TextView mTextViewPrivacy;

    private Handler mHandler;

    /**
     * Tapping the span opens the display picked by displayType through DisplayLauncher. It is
     * drawn white, underlined and anti-aliased so it stands out from the rest of the agreement
     * text.
     */
    private ClickableSpan createLinkSpan(final int displayType) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DisplayLauncher.openDisplay(LauncherActivity.this, displayType);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setAntiAlias(true);
                ds.setColor(Color.WHITE);
                ds.setUnderlineText(true);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);
        mContext = this;

        // The dialog appears only if both checks hold. When needsPermission is false, the
        // presenter starts straight away.
        boolean askPermission = DialogActions.needsPermission() && !DialogActions.hasPermission(mContext);
        if (askPermission) {
            showPermissionDialog();
        } else {
            initPresenter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHandler stays null if initPresenter never ran, for example when the user cancels the
        // permission dialog. The null check avoids a NullPointerException in that case.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        DialogActions.dismissDialogs();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        DialogActions.onPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after one check, so later resumes neither re-check the permissions
        // nor finish the activity.
        if (mReturnFromSettings) {
            if (DialogActions.hasPermission(mContext)) {
                initPresenter();
            } else {
                finish();
            }
            mReturnFromSettings = false;
        }
    }

    /**
     * skipWelcomePage posts to the handler created here, and onAgree uses the presenter created
     * here, so both depend on this method having run first.
     */
    final void initPresenter() {
        mHandler = new Handler();
        mPresenter = new FirstOpenPresenter(this);
        mPresenter.handleStartup();
    }

    private void setupAgreementText() {
        String readProtocol = getString(R.string.statement_of_agreement);
        final String linkText =
                 getString(R.string.terms_and_privacy_policy);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(readProtocol);

        // The terms string must occur inside the statement string. If it does not, indexOf returns
        // -1 and the span range becomes invalid. Example: a 10-character link found at index 20
        // gives the span 20 to 30.
        int linkStart = readProtocol.indexOf(linkText);
        int linkEnd = linkStart + linkText.length();
        stringBuilder.setSpan(new UnderlineSpan(), linkStart, linkEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span but text
        // inserted at its end does not. The value 102 is handed unchanged to
        // DisplayLauncher.openDisplay on a tap.
        stringBuilder.setSpan(createLinkSpan(102), linkStart, linkEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTextViewPrivacy.setVisibility(View.VISIBLE);
        mTextViewPrivacy.setText(stringBuilder);
        // Without LinkMovementMethod the ClickableSpan gets no taps. The transparent highlight
        // stops a coloured box from appearing while the link is pressed.
        mTextViewPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTextViewPrivacy.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void showPermissionDialog() {
        // Because setCancelable(false) is set, the user must choose: the positive button requests
        // the permissions and the negative button finishes the activity.
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(R.string.permission_dialog_content)
                .setPositiveButton(R.string.grant, LauncherPositiveClickListener.create(this))
                .setNegativeButton(android.R.string.cancel, LauncherNegativeClickListener.create(this))
                .setCancelable(false)
                .show();
    }

    final void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        };

        // The result for request code 1 arrives in onRequestPermissionsResult, which passes it to
        // DialogActions before calling the superclass.
        DialogActions.requestPermissions(this, 1, permissions, new LauncherPermissionCallback(this));
    }

    final void execPositiveClick(DialogInterface dialog, int which) {
        requestPermissions();
        dialog.dismiss();
    }

    final void execNegativeClick(DialogInterface dialog, int which) {
        finish();
    }

    final void gotoHome() {
        // Finishing the launcher removes it from the back stack, so pressing back in HomeActivity
        // does not return here.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void startStarAnimation() {
        Random random = new Random();
        // Three drop animations with different dp offsets, converted through dpToPx, plus three
        // pulsing stars. All six share one Random.
        AnimationUtils.startDrop(random, mRelativeLayoutAnimRoot, DisplayUtil.dpToPx(360f), DisplayUtil.dpToPx(-80f), DisplayUtil.dpToPx(-180f), DisplayUtil.dpToPx(260f));
        AnimationUtils.startDrop(random, mRelativeLayoutAnimRoot, DisplayUtil.dpToPx(360f), DisplayUtil.dpToPx(-80f), DisplayUtil.dpToPx(-80f), DisplayUtil.dpToPx(360f));
        AnimationUtils.startDrop(random, mRelativeLayoutAnimRoot, DisplayUtil.dpToPx(440f), DisplayUtil.dpToPx(0f), 0, DisplayUtil.dpToPx(440f));
        AnimationUtils.fadeInPulse(random, mImageViewStar1);
        AnimationUtils.fadeInPulse(random, mImageViewStar2);
        AnimationUtils.fadeInPulse(random, mImageViewStar3);
    }

    @Override
    public void showWelcomePage() {
        startStarAnimation();
        mButtonStart.setVisibility(View.VISIBLE);
        mButtonStart.setOnClickListener(LauncherClickListener.create(this));
        setupAgreementText();
    }

    /**
     * Opens HomeActivity and finishes, then tells the presenter to mark the default start. This
     * relies on initPresenter having already set mPresenter.
     */
    final void onAgree(View view) {
        gotoHome();
        mPresenter.markDefaultStart();
    }

    @Override
    public void skipWelcomePage() {
        // The runnable waits 1500 ms on mHandler. It is dropped if the activity is destroyed
        // first, because onDestroy removes all of the handler's callbacks.
        mHandler.postDelayed(LauncherRunnable.create(this), 1500);
    }
}
