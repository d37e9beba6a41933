package cn.gravity.android;

import android.content.Context;

/**
 * Stand-in for Gravity Engine's config: the access token and the mode.
 */
public class GEConfig {

    public enum ModeEnum { NORMAL, DEBUG }

    final String accessToken;
    ModeEnum mode = ModeEnum.NORMAL;
    boolean multiProcess;

    private GEConfig(String accessToken) {
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(accessToken);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
