/*
 * Shows a dialog offering to share the app to a WeChat chat or to Moments. buildShareDialog
 * creates and registers the WeChat API, inflates the layout, and wires the cancel button and the
 * two share rows to listener classes. Each share listener calls back into sendWechatShare and
 * trackShareClick with the scene given to show, then dismisses the dialog. sendWechatShare builds
 * a webpage message with the app's store link, title, description and launcher-icon thumbnail;
 * trackShareClick logs a Umeng event chosen by scene and target.
 */
package com.stone.abccleaner.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.abccleaner.purple.R;
import com.stone.abccleaner.application.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class ShareDialog {

    /**
     * Public entry point; scene is passed through only to select the analytics event.
     */
    @SuppressLint("InflateParams")
    public static void show(final Activity activity, int scene) {
        buildShareDialog(activity, scene);
    }

    /**
     * 发送微信分享
     */
    static void sendWechatShare(IWXAPI api, boolean isFriendsCircle){
        Context context = App.getInstance();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.share_wx_title);
        msg.description = context.getString(R.string.share_wx_content);
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        // The decoded icon is needed only as bytes, so it is recycled after PNG encoding.
        msg.thumbData = BitmapUtils.toPngBytes(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        long timestamp = System.currentTimeMillis();
        if (isFriendsCircle) {
            // The transaction id joins the current millis with a target suffix, e.g.
            // 123456moments, so each request gets its own id.
            req.transaction = timestamp + "moments";
        } else {
            req.transaction = timestamp + "wechat";
        }
        req.message = msg;
        // Timeline posts to Moments; Session sends to a chat.
        req.scene = isFriendsCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 构建分享Dialog
     */
    @SuppressLint("InflateParams")
    private static void buildShareDialog(final Activity activity, final int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // The app must be registered with WeChat before the listeners send any request.
        api.registerApp("YOUR_WECHAT_APP_ID");
        // The root is null because the AlertDialog supplies the parent; hence the InflateParams
        // suppression.
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_share_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(root).create();
        View shareCancel = root.findViewById(R.id.share_button_cancel);
        shareCancel.setOnClickListener(DialogCancelClickListener.create(dialog));
        View shareWechatRl = root.findViewById(R.id.rl_root_share_wechat);
        shareWechatRl.setOnClickListener(WechatShareClickListener.create(api, scene, dialog));
        View shareWechatMomentsRl = root.findViewById(R.id.rl_root_share_wechat_moments);
        shareWechatMomentsRl.setOnClickListener(WechatMomentsClickListener.create(api, scene, dialog));
        dialog.show();
    }

    /**
     * 跟踪点击
     */
    static void trackShareClick(int scene, boolean isFriendsCircle) {
        // Scenes 3, 2 and 1 each pick a pair of event names; any other scene logs nothing.
        switch (scene) {
            case 3:
                if (isFriendsCircle) {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_resultshare_wechatmoment");
                } else {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_resultshare_wechatfriend");
                }
                break;
            case 2:
                if (isFriendsCircle) {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_cblshare_wechatmoment");
                } else {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_cblshare_wechatfriend");
                }
                break;
            case 1:
                if (isFriendsCircle) {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_syshare_wechatmoment");
                } else {
                    MobclickAgent.onEvent(App.getInstance(), "sc_click_syshare_wechatfriend");
                }
                break;
        }
    }
}
