package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Stand-in for Shanyan one-key login: there is no carrier here, so the login answers as the
 * carrier's page would once the user confirms, with a token made from the app id. Codes: 1022
 * init done, 1023 init failed, 1000 login done, 1011 login failed.
 */
public class OneKeyLoginManager {

    public interface Listener {
        void onResult(int code, String result);
    }

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    private String appId;

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, Listener listener) {
        this.appId = TextUtils.isEmpty(appId) ? null : appId;
        listener.onResult(this.appId == null ? 1023 : 1022, this.appId == null ? "appId is empty" : "init ok");
    }

    public boolean isInitialized() {
        return appId != null;
    }

    public void openLoginAuth(Listener listener) {
        if (appId == null) {
            listener.onResult(1011, "not initialized");
        } else {
            listener.onResult(1000, "{\"token\":\"" + appId + "-" + UUID.randomUUID() + "\"}");
        }
    }
}
