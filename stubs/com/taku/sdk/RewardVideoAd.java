package com.taku.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Taku ad SDK's rewarded video: there is no ad network here. An ad loads once
 * the SDK is started and a placement is given; a loaded ad plays through at once.
 */
public class RewardVideoAd {

    public interface Listener {
        void onLoaded();

        void onLoadFailed(String error);

        void onPlayStart();

        void onReward();

        void onPlayEnd();

        void onClosed();

        void onPlayFailed(String error);
    }

    private static String appId;

    /** Starts the SDK; an empty app id leaves it stopped. */
    public static void init(Context context, String appId, String appKey) {
        RewardVideoAd.appId = TextUtils.isEmpty(appId) ? null : appId;
    }

    private final String placementId;
    private final Listener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String placementId, Listener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        if (appId == null) {
            listener.onLoadFailed("sdk not initialized");
        } else if (TextUtils.isEmpty(placementId)) {
            listener.onLoadFailed("placement id is empty");
        } else {
            ready = true;
            listener.onLoaded();
        }
    }

    public void show(Activity activity) {
        if (!ready) {
            listener.onPlayFailed("ad not ready");
            return;
        }
        ready = false;
        listener.onPlayStart();
        listener.onReward();
        listener.onPlayEnd();
        listener.onClosed();
    }
}
