/*
 * WeChat opens this activity with its reply. onCreate passes the intent to WechatSdk.handleIntent
 * with this activity as handler, and onResp maps the response to a ResultInfo on the matching
 * callback type. WechatSdk.initSdk must already have run.
 */
package com.quaviro.wechat.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.wechat.WechatSdk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * WeChat's answer to a login (callback 2), a share (callback 3) or a payment (callback 4).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WechatSdk.getInstance().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as success; a cancel, a denial or any other code gives -1 with errStr
        // as msg.
        boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
        if (resp instanceof SendAuth.Resp) {
            NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1, resp.errStr, "", 0);
            if (ok) {
                HashMap<String, String> map = new HashMap<>();
                map.put("userName", "");
                map.put("uid", "");
                // The auth code WeChat returns is sent as token, with empty userName and uid.
                map.put("token", ((SendAuth.Resp) resp).code);
                result = new NativeCallback.ResultInfo(0, "", new JSONObject(map).toString(), 0);
            }
            CallbackManager.getInstance().callbackOnUiThread(2, result);
        } else if (resp instanceof SendMessageToWX.Resp || resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Pay replies are matched by command type rather than class; a share gets type 3 and a
            // pay gets type 4.
            int type = resp instanceof SendMessageToWX.Resp ? 3 : 4;
            CallbackManager.getInstance().callbackOnUiThread(type, new NativeCallback.ResultInfo(ok ? 0 : -1, ok ? "" : resp.errStr, "", 0));
        }
        // finish runs for every response, including types neither branch handles, so the activity
        // closes each time.
        finish();
    }
}
