/*
 * Cocos2d-x host activity. In onCreate it registers the application, itself as platform bridge and
 * itself as main activity with PluginHelper, then calls ApiManager.initContent. Bridge calls
 * toward script go through evalScript, which builds a PlatformBridge call string and runs it on
 * the GL thread. Toasts and object conversion go to ApiManager; the handler given to
 * setMsgBridgeHandler is only stored.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.chuanglan.shanyan_sdk.u0;
import com.quaviro.sdklibs.ibridge.IPlatformBridge;
import com.quaviro.sdklibs.ibridge.NativeSDKMsgHandler;
import com.quaviro.sdklibs.utils.PluginHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity and the host side of the plugin bridge: calls to the script side are
 * evaluated by the engine on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity implements IPlatformBridge {

    private NativeSDKMsgHandler msgBridgeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge is set before the main activity and before ApiManager.initContent, so code
        // started by those calls already finds it.
        PluginHelper.initWithApplication(getApplication());
        PluginHelper.setPlatformBridge(this);
        PluginHelper.initWithMainActivity(this);
        ApiManager.initContent(this, this);
    }

    @Override
    public void showMsg(String msg) {
        ApiManager.floatTips(msg);
    }

    @Override
    public void setMsgBridgeHandler(NativeSDKMsgHandler msgBridgeHandler) {
        this.msgBridgeHandler = msgBridgeHandler;
    }

    @Override
    public void callBridgeCallback(String methodName, String data) {
        evalScript("callBridgeCallback", methodName, data);
    }

    @Override
    public void callBridgeCallback(String methodName, String data, Object onSuccess) {
        evalScript("callBridgeCallback", methodName, data, onSuccess);
    }

    @Override
    public void callBridgeCallback(String methodName, String data, String onSuccess) {
        evalScript("callBridgeCallback", methodName, data, onSuccess);
    }

    @Override
    public void notifyBridgeHandler(String channel, Object data) {
        evalScript("notifyBridgeHandler", channel, data);
    }

    @Override
    public void notifyBridgeHandler(String channel, String data) {
        evalScript("notifyBridgeHandler", channel, data);
    }

    @Override
    public Activity getMainActivity() {
        return this;
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        // This is an identity comparison, so only this exact instance counts.
        return activity == this;
    }

    @Override
    public <T> T toJavaObject(String json, Class<T> clazz) {
        return ApiManager.toJavaObject(json, clazz);
    }

    @Override
    public <T> T toJavaObject(u0 jsonObject, Class<T> clazz) {
        return ApiManager.toJavaObject(jsonObject, clazz);
    }

    /** Calls PlatformBridge.function with the arguments as JSON values. */
    private void evalScript(String function, Object... args) {
        StringBuilder script = new StringBuilder("PlatformBridge.").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            // Each argument, including null and callback objects, goes through u0.n. There is no
            // separator before the first, so three arguments give PlatformBridge.f(a, b, c), where
            // a, b and c are u0.n's texts.
            script.append(i == 0 ? "" : ", ").append(u0.n(args[i]));
        }
        final String js = script.append(')').toString();
        // The string is built on the calling thread but evaluated only on the GL thread, where the
        // script engine runs; js is final so the lambda can capture it.
        Cocos2dxHelper.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(js));
    }
}
