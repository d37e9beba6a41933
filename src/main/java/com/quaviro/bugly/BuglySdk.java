/*
 * Starts Bugly crash reporting for the context set by initContent and forwards custom exceptions
 * straight to CrashReport. initSDK must follow initContent and come before postException. It
 * throws NameNotFoundException if the package info can't be read.
 */
package com.quaviro.bugly;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * Bugly crash reports. The app version reported is the app's versionName with the append
 * version added.
 */
public class BuglySdk {

    private static final BuglySdk instance = new BuglySdk();

    private Context context;

    public static BuglySdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    public void initSDK(String appId, String appendVersion) throws PackageManager.NameNotFoundException {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        // This is plain concatenation with no separator: versionName 1.0.0 and appendVersion .7
        // give 1.0.0.7.
        strategy.setAppVersion(versionName + appendVersion);
        // The false argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(context, appId, false, strategy);
    }

    public void postException(int category, String tag, String desc, String stack, Map<String, String> extras) {
        CrashReport.postException(category, tag, desc, stack, extras);
    }
}
