/*
 * Wraps OneKeyLoginManager with the context from initContent. init registers the app id and only
 * logs the outcome; isSupport reports whether the manager is initialized. login opens the auth
 * page and turns its reply into a ResultInfo on callback type 2.
 */
package com.quaviro.shanyan;

import android.app.Activity;
import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shanyan one-key login, answered on callback 2.
 */
public class ShanYanSdk {
    private static final String TAG = "ApiManager";

    private static final ShanYanSdk instance = new ShanYanSdk();

    private Context context;

    public static ShanYanSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    public void init(String appId, boolean debug) {
        OneKeyLoginManager.getInstance().init(context, appId,
                (code, result) -> LogUtils.d(TAG, "shanyan init " + code + " " + result + " debug " + debug));
    }

    public boolean isSupport() {
        return OneKeyLoginManager.getInstance().isInitialized();
    }

    public void login(boolean finishAuthPage) {
        OneKeyLoginManager.getInstance().openLoginAuth((code, result) -> {
            // The default is failure, with the raw reply as msg; only code 1000 replaces it.
            NativeCallback.ResultInfo info = new NativeCallback.ResultInfo(-1, result, "", 0);
            if (code == 1000) {
                try {
                    JSONObject token = new JSONObject().put("userName", "").put("uid", "")
                            .put("token", new JSONObject(result).getString("token"));
                    info = new NativeCallback.ResultInfo(0, "", token.toString(), 0);
                } catch (JSONException e) {
                    info = new NativeCallback.ResultInfo(-1, e.getMessage(), "", 0);
                }
            }
            CallbackManager.getInstance().callbackOnUiThread(2, info);
        });
    }
}
