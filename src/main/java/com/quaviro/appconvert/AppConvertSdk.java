package com.quaviro.appconvert;

import android.app.Activity;
import android.content.Context;

import com.rangers.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rangers AppLog conversion events. Events with arguments that aren't a JSON object are dropped.
 */
public class AppConvertSdk {

    private static final AppConvertSdk instance = new AppConvertSdk();

    private Context context;

    public static AppConvertSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    /** Mode 1 is debug, as for Gravity Engine. */
    public void initRangersAppLogSDK(String appId, int mode) {
        AppLog.init(context, appId, mode == 1);
    }

    public void rangersAppTrackEvent(String eventName, String args) {
        try {
            AppLog.onEvent(eventName, new JSONObject(args));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void onEventRegister() {
        AppLog.onEvent("register", new JSONObject());
    }
}
