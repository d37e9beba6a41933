/*
 * Robolectric tests that drive ApiManager's rewarded video, Gravity, Rangers, OAID and Bugly
 * calls. They check the script strings scripts() returns and the debug logs ShadowLog captures.
 * Each test reads output just after the calls it checks.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.quaviro.appconvert.AppConvertSdk;
import com.tencent.bugly.crashreport.CrashReport;

import org.cocos2dx.javascript.sdk.OAIDSdk;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class AdsAnalyticsTest extends AppTestBase {

    /**
     * Joins one tag's messages with newlines and then clears every captured log, so a first call
     * discards output from earlier steps.
     */
    private static String logs(String tag) {
        String logs = ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
        ShadowLog.clear();
        return logs;
    }

    /**
     * Expected script for a successful event with callback id ad: code 0, empty msg, the event
     * name as data and status 0.
     */
    private static String ad(String event) {
        return "rewardedVideoAdCallback(\"ad\", {\"code\":0,\"msg\":\"\",\"data\":\"" + event + "\",\"status\":0})";
    }

    @Test
    public void rewardedVideoRunsFromCreateToClose() {
        ApiManager.createRewardedVideoAd("{\"alignType\":0,\"adUnitId\":\"b1\"}", "ad");
        ApiManager.showRewardedVideoAd();
        // Showing before any load is expected to give playFailed.
        assertEquals("rewardedVideoAdCallback(\"ad\", {\"code\":-1,\"msg\":\"ad not ready\",\"data\":\"playFailed\",\"status\":0})", scripts());
        ApiManager.loadRewardedVideoAd();
        ApiManager.showRewardedVideoAd();
        // One load and one show are expected to give the full successful sequence in this order.
        assertEquals(String.join("\n", ad("loaded"), ad("playStart"), ad("reward"), ad("playEnd"), ad("closed")), scripts());
        ApiManager.clearRewardVideoAd();
        ApiManager.loadRewardedVideoAd();
        // After clearing, load is expected to report loadFailed with ad not created.
        assertEquals("rewardedVideoAdCallback(\"ad\", {\"code\":-1,\"msg\":\"ad not created\",\"data\":\"loadFailed\",\"status\":0})", scripts());
        ApiManager.createRewardedVideoAd("{}", "ad");
        // Creating from an empty object is expected to answer code -1 with empty msg and data.
        assertEquals("rewardedVideoAdCallback(\"ad\", {\"code\":-1,\"msg\":\"\",\"data\":\"\",\"status\":0})", scripts());
    }

    @Test
    public void gravityInitializeAnswersAndRegisters() {
        logs("AppLog");
        ApiManager.initializeGravityEngine("{\"clientId\":\"c1\",\"userName\":\"u\",\"channel\":\"ch\",\"enableSync\":false}", "g");
        assertEquals("gravityEngineInitializeCallback(\"g\", {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"client_id\\\":\\\"c1\\\",\\\"user_name\\\":\\\"u\\\",\\\"channel\\\":\\\"ch\\\"}\",\"status\":0})", scripts());
        // A successful init also logs a register event with an empty object under AppLog.
        assertEquals("100001 register {}", logs("AppLog"));
        ApiManager.initializeGravityEngine("{\"clientId\":\"\",\"userName\":\"u\",\"channel\":\"ch\",\"enableSync\":false}", "g");
        assertEquals("gravityEngineInitializeCallback(\"g\", {\"code\":-1,\"msg\":\"client id is empty\",\"data\":\"\",\"status\":0})", scripts());
        ApiManager.initializeGravityEngine("{}", "g");
        // With clientId missing, the answer is code -1001 with the JSON exception message.
        assertEquals("gravityEngineInitializeCallback(\"g\", {\"code\":-1001,\"msg\":\"No value for clientId\",\"data\":\"\",\"status\":0})", scripts());
    }

    @Test
    public void gravityTracksKnownEventsWithAllTheirKeys() {
        logs("GravityEngine");
        ApiManager.gravityEngineTrackEvent("Purchase", "{\"pay_amount\":6,\"pay_type\":\"CNY\",\"order_id\":\"o1\",\"pay_reason\":\"gems\",\"pay_method\":\"wechat\"}");
        ApiManager.gravityEngineTrackEvent("AdClick", "{\"ad_union_type\":\"taku\"}");
        ApiManager.gravityEngineTrackEvent("Unknown", "{}");
        // Only Purchase logs, as Pay with its five values in key order; AdClick and Unknown log
        // nothing.
        assertEquals("Pay [6, CNY, o1, gems, wechat]", logs("GravityEngine"));
    }

    @Test
    public void rangersSendsOnlyOnceStarted() {
        logs("AppLog");
        AppConvertSdk.getInstance().initRangersAppLogSDK("", 0);
        ApiManager.rangersAppTrackEvent("level", "{\"n\":1}");
        // With an empty app id, only the init line is logged and the event is not.
        assertEquals("init  debug false", logs("AppLog"));
        AppConvertSdk.getInstance().initRangersAppLogSDK("7", 0);
        ApiManager.rangersAppTrackEvent("level", "{\"n\":2}");
        // With app id 7, the event's name and arguments follow the init line.
        assertEquals("init 7 debug false\n7 level {\"n\":2}", logs("AppLog"));
    }

    @Test
    public void oaidNeedsAValidCertificate() {
        assertNotNull(OAIDSdk.getInstance().oaid);
        OAIDSdk.getInstance().initSdk("not a certificate");
        // An invalid certificate leaves oaid null, and requesting permission doesn't change that.
        assertNull(OAIDSdk.getInstance().oaid);
        ApiManager.requestOaidPermission();
        assertNull(OAIDSdk.getInstance().oaid);
    }

    @Test
    public void buglyReportsTheAppendedVersion() {
        // The reported version has the appended form that BuglySdk.initSDK builds.
        assertEquals("1.0.0.7", CrashReport.getAppVer());
        ApiManager.postException("tag", "desc", "stack");
    }
}
