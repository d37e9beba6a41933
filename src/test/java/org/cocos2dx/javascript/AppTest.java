/*
 * Checks the glue between the game's script calls and Android. Each test calls ApiManager's static
 * methods directly, then reads the JavaScript sent to the engine through scripts(), along with the
 * toasts, dialogs, logs and started activities that Robolectric records. AppTestBase has already
 * started AppActivity, so PluginHelper's main activity and the app config are in place before any
 * test body runs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaviro.sdk.plugins.bingoui.addons.MySDKSystem;
import com.quaviro.sdklibs.utils.PackageInfo;
import com.quaviro.sdklibs.utils.PluginHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends AppTestBase {

    @Test
    public void startJoinsTheAppToTheEngine() {
        // Starting the activity alone registers it with PluginHelper and logs the loaded plugin's
        // name and version.
        assertSame(activity, PluginHelper.getMainActivity());
        assertTrue(ShadowLog.getLogsForTag("ApiManager").stream().anyMatch(l -> l.msg.equals("plugin bingoui 1.0.0")));
        // Login type 5 has no route, so the callback carries code -1001 with the id given in the
        // call.
        ApiManager.toAuthLogin("{\"loginType\":5}", "cb1");
        assertEquals("loginCallback(\"cb1\", {\"code\":-1001,\"msg\":\"未知登录类型\",\"data\":\"\",\"status\":0})", scripts());
    }

    /**
     * The dialog appears only after the main looper runs. The returned view is the dialog's root
     * layout, whose children the tests read by position: 0 is the message, 1 agrees and 2
     * declines.
     */
    private ViewGroup showPrivacy(String cbid) {
        ApiManager.showPrivacy("{}", cbid);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void privacyAgreementIsAskedUntilAgreed() {
        ViewGroup dialog = showPrivacy("p1");
        assertEquals("Please read and agree to the user agreement and privacy policy before playing.",
                ((TextView) dialog.getChildAt(0)).getText().toString());
        // Declining answers false for this id; the next call shows the dialog again.
        dialog.getChildAt(2).performClick();
        assertEquals("privacyConfirmCallback(\"p1\", false)", scripts());
        showPrivacy("p2").getChildAt(1).performClick();
        assertEquals("privacyConfirmCallback(\"p2\", true)", scripts());
        // Once the user has agreed, a further showPrivacy call answers true at once and opens no
        // new dialog, which is why the latest dialog stays the same.
        Dialog agreed = ShadowDialog.getLatestDialog();
        ApiManager.showPrivacy("{}", "p3");
        assertEquals("privacyConfirmCallback(\"p3\", true)", scripts());
        assertSame(agreed, ShadowDialog.getLatestDialog());
    }

    @Test
    public void floatTipsShowsAToast() {
        ApiManager.floatTips("hello");
        // The toast is posted to the main thread, so it exists only after idle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openStoreReviewsOpensTheStorePage() {
        // The id registered here is the one that receives openStoreReviews's outcome.
        ApiManager.registerCallback("r1");
        ApiManager.openStoreReviews("{}");
        // The store intent is recorded on the application's shadow, not the activity's.
        assertEquals("market://details?id=com.fightingstars.games.ybcr2",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        assertEquals("registerCallback(\"r1\", {\"code\":0,\"msg\":\"\",\"data\":\"\",\"status\":0})", scripts());
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves, so the same call now reports code -1.
        shadowOf(activity.getApplication()).checkActivities(true);
        ApiManager.openStoreReviews("{}");
        assertTrue(scripts().startsWith("registerCallback(\"r1\", {\"code\":-1,"));
    }

    @Test
    public void pluginHelperReadsTheAppConfig() {
        // gameMode is stored as a number. That is why getStringParameter on it throws Error, while
        // getNumberParameter reads it.
        assertEquals(1, PluginHelper.getNumberParameter("gameMode"));
        assertTrue(PluginHelper.getBooleanParameter("bingoui.autoLogin"));
        assertNull(PluginHelper.getMetaValue("nochannel.key"));
        assertFalse(PluginHelper.getBooleanParameter("bingoui.missing", false));
        assertTrue(PluginHelper.getBooleanParameter("missingFlag", true));
        // A missing key gives back the default, here the int 7, even through the string getter.
        assertEquals(7, PluginHelper.getStringParameter("missingNumber", 7));
        assertThrows(Error.class, () -> PluginHelper.getStringParameter("gameMode"));
        // A value set at run time is read back by the same getters as the app config.
        PluginHelper.setMetaValue("test.set", "value");
        assertEquals("value", PluginHelper.getStringParameter("test.set"));
        assertEquals("https://game.example.com/api/", PluginHelper.getUrlParameter("serverUrl"));
        assertEquals("ybcr2", PluginHelper.getStringXMLStringByName("app_name"));
        assertEquals("ybcr2", PluginHelper.toJavaObject("{\"name\":\"ybcr2\"}", PackageInfo.class).name);
    }

    @Test
    public void bridgeCallsReachTheScripts() {
        // Each bridge call becomes one PlatformBridge script with its arguments quoted. The JSON
        // argument's quotes are backslash-escaped inside the string.
        PluginHelper.callBridgeCallback("login", "{\"a\":1}", "onLogin");
        PluginHelper.notifyBridgeHandler("channel", "data");
        assertEquals("PlatformBridge.callBridgeCallback(\"login\", \"{\\\"a\\\":1}\", \"onLogin\")\n"
                + "PlatformBridge.notifyBridgeHandler(\"channel\", \"data\")", scripts());
    }

    @Test
    public void bingouiPluginDescribesItself() {
        // The plugin reports its own name and the type of each parameter it reads.
        PackageInfo info = new MySDKSystem().getPackageInfo();
        assertEquals("bingoui", info.name);
        assertEquals("boolean", info.parameters.get("autoLogin"));
    }
}
