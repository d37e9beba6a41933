/*
 * Fills thirdPartyInfo by passing the top-level parameters map of the app info that PluginHelper
 * loads for the activity through u0.n and u0.i. thirdPartyInfo stays null until init has run.
 */
package com.quaviro.androidlibs;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.u0;
import com.quaviro.sdk.plugins.bingoui.model.ThirdPartyInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

/**
 * The app's third-party ids, read from the top-level parameters of app_info.json.
 */
public class NativeInfo {

    private static final NativeInfo instance = new NativeInfo();

    public ThirdPartyInfo thirdPartyInfo;

    public static NativeInfo getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        thirdPartyInfo = u0.i(u0.n(PluginHelper.getAppInfo(activity).parameters), ThirdPartyInfo.class);
    }
}
