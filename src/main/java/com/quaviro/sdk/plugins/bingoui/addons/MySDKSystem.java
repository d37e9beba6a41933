/*
 * Describes the bingoui package to the SDK system by converting a fixed JSON literal into a
 * PackageInfo on first request and reusing it afterwards.
 */
package com.quaviro.sdk.plugins.bingoui.addons;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.isdkplugin.sdksystem.SDKSystemBase;
import com.quaviro.sdklibs.utils.PackageInfo;
import com.chuanglan.shanyan_sdk.u0;

public class MySDKSystem extends SDKSystemBase{
    PackageInfo info;

    @Override
    public void init(ChannelPlugin channelPlugin) {

    }

    @Override
    public PackageInfo getPackageInfo() {
        if(info == null){
            // The literal names privacy_def, privacy_zh-CN and autoLogin with their value types.
            info = u0.i("{\"name\":\"bingoui\",\"version\":\"1.0.0\",\"registers\":null,\"parameters\":{\"privacy_def\":\"string\",\"privacy_zh-CN\":\"string\",\"autoLogin\":\"boolean\"}}",PackageInfo.class);
        }

        return info;
    }
}
