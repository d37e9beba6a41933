package com.rangers.applog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for Rangers AppLog: there is no Rangers server here. Once started with an app id,
 * each event is logged under the tag "AppLog"; before that nothing is sent.
 */
public class AppLog {
    private static final String TAG = "AppLog";

    private static String appId;

    /** Starts the SDK; an empty app id leaves it stopped. */
    public static void init(Context context, String appId, boolean debug) {
        AppLog.appId = TextUtils.isEmpty(appId) ? null : appId;
        Log.i(TAG, "init " + appId + " debug " + debug);
    }

    public static void onEvent(String event, JSONObject params) {
        if (appId != null) {
            Log.i(TAG, appId + " " + event + " " + params);
        }
    }
}
