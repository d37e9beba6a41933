/*
 * Receives the outcome of a Douyin authorization request and reports it as a
 * NativeCallback.ResultInfo through CallbackManager on channel 2. onCreate hands the launching
 * intent and this activity to douYinOpenApi.c. onResp builds a JSON payload carrying the auth code
 * on success, or an error result otherwise, then finishes the activity. A bad intent shows a toast
 * and also closes the activity.
 */
package com.quaviro.douyin.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.d;
import com.chuanglan.shanyan_sdk.hg;
import com.chuanglan.shanyan_sdk.kf;
import com.chuanglan.shanyan_sdk.mf;
import com.chuanglan.shanyan_sdk.nf;

import java.util.HashMap;

import org.json.JSONObject;

public class DouYinEntryActivity extends Activity implements kf {

    private static String TAG = "ApiManager";

    /**
     * Set in onCreate and only used there.
     */
    hg douYinOpenApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        douYinOpenApi = d.a(this);
        douYinOpenApi.c(this.getIntent(), this);
    }

    @Override
    public void onReq(mf baseReq) {

    }


    @Override
    public void onResp(nf baseResp) {
        // type 2: authorization response
        if (baseResp.getType() == 2) {
            // The cast relies on type 2 responses being Authorization.Response; responses of any
            // other type are ignored and leave the activity open.
            final Authorization.Response resp = (Authorization.Response) baseResp;
            String code = resp.authCode;
            if (resp.isSuccess()) {
                if (code != null) {
                    // userName and uid are sent as empty strings; only token carries data, and it
                    // holds resp.authCode.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userName", "");
                    map.put("uid", "");
                    map.put("token", code);
                    String jsonStr = new JSONObject(map).toString();
                    // Status 0 marks success; each failure branch below sends -1 on the same
                    // channel 2.
                    NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(0, "", jsonStr, 0);
                    CallbackManager.getInstance().callbackOnUiThread(2, result);
                } else {
                    // A response flagged as successful but carrying no code is still reported as a
                    // failure.
                    String errorMessage = "登录失败，抖音授权登录失败！";
                    NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1, errorMessage, "", 0);
                    CallbackManager.getInstance().callbackOnUiThread(2, result);
                }
            } else {
                // The SDK's own error message is forwarded unchanged.
                NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1, resp.errorMsg, "", 0);
                CallbackManager.getInstance().callbackOnUiThread(2, result);
            }
            finish();
        }
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        Toast.makeText(this, "intent出错啦", Toast.LENGTH_LONG).show();
        finish();
    }

}
