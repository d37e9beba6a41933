/*
 * Wraps one IWXAPI: initSdk creates it and registers the app id, and login, share and pay each
 * send one request through it. When sendReq returns false, the caller gets code -1 at once on
 * callback 2, 3 or 4. Otherwise WeChat's reply arrives later at WXEntryActivity, which passes its
 * intent back through handleIntent. initContent and initSdk must run before any other call, since
 * api stays null until then.
 */
package com.quaviro.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingoui.model.ModelParams;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat login, share and pay. The answers come back through wxapi.WXEntryActivity and
 * wxapi.WXPayEntryActivity, on callbacks 2 (login), 3 (share) and 4 (pay).
 */
public class WechatSdk {
    private static final String TAG = "ApiManager";

    private static final WechatSdk instance = new WechatSdk();

    private Context context;
    private IWXAPI api;

    public static WechatSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    public void initSdk(String appId) {
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, appId, false);
        // registerApp's result is only logged; a failed registration doesn't stop later calls.
        LogUtils.d(TAG, "wechat registerApp " + api.registerApp(appId));
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return api.handleIntent(intent, handler);
    }

    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The millisecond timestamp becomes the state that WeChat returns in its SendAuth reply.
        req.state = String.valueOf(System.currentTimeMillis());
        if (!api.sendReq(req)) {
            CallbackManager.getInstance().callbackOnUiThread(2, new NativeCallback.ResultInfo(-1, "登录失败，无法打开微信！", "", 0));
        }
    }

    public void share(ModelParams.Share share) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = share.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = share.title;
        message.description = share.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is webpage plus the current millisecond, so each share request gets
        // its own id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // A null scene falls back to chat (WXSceneSession); any other value, such as 1 for
        // moments, is passed through unchecked.
        req.scene = share.scene == null ? SendMessageToWX.Req.WXSceneSession : share.scene;
        if (!api.sendReq(req)) {
            CallbackManager.getInstance().callbackOnUiThread(3, new NativeCallback.ResultInfo(-1, "分享失败，无法打开微信！", "", 0));
        }
    }

    /** payParams is the server's WeChat order: appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    public void pay(String payParams) {
        try {
            // A missing key throws JSONException before any request is sent. It is answered as a
            // failed payment whose msg is the exception message, e.g. No value for sign.
            JSONObject order = new JSONObject(payParams);
            PayReq req = new PayReq();
            req.appId = order.getString("appid");
            req.partnerId = order.getString("partnerid");
            req.prepayId = order.getString("prepayid");
            req.packageValue = order.getString("package");
            req.nonceStr = order.getString("noncestr");
            req.timeStamp = order.getString("timestamp");
            req.sign = order.getString("sign");
            if (!api.sendReq(req)) {
                CallbackManager.getInstance().callbackOnUiThread(4, new NativeCallback.ResultInfo(-1, "支付失败，无法打开微信！", "", 0));
            }
        } catch (JSONException e) {
            CallbackManager.getInstance().callbackOnUiThread(4, new NativeCallback.ResultInfo(-1, e.getMessage(), "", 0));
        }
    }
}
