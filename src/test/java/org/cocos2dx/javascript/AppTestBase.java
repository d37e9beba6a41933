package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as Android would and lets a test read what reached the engine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected AppActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ApiManager.initThirdSdk(".7");
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
    }

    /** The scripts that reached the engine since the last call, joined by new lines. */
    protected String scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        String scripts = String.join("\n", Cocos2dxJavascriptJavaBridge.evaluated);
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        return scripts;
    }

    protected Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
