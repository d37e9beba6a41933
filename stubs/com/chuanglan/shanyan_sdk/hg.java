package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.d;

/**
 * Stand-in for the Douyin open API (its obfuscated name kept). a asks the Douyin app for
 * authorization by Intent; the app answers by starting the caller's entry activity with extras
 * type (2), error_code, error_msg and auth_code, which c reads.
 */
public class hg {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    private final Activity activity;

    public hg(Activity activity) {
        this.activity = activity;
    }

    public boolean a(Authorization.Request request) {
        if (TextUtils.isEmpty(d.clientKey)) {
            return false;
        }
        Intent intent = new Intent("com.ss.android.ugc.aweme.AUTHORIZE").setPackage(DOUYIN_PACKAGE)
                .putExtra("client_key", d.clientKey)
                .putExtra("scope", request.scope)
                .putExtra("state", request.state)
                .putExtra("caller_package", activity.getPackageName())
                .putExtra("caller_local_entry", request.callerLocalEntry);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public boolean c(Intent intent, kf handler) {
        if (intent == null || intent.getIntExtra("type", 0) != 2) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.errorCode = intent.getIntExtra("error_code", 0);
        response.errorMsg = intent.getStringExtra("error_msg");
        response.authCode = intent.getStringExtra("auth_code");
        handler.onResp(response);
        return true;
    }
}
