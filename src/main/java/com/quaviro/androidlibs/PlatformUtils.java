package com.quaviro.androidlibs;

import android.app.Activity;
import android.app.Application;

/**
 * Holds the application and the main activity that the platform helpers run against.
 */
public class PlatformUtils {

    private static final PlatformUtils instance = new PlatformUtils();

    private Application application;
    private Activity activity;

    public static PlatformUtils getInstance() {
        return instance;
    }

    public void initWithApplication(Application application) {
        this.application = application;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
