package com.quaviro.isdkplugin.sdksystem;

import com.quaviro.isdkplugin.channelplugin.ChannelPlugin;
import com.quaviro.sdklibs.utils.PackageInfo;

/**
 * A plugin that a channel plugin creates and starts.
 */
public abstract class SDKSystemBase {

    public abstract void init(ChannelPlugin channelPlugin);

    public abstract PackageInfo getPackageInfo();
}
