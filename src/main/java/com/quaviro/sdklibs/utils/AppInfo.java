package com.quaviro.sdklibs.utils;

import java.util.HashMap;

/**
 * The app's config asset app_info.json: top-level parameters and each channel's SDK config.
 */
public class AppInfo {
    public HashMap<String, Object> parameters = new HashMap<>();
    public HashMap<String, SDKConfig> sdks = new HashMap<>();

    public SDKConfig getSDKConfig(String channel) {
        return sdks.get(channel);
    }

    public static class SDKConfig {
        public HashMap<String, Object> parameters = new HashMap<>();
    }
}
