/*
 * Declares the host-side operations that PluginHelper forwards to: showing messages, invoking and
 * notifying bridge callbacks, finding the main activity and package name, and converting JSON to
 * Java objects. An implementation is installed through PluginHelper.setPlatformBridge.
 */
package com.quaviro.sdklibs.ibridge;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.u0;

public interface IPlatformBridge {
    /*
     * 显示游戏内toast
     * */
    void showMsg(String msg);

    void setMsgBridgeHandler(NativeSDKMsgHandler msgBridgeHandler);

    void callBridgeCallback(String methodName, String data);

    /**
     * These overloads differ only in the type of onSuccess.
     */
    void callBridgeCallback(String methodName, String data, Object onSuccess);

    void callBridgeCallback(String methodName, String data, String onSuccess);

    void notifyBridgeHandler(String channel, Object data);

    void notifyBridgeHandler(String channel, String data);

    Activity getMainActivity();

    boolean isMainActivity(Activity activity);

    String getPackageName();

    <T> T toJavaObject(String json, Class<T> clazz);

    <T> T toJavaObject(u0 jsonObject, Class<T> clazz);
}
