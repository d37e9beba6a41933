/*
 * Provides static helpers for plugins: forwarding calls to the installed IPlatformBridge, reading
 * configuration from the bundled app_info.json, and converting between JSON text and objects.
 * setPlatformBridge must run before any method that uses bridge, and initWithApplication before
 * those that read app. Configuration values go through getMetaValue, which caches hits in
 * objectHashMap. The typed getters built on it check the value's class and throw Error on a
 * mismatch.
 */
package com.quaviro.sdklibs.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.view.View;
import android.view.ViewGroup;

import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.sdk.plugins.bingosdk.callback.CallbackManager;
import com.quaviro.sdklibs.ibridge.IPlatformBridge;
import com.quaviro.sdklibs.ibridge.NativeSDKMsgHandler;
import com.chuanglan.shanyan_sdk.u0;
import com.chuanglan.shanyan_sdk.x1;
import com.chuanglan.shanyan_sdk.y0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class PluginHelper {

    public static Application app;

    public static IPlatformBridge bridge;

    /**
     * Cache shared by getMetaValue and setMetaValue; entries here take precedence over
     * app_info.json, and nothing removes them.
     */
    public static HashMap<String,Object> objectHashMap = new HashMap<>();

    public static void callBridgeCallback(String methodName, String data){
        bridge.callBridgeCallback(methodName,data);
    }

    public static void callBridgeCallback(String methodName, String data,Object onSuccess){
        bridge.callBridgeCallback(methodName,data,onSuccess);
    }

    public static void callBridgeCallback(String methodName, String data,String onSuccess){
        bridge.callBridgeCallback(methodName,data,onSuccess);
    }

    public static void setMsgBridgeHandler(NativeSDKMsgHandler msgBridgeHandler){
        bridge.setMsgBridgeHandler(msgBridgeHandler);
    }


    /**
     * Stores the application for getAppInfo, the string-resource helpers and getAppContext.
     */
    public static void initWithApplication(Application application){
        app = application;
        PlatformUtils.getInstance().initWithApplication(application);
    }

    /**
     * Hands the same activity to NativeInfo, PlatformUtils and CallbackManager, in that order.
     */
    public static void initWithMainActivity(Activity activity){
        System.out.println("------------------ initWithMainActivity-------------------");
        NativeInfo.getInstance().init(activity);
        PlatformUtils.getInstance().init(activity);
        CallbackManager.getInstance().init(activity);
    }

    public static void setPlatformBridge(IPlatformBridge platformBridge){
        bridge = platformBridge;
    }

    public static void notifyBridgeHandler(String channel, Object data){
        bridge.notifyBridgeHandler(channel,data);
    }

    public static void notifyBridgeHandler(String channel, String data){
        bridge.notifyBridgeHandler(channel,data);
    }

    public static Activity getMainActivity() {
        return bridge.getMainActivity();
    }

    /**
     * Returns the main activity's window decor view, cast to ViewGroup.
     */
    public static ViewGroup getMainViewGroup(){
        Activity activity = bridge.getMainActivity();
        View decorView =  activity.getWindow().getDecorView();
        return (ViewGroup) decorView;
    }

    /**
     * Overrides any value from app_info.json for key, since getMetaValue checks this map first.
     */
    public static void setMetaValue(String key, String value) {
        objectHashMap.put(key, value);
    }

    /**
     * Posts runnable through the main activity's runOnUiThread, which runs it at once when the
     * caller is already on the UI thread.
     */
    public static void runOnUiThreadSafe(Runnable runnable){
        Activity activity = bridge.getMainActivity();

        activity.runOnUiThread(runnable);
    }

    public static boolean isMainActivity(Activity activity){
        return bridge.isMainActivity(activity);
    }

    /**
     * Any exception, including one raised because app is not set yet, is printed and turned into
     * null.
     */
    public static AppInfo getAppInfo() {
        try {
            return getAppInfo(app.getApplicationContext());
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Reads the whole app_info.json asset as UTF-8 on every call, with no caching, and hands the
     * text to u0.j with AppInfo.class. An IO failure gives null.
     */
    public static AppInfo getAppInfo(Context context) {
        try {
            AssetManager assetManager = context.getResources().getAssets();
            InputStream is = assetManager.open("app_info.json");
            int size = is.available();
            byte [] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String data = new String(buffer, StandardCharsets.UTF_8);
            return u0.j(data,AppInfo.class, x1.DisableSpecialKeyDetect);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * The lookup order is the cache, then the top-level parameters, then "channel.key" in that
     * channel's SDK config. For example, "ad.appId" looks up key "appId" under channel "ad". A key
     * that is neither top-level nor holds a dot gives null.
     */
    public static Object getMetaValue(String key){
        if(objectHashMap.containsKey(key)){
            return objectHashMap.get(key);
        }
        // Each getAppInfo() call re-reads the asset, so one lookup can read it twice. A top-level
        // key whose value is null is cached too, so later lookups return that null from the cache.
        if(getAppInfo().parameters.containsKey(key)){
            Object obj = getAppInfo().parameters.get(key);
            objectHashMap.put(key, obj);

            return obj;
        }
        // Only the first two segments count: "ad.sub.appId" looks up "sub" under channel "ad".
        String[] array = key.split("\\.");
        if(array.length < 2){
            return null;
        }

        String channel = array[0];
        String objKey = array[1];

        AppInfo.SDKConfig sdkConfig = getAppInfo().getSDKConfig(channel);
        if(sdkConfig == null){
            return null;
        }
        Object value = sdkConfig.parameters.get(objKey);
        // Null results from a channel config are not cached, so they are looked up again on the
        // next call.
        if(value != null){
            objectHashMap.put(key,value);
        }

        return value;
    }


    public static Boolean getBooleanParameter(String key){
        return getBooleanParameter(key,null);
    }

    /**
     * A value of another type, such as the string "true", throws Error rather than being
     * converted.
     */
    public static Boolean getBooleanParameter(String key,Boolean defaultValue){
        Object value = getMetaValue(key);
        if(value == null)
            return defaultValue;
        else if(value instanceof  Boolean)
            return (Boolean) value;
        else
            throw new Error("getStringParameters: " + key + " type is not Boolean");
    }

    public static Number getNumberParameter(String key){
        Object value = getMetaValue(key);
        if(value == null)
            return null;
        else if(value instanceof  Number)
            return (Number) value;
        else
            throw new Error("getStringParameters: " + key + " type is not Number");
    }

    /**
     * Reads through getNumberParameter and returns defaultValue when the key has no value.
     */
    public static Number getStringParameter(String key,Number defaultValue){
        Number value = getNumberParameter(key);
        return value == null ? defaultValue : value;
    }

    public static String getStringParameter(String key){
        Object value = getMetaValue(key);

        if(value == null)
            return null;
        else if(value instanceof String)
            return (String) value;
        else
            throw new Error("getStringParameters: " + key + " type is not String");

    }

    public static String getStringParameter(String key,String defaultValue){

        String value = getStringParameter(key);

        return value == null ? defaultValue : value;
    }

    /**
     * Appends a trailing slash only when it is missing: "a/b" becomes "a/b/", while "a/b/" is
     * returned unchanged.
     */
    public static String normalizeUrl(String url){

        return url.endsWith("/") ? url : url + "/";
    }

    public static String getUrlParameter(String key){
        String url = getStringParameter(key);

        return normalizeUrl(url);
    }


    public static String getStringXMLString(int resID){
        return app.getApplicationContext().getString(resID);
    }

    /**
     * Looks up the string resource id for name through ResUtil, then reads the string from the
     * application context.
     */
    public static String getStringXMLStringByName(String name){
        int resID = ResUtil.getStringId(app.getApplicationContext(),name);
        return getStringXMLString(resID);
    }

    public static Context getAppContext(){
        return app.getApplicationContext();
    }


    /*
    *json工具类
    * */
    public static <T> y0 toJSONObject(T t){
        // Goes through toJSONString first, so t is turned into text and that text is handed to
        // u0.h.
        return u0.h(toJSONString(t));
    }

    public static <T> String toJSONString(T t){
        // An argument whose class is JSONObject, or a supertype of it, is written with its own
        // toString; anything else goes to u0.n.
        if(t.getClass().isAssignableFrom(JSONObject.class)){
            return  t.toString();
        }
        return u0.n(t);
    }

    public static <T> String toJSONString(JSONObject jsonObject){
        return  jsonObject.toString();
    }

    public static <T> String toJSONString(y0 jsonObject){
        return  jsonObject.b();
    }

    /**
     * Conversion is left to the installed bridge.
     */
    public static <T> T toJavaObject(String json,Class<T> clazz){
        return bridge.toJavaObject(json,clazz);
    }

    public static <T> T toJavaObject(u0 jsonObject,Class<T> clazz){
        return bridge.toJavaObject(jsonObject,clazz);
    }

    public static y0 toJSONObject(String json){
        return u0.h(json);
    }

    public static String getPackageName(){
        return bridge.getPackageName();
    }
}
