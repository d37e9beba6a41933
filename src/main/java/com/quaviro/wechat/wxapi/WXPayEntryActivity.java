package com.quaviro.wechat.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.wechat.WechatSdk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to a payment, on callback 4.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            boolean ok = resp.errCode == BaseResp.ErrCode.ERR_OK;
            CallbackManager.getInstance().callbackOnUiThread(4, new NativeCallback.ResultInfo(ok ? 0 : -1, ok ? "" : resp.errStr, "", 0));
        }
        finish();
    }
}
