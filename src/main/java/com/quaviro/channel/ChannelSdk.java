/*
 * On initContent, creates a new MySDKSystem, hands this plugin to its init, and logs the system's
 * package name and version under the ApiManager tag. A second initContent replaces the earlier
 * system with a fresh one.
 */
package com.quaviro.channel;

import android.app.Activity;
import android.content.Context;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.plugins.bingoui.addons.MySDKSystem;
import com.quaviro.sdklibs.utils.PackageInfo;

/**
 * The channel's plugin: it creates and starts the bingoui plugin.
 */
public class ChannelSdk implements ChannelPlugin {
    private static final String TAG = "ApiManager";

    private static final ChannelSdk instance = new ChannelSdk();

    private MySDKSystem sdkSystem;

    public static ChannelSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        sdkSystem = new MySDKSystem();
        sdkSystem.init(this);
        PackageInfo packageInfo = sdkSystem.getPackageInfo();
        LogUtils.d(TAG, "plugin " + packageInfo.name + " " + packageInfo.version);
    }
}
