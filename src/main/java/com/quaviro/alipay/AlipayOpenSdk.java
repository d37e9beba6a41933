/*
 * Keeps the activity set by initContent and runs one Alipay payV2 call per pay request. The result
 * map becomes a ResultInfo that CallbackManager delivers on callback type 4. initContent must run
 * before pay, because PayTask is built on that activity.
 */
package com.quaviro.alipay;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.chuanglan.shanyan_sdk.u0;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

import java.util.Map;

/**
 * Alipay payment on a worker thread, answered on callback 4: resultStatus 9000 is paid.
 */
public class AlipayOpenSdk {

    private static final AlipayOpenSdk instance = new AlipayOpenSdk();

    private Activity activity;

    public static AlipayOpenSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.activity = activity;
    }

    public void pay(final String orderInfo) {
        // payV2 waits for the cashier to return, so it runs on a fresh thread and never on the
        // caller's.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Any other resultStatus, including a missing one, gives code -1 with Alipay's memo as
            // msg and empty data.
            NativeCallback.ResultInfo info = "9000".equals(result.get("resultStatus"))
                    ? new NativeCallback.ResultInfo(0, "", u0.n(result), 0)
                    : new NativeCallback.ResultInfo(-1, result.get("memo"), "", 0);
            CallbackManager.getInstance().callbackOnUiThread(4, info);
        }).start();
    }
}
