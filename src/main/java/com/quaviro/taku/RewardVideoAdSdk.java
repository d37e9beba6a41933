/*
 * Drives one Taku rewarded video at a time and is also that ad's listener, so every ad event
 * reaches callback type 6. initContent must come before initSdk and createRewardedVideoAd. load
 * and show act on the ad created last. clearRewardVideoAd drops that ad, so later load and show
 * calls report failure instead of using it.
 */
package com.quaviro.taku;

import android.app.Activity;
import android.content.Context;

import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.taku.sdk.RewardVideoAd;

/**
 * Taku rewarded video. Each ad event goes to callback 6 with its name as data: 0 for what went
 * well, -1 with the error.
 */
public class RewardVideoAdSdk implements RewardVideoAd.Listener {
    private static final String TAG = "ApiManager";

    private static final RewardVideoAdSdk instance = new RewardVideoAdSdk();

    private Activity activity;
    private Context context;
    private RewardVideoAd rewardVideoAd;

    public static RewardVideoAdSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void initSdk(String appId, String appKey) {
        RewardVideoAd.init(context, appId, appKey);
    }

    public void createRewardedVideoAd(String adUnitId, int alignType) {
        LogUtils.d(TAG, "createRewardedVideoAd " + adUnitId + " alignType " + alignType);
        // Passing this as the listener sends the new ad's events to the methods below. A second
        // call replaces the earlier ad object.
        rewardVideoAd = new RewardVideoAd(context, adUnitId, this);
    }

    public void load() {
        if (rewardVideoAd == null) {
            // With no ad, failure is reported synchronously through the listener path, so the
            // script side sees code -1, msg "ad not created" and data loadFailed.
            onLoadFailed("ad not created");
        } else {
            rewardVideoAd.load();
        }
    }

    public void show() {
        if (rewardVideoAd == null) {
            onPlayFailed("ad not created");
        } else {
            // show needs the activity from initContent, while the ad itself was built on the
            // context.
            rewardVideoAd.show(activity);
        }
    }

    public void clearRewardVideoAd() {
        rewardVideoAd = null;
    }

    private void answer(int code, String error, String event) {
        // status is always 0 here; the event name goes in data and any error in msg.
        CallbackManager.getInstance().callbackOnUiThread(6, new NativeCallback.ResultInfo(code, error, event, 0));
    }

    @Override
    public void onLoaded() {
        answer(0, "", "loaded");
    }

    @Override
    public void onLoadFailed(String error) {
        answer(-1, error, "loadFailed");
    }

    @Override
    public void onPlayStart() {
        answer(0, "", "playStart");
    }

    @Override
    public void onReward() {
        answer(0, "", "reward");
    }

    @Override
    public void onPlayEnd() {
        answer(0, "", "playEnd");
    }

    @Override
    public void onClosed() {
        answer(0, "", "closed");
    }

    @Override
    public void onPlayFailed(String error) {
        answer(-1, error, "playFailed");
    }
}
