/*
 * Bridges calls from the JavaScript game layer to a set of native SDK singletons for login,
 * payment, sharing, analytics, crash reporting, rewarded video and a privacy dialog, and routes
 * their results back. initContent must run first: it stores the activity and context, registers
 * one NativeCallback per result type with CallbackManager, and hands the activity to each SDK.
 * initThirdSdk then initialises each SDK whose id is configured. Each request method saves the
 * script's callback id in a static field before starting work, and the matching NativeCallback
 * later moves to the GL thread and passes that id with the result JSON to a native method. Because
 * each id lives in a single static field, a newer request of the same kind replaces the id an
 * earlier one would report under.
 */
package org.cocos2dx.javascript;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaviro.alipay.AlipayOpenSdk;
import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.download.DBUtil;
import com.quaviro.androidlibs.view.GameUSDKAgreementDialog;
import com.quaviro.appconvert.AppConvertSdk;
import com.quaviro.bugly.BuglySdk;
import com.quaviro.channel.ChannelSdk;
import com.quaviro.douyin.DouYinOpenSdk;
import com.quaviro.gravity.GravityEngineSdk;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdk.plugins.bingosdk.callback.NativeCallback;
import com.quaviro.sdk.plugins.bingoui.model.ModelParams;
import com.quaviro.sdk.plugins.bingoui.model.ThirdPartyInfo;
import com.quaviro.shanyan.ShanYanSdk;
import com.quaviro.taku.RewardVideoAdSdk;
import com.quaviro.wechat.WechatSdk;
import com.chuanglan.shanyan_sdk.u0;

import org.cocos2dx.javascript.sdk.OAIDSdk;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiManager {


    private static final String TAG = "ApiManager";
    /**
     * The SDK singletons are fetched once at class load and shared by every static method; none of
     * them has the activity until initContent runs.
     */
    protected static OAIDSdk oaidSdk = OAIDSdk.getInstance();
    protected static ShanYanSdk shanyanSdk = ShanYanSdk.getInstance();
    protected static WechatSdk wechatSdk = WechatSdk.getInstance();
    protected static BuglySdk buglySdk = BuglySdk.getInstance();
    protected static DouYinOpenSdk douYinOpenSdk = DouYinOpenSdk.getInstance();
    protected static AlipayOpenSdk alipayOpenSdk = AlipayOpenSdk.getInstance();

    protected static GravityEngineSdk gravityEngineSdk = GravityEngineSdk.getInstance();

    protected static AppConvertSdk appConvertSdk = AppConvertSdk.getInstance();

    protected static ChannelSdk channelSdk = ChannelSdk.getInstance();

    private static RewardVideoAdSdk rewardVideoAdSdk = RewardVideoAdSdk.getInstance();
    /**
     * Set only by initContent; openStoreReviews dereferences context and showPrivacy dereferences
     * activity, so calling either earlier throws a NullPointerException.
     */
    private static Context context;
    private static AppActivity activity;


    public static InitThirdInfo mInitThirdInfo;

    /**
     * Callbacks are registered before any SDK's initContent, so a result an SDK raises while
     * setting itself up would already find its handler in CallbackManager.
     */
    public static void initContent(AppActivity rootActivity, Context c){
        activity=rootActivity;
        context=c;
        // 回调类型：2 登录、6 激励视频、4 支付、3 分享、7 引力引擎、8 通用操作
        CallbackManager.getInstance().setNativeCallback(2, loginCallback);
        CallbackManager.getInstance().setNativeCallback(6, takuCallback);
        CallbackManager.getInstance().setNativeCallback(4, payCallback);
        CallbackManager.getInstance().setNativeCallback(3, shareCallback);
        CallbackManager.getInstance().setNativeCallback(7, gravityCallback);
        CallbackManager.getInstance().setNativeCallback(8, commonOperateCallback);

        oaidSdk.initContent(rootActivity, c);
        shanyanSdk.initContent(rootActivity, c);
        wechatSdk.initContent(rootActivity, c);
        douYinOpenSdk.initContent(rootActivity,c);
        alipayOpenSdk.initContent(rootActivity,c);
        gravityEngineSdk.initContent(rootActivity,c);
        appConvertSdk.initContent(rootActivity,c);
        buglySdk.initContent(rootActivity,c);
        channelSdk.initContent(rootActivity,c);
        rewardVideoAdSdk.initContent(rootActivity,c);
    }

    /**
     * 初始化三方sdk，OAID证书从assets中读取
     */
    public static void initThirdSdk(String appAppendVersion){

        // Everything runs in one try block: an exception from any step, including a null
        // thirdPartyInfo, is only printed, and every SDK after that step stays uninitialised.
        try {
            LogUtils.d(TAG,"=====appAppendVersion"+appAppendVersion);
            ThirdPartyInfo thirdPartyInfo = NativeInfo.getInstance().thirdPartyInfo;
            // The certificate text comes from the native getStringFromFile; when it is empty the
            // OAID SDK is skipped, but the same value is still handed to the gravity engine below.
            String cert = getStringFromFile("assets/cacert/com.fightingstars.games.ybcr2.cert.pem");
            if (!TextUtils.isEmpty(cert)) {
                oaidSdk.initSdk(cert);
            }

            String appIdWX = thirdPartyInfo.getAppIdWX();
            if (!TextUtils.isEmpty(appIdWX)) {
                wechatSdk.initSdk(appIdWX);
            }
            String ttGameAppId = thirdPartyInfo.getAppIdTT();
            if (!TextUtils.isEmpty(ttGameAppId)) {
                douYinOpenSdk.initSdk(ttGameAppId);
            }
            // Only adAppId gates the ad SDK; adAppKey is passed through even when it is empty.
            String adAppId = thirdPartyInfo.getAdAppId();
            String adAppKey = thirdPartyInfo.getAdAppKey();
            if (!TextUtils.isEmpty(adAppId)) {
                rewardVideoAdSdk.initSdk(adAppId,adAppKey);
            }
            String appIdBugly = thirdPartyInfo.getAppIdBugly();
            if (!TextUtils.isEmpty(appIdBugly)) {
                buglySdk.initSDK(appIdBugly,appAppendVersion);
            }
            // gameMode is shared by the gravity engine and the conversion SDK initialisations.
            int gameMode = thirdPartyInfo.getGameMode();
            String gravityAccessToken = thirdPartyInfo.getGravityAccessToken();

            if (!TextUtils.isEmpty(gravityAccessToken)) {
                // setOaidCertStr is queued to the GL thread, whereas initGravityEngineSDK runs
                // immediately on the calling thread.
                Cocos2dxHelper.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        gravityEngineSdk.setOaidCertStr(cert);
                    }
                });
                gravityEngineSdk.initGravityEngineSDK(gravityAccessToken,gameMode);
            }

            String rangersAppId = thirdPartyInfo.getRangersAppId();
            if (!TextUtils.isEmpty(rangersAppId)) {
                appConvertSdk.initRangersAppLogSDK(rangersAppId,gameMode);
            }
            String shanYanOauthAppId = thirdPartyInfo.getShanyanOauthAppId();
            // Unlike the steps above, this init has no emptiness check and runs with whatever id
            // is configured.
            shanyanSdk.init(shanYanOauthAppId,false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The id is stored before the engine call so that gravityCallback, which forwards results of
     * type 7, has an id to report under.
     */
    public static void initializeGravityEngine(String accountId,String gravityEngineInitializeCallbackId){
        ApiManager.gravityEngineInitializeCallbackId=gravityEngineInitializeCallbackId;
        // accountId 账号id
        gravityEngineSdk.initializeGravityEngine(accountId);
    }

    /**
     * 添加事件调用
     */
    public static void gravityEngineTrackEvent(String eventName,String args){
        // Event name and argument string are forwarded unchanged; rangersAppTrackEvent does the
        // same for the conversion SDK.
        gravityEngineSdk.gravityEngineTrackEvent(eventName,args);
    }

    /**
     *  添加事件调用
     */
    public static void rangersAppTrackEvent(String eventName,String args){
        appConvertSdk.rangersAppTrackEvent(eventName,args);
    }

    /**
     * 授权登录
     *
     * @param params 请求参数
     * @param callbackId 登录回调id
     */
    public static void toAuthLogin(final String params, final String callbackId) {
        try {
            LogUtils.d(TAG, "toAuthLogin ==========" + params);
            // The id is saved before parsing so that even the parameter-error result below reaches
            // the script through loginCallback.
            loginCallbackId=callbackId;
            JSONObject jsonObject = new JSONObject(params);
            int loginType = jsonObject.getInt("loginType");
            // Example: {"loginType":3} calls shanyanSdk.login(false), 0 starts the wechatSdk login
            // and 1 the douYinOpenSdk login; 4 returns without starting anything or reporting a
            // result, and any other value reports -1001 on callback type 2.
            switch (loginType) {
                case 1:
                    douYinOpenSdk.login();
                    break;
                case 3:
                    shanyanSdk.login(false);
                    break;
                case 0:
                    wechatSdk.login();
                    break;
                case 4:
                    break;
                default:
                    CallbackManager.getInstance().callbackOnUiThread(2, new NativeCallback.ResultInfo(-1001, "未知登录类型", "", 0));
                    break;

            }

        } catch (Exception e){
            e.printStackTrace();
            // Malformed JSON, a missing or non-integer loginType, or any exception from the SDK
            // login calls ends here with code -1 on type 2.
            CallbackManager.getInstance().callbackOnUiThread(2, new NativeCallback.ResultInfo(-1, "登录失败，授权登录参数异常！", "", 0));
        }
    }



    /**
     * Support is decided by shanyanSdk alone.
     */
    public static boolean isSupportThirdOauth() {
        return shanyanSdk.isSupport();
    }

    /**
     * 是否支持tt小游戏登录
     * @return
     */
    public static boolean isSupportTTGame() {
       // True exactly when getTtGameAppId returns a non-empty string.
       return !TextUtils.isEmpty(NativeInfo.getInstance().thirdPartyInfo.getTtGameAppId());
    }

    /**
     * Native method receiving the script's callback id and the result JSON; the field of the same
     * name is the NativeCallback that calls it.
     */
    public static native void loginCallback(String cbid, String jsonData);




    public static class LoginInfo {
        public String uid; //用户唯一标识
        public String userName; //用户昵称
        public String token; //用户token
    }
    public static String loginCallbackId = "";
    /**
     * Moves to the GL thread before calling into native code and drops the result when no id has
     * been set; the id is never cleared, so later results reuse it.
     */
    public static NativeCallback loginCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(!"".equals(loginCallbackId)){
                        loginCallback(loginCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };






    /**
     * 分享到微信
     *
     * @param params 分享消息
     */
    public static void shareAppMessageFromUrl(String params, String shareAppCallbackId) {
        ApiManager.shareAppCallbackId=shareAppCallbackId;
        LogUtils.d(TAG, "分享参数 ==========" + params);
        // Example: a share with no platform or platform 0 goes to wechatSdk.share; any other
        // platform value returns without sharing and without any callback.
        ModelParams.Share share = toJavaObject(params, ModelParams.Share.class);
        Integer platform = share.platform;
        if (platform == null) {
            wechatSdk.share(share);
        } else {
            if(platform == 0) {
                wechatSdk.share(share);
            }
        }
    }


    public static native void payCallback(String cbid, String jsonData);

    public static String payCallbackId = "";
    /**
     * Same forwarding pattern as loginCallback, keyed on payCallbackId, which requestPay sets.
     */
    public static NativeCallback payCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(!"".equals(payCallbackId)){
                        payCallback(payCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };

    /**
     * Native file reader; initThirdSdk passes it an assets-relative path.
     */
    public static native String getStringFromFile(String fPath);

    /**
     * Mirrors the keys requestPay reads, though requestPay parses a JSONObject directly and takes
     * the pay type from inside pay_extra rather than from a payType field.
     */
    public static class PayParams {
        public String orderId;
        public String pay_params;
        public String pay_extra;
        public Integer payType;
    }


    public static void requestPay(String params, String payCallbackId) {
        try {
            ApiManager.payCallbackId=payCallbackId;
            LogUtils.d(TAG, "调用支付" + params);
            JSONObject jsonObject = new JSONObject(params);

            // pay_extra is itself a JSON string and is parsed a second time; for example,
            // pay_extra holding {"pay_type":10} calls alipayOpenSdk.pay with the pay_params
            // string, 8 goes to wechatSdk, 12 returns with no call and no result, and any other
            // value reports -1001 on type 4.
            String payExtra = jsonObject.getString("pay_extra");
            String payParams = jsonObject.getString("pay_params");
            int payType = new JSONObject(payExtra).getInt("pay_type");
            switch (payType) {
                case 8:
                    wechatSdk.pay(payParams);
                    break;
                case 10:
                    alipayOpenSdk.pay(payParams);
                    break;
                case 12:
                    break;
                default:
                    CallbackManager.getInstance().callbackOnUiThread(4,
                            new NativeCallback.ResultInfo(-1001, "未知支付类型", "", 0));
                    break;
            }
        } catch (JSONException e) {
            // Only JSON errors are caught here and their message goes back with code -1;
            // exceptions thrown by the SDK pay calls propagate to the caller.
            e.printStackTrace();
            CallbackManager.getInstance().callbackOnUiThread(4,
                    new NativeCallback.ResultInfo(-1, e.getMessage(), "", 0));
        }

    }

    //分享 start

    public static String shareAppCallbackId = "";
    /**
     * Forwards share results to shareAppCallback under the id saved by shareAppMessageFromUrl.
     */
    public static NativeCallback shareCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(!"".equals(shareAppCallbackId)){
                        shareAppCallback(shareAppCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };
    public static native void shareAppCallback(String cbid, String jsonData);

    //分享 end

    //打开应用商店的应用评价  start

    public static String registerCallbackId = "";
    /**
     * Results of type 8 go out through registerCallback under registerCallbackId, so a script must
     * call registerCallback(String) first or these results are dropped.
     */
    public static NativeCallback commonOperateCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(!"".equals(registerCallbackId)){
                        registerCallback(registerCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };
    public static void openStoreReviews(String params){
        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity, and Android
        // refuses to start an activity from a non-Activity context without it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Success reports code 0; a device with no handler for the market URI reports -1 with the
        // exception message. Both go out on type 8.
        try {
            context.startActivity(intent);
            CallbackManager.getInstance().callbackOnUiThread(8, new NativeCallback.ResultInfo(0, "", "", 0));
        } catch (ActivityNotFoundException e) {
            CallbackManager.getInstance().callbackOnUiThread(8, new NativeCallback.ResultInfo(-1, e.getMessage(), "", 0));
        }
    }

    /**
     * This one-argument overload only stores the id; the two-argument native overload is the one
     * that delivers results.
     */
    public static void registerCallback(String cbid){
        registerCallbackId=cbid;
    }
    public static native void registerCallback(String cbid, String jsonData);


    //打开应用商店的应用评价  end


    //获取OAID start
    public static void requestOaidPermission() {
        oaidSdk.requestPermission();
    }
    //获取OAID end


    //授权页面尾部协议弹框回调 start
    public static native void privacyConfirmCallback(String cbid, boolean isConfirm);
    //授权页面尾部协议弹框回调 end


    public static void floatTips(final String msg) {
        // Uses the Cocos2dxActivity context rather than the activity stored by initContent, and
        // posts to the UI thread because a Toast must be shown from a looper thread while callers
        // may be on the GL thread.
        final Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
            }
        });
    }


    //bugly start


    public static void postException(String tag,String desc,String exceptionStr){
        // The first argument is fixed at 6 and the last is null for every report.
        buglySdk.postException(6,tag,desc,exceptionStr,null);
    }

    //bugly end

    public static <T> T toJavaObject(String param, Class<T> clazz) {
        return u0.i(param, clazz);
    }

    public static <T> T toJavaObject(u0 jsonObject, Class<T> clazz) {
        return u0.q(jsonObject, clazz);
    }

    public static class InitThirdInfo {
        public String appIdWX;
        public String appIdTT;
        public String adAppId;
        public String adAppKey;
        public String shanyanAppId;
        public String appIdBugly;
        public Integer gameMode;
        public String gravityAccessToken;
        public String gravityAesKey;
        public String rangersAppId;
        public String tencentOauthAppId;
        public String taptapClientId;
        public String taptapClientTokenId;
        public String appAppendVersion;

    }


    //隐私弹框
    public static void showPrivacy(String params, final String privacyConfirmCallbackId) {
        System.out.println("showPrivacy call");

        // Requires initContent to have run, since activity is static and set only there.
        // privacyConfirmCallbackId is the id returned with true or false to privacyConfirmCallback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both outcomes are moved back to the GL thread before the native
                // privacyConfirmCallback runs, as the other result paths do.
                showAgreementDialog(activity, new GameUSDKAgreementDialog.AgreementDialogCallback() {
                    @Override
                    public void onConfirm() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                privacyConfirmCallback(privacyConfirmCallbackId, true);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        Cocos2dxHelper.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                privacyConfirmCallback(privacyConfirmCallbackId, false);
                            }
                        });
                    }
                });
            }
        });
    }
    //隐私弹框


    //弹框保存用户是否同意协议的状态
    public static void showAgreementDialog(Context context, final GameUSDKAgreementDialog.AgreementDialogCallback agreementCallback) {
        // A null context or callback returns silently, so the script then never receives
        // privacyConfirmCallback.
        if (context == null || agreementCallback == null) {
            return;
        }
        // Once the stored flag is true, onConfirm runs synchronously and no dialog is built;
        // otherwise a new dialog is created on every call.
        if (DBUtil.getBoolean(context, "db_usdk_game", "key_sp_agreement_ok", false)) {
            agreementCallback.onConfirm();
            return;
        }
        final GameUSDKAgreementDialog agreementDialog = new GameUSDKAgreementDialog(context);

        if (!agreementDialog.isShowing()) {
            agreementDialog.show();
        }
        // The listener is attached after show(); because the dialog was just created, isShowing is
        // false and show always runs.
        agreementDialog.setAgreementDialogListn(agreementCallback);
    }

    //视频播放

    public static void loadRewardedVideoAd(){
        // load, show and clear pass straight to rewardVideoAdSdk and leave
        // rewardedVideoAdCallbackId as createRewardedVideoAd set it.
        rewardVideoAdSdk.load();

    }
    /**
     * The id is saved first so that both SDK results and the failure result below reach
     * rewardedVideoAdCallback. Example: {"adUnitId":"x","alignType":1} passes "x" and 1 to the ad
     * SDK.
     */
    public static void createRewardedVideoAd(String params,String callbackId) {
        try {
            rewardedVideoAdCallbackId=callbackId;
            JSONObject jsonObject = new JSONObject(params);
            int alignType = jsonObject.getInt("alignType");
            String adUnitId = jsonObject.getString("adUnitId");
            rewardVideoAdSdk.createRewardedVideoAd(adUnitId,alignType);
        } catch (Exception e){
            // Any failure, including a missing key, is reported with code -1 and an empty message
            // by calling takuCallback directly rather than through CallbackManager.
            takuCallback.onResult(new NativeCallback.ResultInfo(-1, "", "", 0));
            e.printStackTrace();
        }

    };
    public static void showRewardedVideoAd(){
        rewardVideoAdSdk.show();
    };

    public static void clearRewardVideoAd(){
        rewardVideoAdSdk.clearRewardVideoAd();
    };

    //初始化回调

    public static String gravityEngineInitializeCallbackId = "";
    public static native void gravityEngineInitializeCallback(String cbid, String jsonData);

    /**
     * A code of 0 also fires appConvertSdk.onEventRegister before forwarding; the result is
     * forwarded whatever its code.
     */
    public static NativeCallback gravityCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if (result.getCode() == 0) {
                        appConvertSdk.onEventRegister();
                    }
                    if(!"".equals(gravityEngineInitializeCallbackId)){
                        gravityEngineInitializeCallback(gravityEngineInitializeCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };
    //视频播放回调

    public static native void rewardedVideoAdCallback(String cbid, String jsonData);

    public static String rewardedVideoAdCallbackId = "";
    /**
     * Forwards type 6 ad results to rewardedVideoAdCallback under the id set by
     * createRewardedVideoAd.
     */
    public static NativeCallback takuCallback = new NativeCallback() {
        @Override
        public void onResult(final NativeCallback.ResultInfo result) {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    if(!"".equals(rewardedVideoAdCallbackId)){
                        rewardedVideoAdCallback(rewardedVideoAdCallbackId, result.getResultJsonStr());
                    }
                }
            });
        }
    };


    /**
     * Holds the same two values createRewardedVideoAd reads, which that method parses from a
     * JSONObject instead.
     */
    public static class VedioAd {
        public String adUnitId;

        public Integer alignType;
    }

}
