package cn.gravity.android;

import android.content.Context;

/**
 * Stand-in for Gravity Engine's config: the mode and the multi-process switch.
 */
public class GEConfig {

    public enum ModeEnum { NORMAL, DEBUG }

    ModeEnum mode = ModeEnum.NORMAL;
    boolean multiProcess;

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig();
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public void setMultiProcess(boolean multiProcess) {
        this.multiProcess = multiProcess;
    }
}
