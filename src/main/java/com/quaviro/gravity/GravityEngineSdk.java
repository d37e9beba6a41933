/*
 * Wraps the GravityEngine analytics SDK in a process-wide singleton that reports ad, purchase and
 * registration events. Calls must come in order: initContent supplies the Context,
 * initGravityEngineSDK builds the SDK instance from an access token, and only then do
 * initializeGravityEngine and gravityEngineTrackEvent do anything. Until a non-empty token is
 * stored, those two methods return at once. Initialization results are posted through
 * CallbackManager on channel 7.
 */
package com.quaviro.gravity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;
import cn.gravity.android.oaid.OaidHelper;

import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class GravityEngineSdk{
    private static final String TAG = "ApiManager";

    /**
     * Empty means not started; gravityEngineTrackEvent and initializeGravityEngine check it before
     * touching mGravityEngineInstance, which is set in the same call that stores the token.
     */
    private String mGravityAccessToken = "";
    private GravityEngineSDK mGravityEngineInstance;

    private Context context;
    private Activity activity;

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile GravityEngineSdk instance;

    private GravityEngineSdk() { }


    public static GravityEngineSdk getInstance() {
        if (instance == null) {
            synchronized (GravityEngineSdk.class) {
                if (instance == null) {
                    instance = new GravityEngineSdk();
                }
            }
        }
        return instance;
    }

    /**
     * event selects the SDK call, and params is a JSON object string holding that call's fields.
     * An unknown event is ignored. A missing or ill-typed field throws JSONException, which is
     * printed; the whole event is dropped and no callback is sent.
     */
    public void gravityEngineTrackEvent(final  String event, String params){

        if (TextUtils.isEmpty(mGravityAccessToken)) return;

        try {
            JSONObject jsonObject = new JSONObject(params);

            switch (event){

                //广告展示时
                case "AdClick": {
                    String ad_union_type = jsonObject.getString("ad_union_type");
                    String adunit_id = jsonObject.getString("adunit_id");
                    String adsource_id = jsonObject.getString("adsource_id");
                    String adunit_format = jsonObject.getString("adunit_format");
                    String network_firm_id = jsonObject.getString("network_firm_id");
                    // The double is narrowed to float, so a price such as 0.123456789 is tracked
                    // as about 0.12345679.
                    float adsource_price = (float) jsonObject.getDouble("adsource_price");
                    mGravityEngineInstance.trackAdShowEvent(
                            ad_union_type,
                            adunit_id,
                            adsource_id,
                            adunit_format,
                            network_firm_id,
                            adsource_price);
                    break;
                }

                //广告播放结束
                case "AdPlayEnd": {
                    String ad_union_type = jsonObject.getString("ad_union_type");
                    String adunit_id = jsonObject.getString("adunit_id");
                    String adsource_id = jsonObject.getString("adsource_id");
                    String adunit_format = jsonObject.getString("adunit_format");
                    String network_firm_id = jsonObject.getString("network_firm_id");
                    float adsource_price = (float) jsonObject.getDouble("adsource_price");
                    // The last two arguments are fixed at 50 and true for every play-end event,
                    // whatever params holds.
                    mGravityEngineInstance.trackAdPlayEndEvent(
                            ad_union_type,
                            adunit_id,
                            adsource_id,
                            adunit_format,
                            network_firm_id,
                            adsource_price,
                            50,
                            true);
                    break;
                }

                //付费时
                case "Purchase": {
                    // getInt truncates a fractional number, so a pay_amount of 9.99 is tracked as
                    // 9.
                    int pay_amount = jsonObject.getInt("pay_amount");
                    String pay_type = jsonObject.getString("pay_type");
                    String order_id = jsonObject.getString("order_id");
                    String pay_reason = jsonObject.getString("pay_reason");
                    String pay_method = jsonObject.getString("pay_method");
                    mGravityEngineInstance.trackPayEvent(
                            pay_amount,
                            pay_type,
                            order_id,
                            pay_reason,
                            pay_method);
                    break;
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before initGravityEngineSDK, whose GEConfig lookup reads context.
     */
    public void initContent(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void initGravityEngineSDK(String gravityEngineAccessToken, int mode)
    {
        // An empty token leaves mGravityAccessToken as it was, so calling this first with an empty
        // token keeps the SDK unstarted.
        if (TextUtils.isEmpty(gravityEngineAccessToken)) return;
        mGravityAccessToken = gravityEngineAccessToken;
        GEConfig config = GEConfig.getInstance(context, gravityEngineAccessToken);
        // Only mode 1 switches on debug mode; any other value keeps the config's default.
        if (mode == 1)
            config.setMode(GEConfig.ModeEnum.DEBUG);
        //设置多进程模式
        config.setMultiProcess(true);
        // The track and initialize methods use the instance returned here.
        mGravityEngineInstance = GravityEngineSDK.setupAndStart(config);
    }

    /**
     * params must hold clientId, userName, channel and enableSync. The result arrives later
     * through one of the two callbacks, each of which reports on channel 7.
     */
    public void initializeGravityEngine(final String params)
    {
        try {
            // Without a stored token this returns without sending any callback.
            if (TextUtils.isEmpty(mGravityAccessToken)) return;
            JSONObject json = new JSONObject(params);
            String clientId = json.getString("clientId");
            String userName = json.getString("userName");
            String channel = json.getString("channel");
            boolean enableSync = json.getBoolean("enableSync");
            mGravityEngineInstance.initialize(mGravityAccessToken, clientId, userName, channel, new InitializeCallback() {
                @Override
                public void onFailed(String result, JSONObject body) {
                    NativeCallback.ResultInfo result2 = new NativeCallback.ResultInfo(-1, result, "", 0);
                    CallbackManager.getInstance().callbackOnUiThread(7, result2);
                }

                @Override
                public void onSuccess(JSONObject response, JSONObject body) {
                    // The register event is tracked only after a successful initialize, and before
                    // the success result is sent.
                    mGravityEngineInstance.trackRegisterEvent();
                    NativeCallback.ResultInfo result2 = new NativeCallback.ResultInfo(0, "", response.toString(), 0);
                    CallbackManager.getInstance().callbackOnUiThread(7, result2);
                }
            }, enableSync);
        } catch (JSONException e) {
            e.printStackTrace();
            // -1001 separates a malformed params string from an SDK failure, which reports -1.
            NativeCallback.ResultInfo result = new NativeCallback.ResultInfo(-1001, e.getMessage(), "", 0);
            CallbackManager.getInstance().callbackOnUiThread(7, result);
        }
    }

    public void setOaidCertStr(String oaidCertStr)
    {
        // Static pass-through; it depends neither on the token nor on initContent.
        OaidHelper.setOaidCertStr(oaidCertStr);
    }

}
