package com.quaviro.sdk.plugins.bingosdk.callback;

import android.app.Activity;

import java.util.HashMap;

/**
 * Keeps one NativeCallback per callback type and answers it on the UI thread of the activity
 * given to init.
 */
public class CallbackManager {

    private static final CallbackManager instance = new CallbackManager();

    private final HashMap<Integer, NativeCallback> callbacks = new HashMap<>();
    private Activity activity;

    public static CallbackManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setNativeCallback(int type, NativeCallback callback) {
        callbacks.put(type, callback);
    }

    public void callbackOnUiThread(int type, final NativeCallback.ResultInfo resultInfo) {
        final NativeCallback callback = callbacks.get(type);
        if (callback != null) {
            activity.runOnUiThread(() -> callback.onResult(resultInfo));
        }
    }
}
