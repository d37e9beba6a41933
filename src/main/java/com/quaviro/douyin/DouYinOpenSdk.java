/*
 * Passes the client key to d.b and sends a Douyin authorization request for the user_info scope
 * through the object d.a returns for the activity from initContent. If the request can't be sent,
 * callback type 2 gets code -1 at once. Otherwise the reply goes to DouYinEntryActivity, which is
 * named as callerLocalEntry.
 */
package com.quaviro.douyin;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.d;
import com.quaviro.douyin.douyinapi.DouYinEntryActivity;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

/**
 * Douyin login. The answer comes back through DouYinEntryActivity on callback 2.
 */
public class DouYinOpenSdk {

    private static final DouYinOpenSdk instance = new DouYinOpenSdk();

    private Activity activity;

    public static DouYinOpenSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.activity = activity;
    }

    public void initSdk(String clientKey) {
        d.b(clientKey);
    }

    public void login() {
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        // The current millisecond time is the state, so requests made in different milliseconds
        // carry different states.
        request.state = String.valueOf(System.currentTimeMillis());
        request.callerLocalEntry = DouYinEntryActivity.class.getName();
        if (!d.a(activity).a(request)) {
            CallbackManager.getInstance().callbackOnUiThread(2, new NativeCallback.ResultInfo(-1, "登录失败，无法打开抖音！", "", 0));
        }
    }
}
