package org.cocos2dx.lib;

import com.chuanglan.shanyan_sdk.u0;

import org.cocos2dx.javascript.ApiManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the engine's native side of ApiManager, as a Robolectric shadow: each callback
 * becomes the script call it would be, handed to the script engine.
 */
@Implements(ApiManager.class)
public class ShadowApiManager {

    private static void call(String function, String cbid, Object result) {
        Cocos2dxJavascriptJavaBridge.evalString(function + "(" + u0.n(cbid) + ", " + result + ")");
    }

    @Implementation
    protected static void loginCallback(String cbid, String jsonData) {
        call("loginCallback", cbid, jsonData);
    }

    @Implementation
    protected static void payCallback(String cbid, String jsonData) {
        call("payCallback", cbid, jsonData);
    }

    @Implementation
    protected static void shareAppCallback(String cbid, String jsonData) {
        call("shareAppCallback", cbid, jsonData);
    }

    @Implementation
    protected static void registerCallback(String cbid, String jsonData) {
        call("registerCallback", cbid, jsonData);
    }

    @Implementation
    protected static void privacyConfirmCallback(String cbid, boolean isConfirm) {
        call("privacyConfirmCallback", cbid, isConfirm);
    }

    @Implementation
    protected static void gravityEngineInitializeCallback(String cbid, String jsonData) {
        call("gravityEngineInitializeCallback", cbid, jsonData);
    }

    @Implementation
    protected static void rewardedVideoAdCallback(String cbid, String jsonData) {
        call("rewardedVideoAdCallback", cbid, jsonData);
    }

    /** Reads a file of the app's package; "assets/x" is the asset x. A missing file gives "". */
    @Implementation
    protected static String getStringFromFile(String fPath) {
        try (InputStream in = Cocos2dxActivity.getContext().getAssets().open(fPath.replaceFirst("^assets/", ""))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
