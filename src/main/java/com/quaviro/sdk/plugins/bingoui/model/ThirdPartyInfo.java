/*
 * Plain holder of third-party ids and settings that NativeInfo.init fills, with one read-only
 * getter per field.
 */
package com.quaviro.sdk.plugins.bingoui.model;

/**
 * Ids of the third-party services, as app_info.json's top-level parameters name them.
 */
public class ThirdPartyInfo {
    public String appIdWX;
    public String appIdTT;
    public String ttGameAppId;
    public String adAppId;
    public String adAppKey;
    public String appIdBugly;
    /**
     * gameMode is the only primitive field, so it reads 0 when unset, where each String field
     * reads null.
     */
    public int gameMode;
    public String gravityAccessToken;
    public String rangersAppId;
    public String shanyanOauthAppId;

    public String getAppIdWX() {
        return appIdWX;
    }

    public String getAppIdTT() {
        return appIdTT;
    }

    public String getTtGameAppId() {
        return ttGameAppId;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdAppKey() {
        return adAppKey;
    }

    public String getAppIdBugly() {
        return appIdBugly;
    }

    public int getGameMode() {
        return gameMode;
    }

    public String getGravityAccessToken() {
        return gravityAccessToken;
    }

    public String getRangersAppId() {
        return rangersAppId;
    }

    public String getShanyanOauthAppId() {
        return shanyanOauthAppId;
    }
}
