package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.hg;

/**
 * Stand-in for the Douyin open SDK's API factory (its obfuscated name kept): b keeps the client
 * key, a makes the API for an activity.
 */
public class d {

    public static String clientKey;

    public static void b(String clientKey) {
        d.clientKey = clientKey;
    }

    public static hg a(Activity activity) {
        return new hg(activity);
    }
}
