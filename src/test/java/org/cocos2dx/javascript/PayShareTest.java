/*
 * Drives ApiManager.requestPay through each pay type and the share call through WeChat. It then
 * plays WeChat's answers back through the entry activities to check the payCallback and
 * shareAppCallback scripts. A pay request is an outer JSON object whose pay_extra is itself a JSON
 * string holding pay_type.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.quaviro.wechat.wxapi.WXEntryActivity;
import com.quaviro.wechat.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PayShareTest extends AppTestBase {

    /**
     * For example, pay("\"\"", 3) gives {"pay_params":"","pay_extra":"{\"pay_type\":3}"}, so the
     * pay type is read from a nested JSON string.
     */
    private static String pay(String payParams, int payType) {
        return "{\"pay_params\":" + payParams + ",\"pay_extra\":\"{\\\"pay_type\\\":" + payType + "}\"}";
    }

    @Test
    public void eachPayTypeTakesItsRoute() throws Exception {
        // Installs a package named com.tencent.mm with pay-entry metadata. After that, type 8 with
        // a full set of WeChat pay fields starts an activity in that package.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = wechat.packageName;
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "WXPayEntry");
        shadowOf(activity.getPackageManager()).installPackage(wechat);
        ApiManager.requestPay(pay("\"{\\\"appid\\\":\\\"wx1\\\",\\\"partnerid\\\":\\\"p\\\",\\\"prepayid\\\":\\\"pp\\\","
                + "\\\"package\\\":\\\"Sign=WXPay\\\",\\\"noncestr\\\":\\\"n\\\",\\\"timestamp\\\":\\\"1\\\",\\\"sign\\\":\\\"s\\\"}\"", 8), "w");
        assertEquals("com.tencent.mm", nextStartedActivity().getComponent().getPackageName());
        ApiManager.requestPay(pay("\"{}\"", 8), "w");
        // Missing WeChat fields fail with code -1, and the JSON parser's own message becomes msg.
        assertEquals("payCallback(\"w\", {\"code\":-1,\"msg\":\"No value for appid\",\"data\":\"\",\"status\":0})", scripts());
        ApiManager.requestPay(pay("\"app_id=1&biz_content=x\"", 12), "n");
        // Type 12 starts no activity.
        assertNull(nextStartedActivity());
        ApiManager.requestPay(pay("\"\"", 3), "u");
        assertEquals("payCallback(\"u\", {\"code\":-1001,\"msg\":\"未知支付类型\",\"data\":\"\",\"status\":0})", scripts());
        // Without pay_extra the pay type cannot be read, so the request fails before any route is
        // chosen.
        ApiManager.requestPay("{}", "bad");
        assertEquals("payCallback(\"bad\", {\"code\":-1,\"msg\":\"No value for pay_extra\",\"data\":\"\",\"status\":0})", scripts());
        ApiManager.requestPay(pay("\"app_id=1&biz_content=x\"", 10), "a");
        String answer = "";
        // Type 10 answers asynchronously, so this polls for up to 50 × 100 ms, about five seconds.
        // Only the start of the answer is asserted, because the message is not fixed.
        for (int i = 0; i < 50 && answer.isEmpty(); i++) {
            Thread.sleep(100);
            answer = scripts();
        }
        assertTrue(answer, answer.startsWith("payCallback(\"a\", {\"code\":-1,\"msg\":\""));
    }

    @Test
    public void wechatPayAnswerReachesTheEngine() {
        ApiManager.payCallbackId = "wp";
        PayResp resp = new PayResp();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        // A fresh PayResp has errCode 0, which becomes code 0.
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        resp.errCode = PayResp.ErrCode.ERR_COMM;
        resp.errStr = "failed";
        entry.onResp(resp);
        // Both answers are read in one scripts() call, so they arrive joined by a newline in
        // order.
        assertEquals("payCallback(\"wp\", {\"code\":0,\"msg\":\"\",\"data\":\"\",\"status\":0})\n"
                + "payCallback(\"wp\", {\"code\":-1,\"msg\":\"failed\",\"data\":\"\",\"status\":0})", scripts());
    }

    @Test
    public void shareGoesToWechatAndItsAnswerToTheEngine() {
        ApiManager.shareAppMessageFromUrl("{\"platform\":1,\"url\":\"https://a\"}", "s");
        // With platform 1 the share starts nothing; without a platform it goes to WeChat.
        assertNull(nextStartedActivity());
        ApiManager.shareAppMessageFromUrl("{\"title\":\"t\",\"url\":\"https://a\"}", "s");
        assertEquals("com.tencent.mm", nextStartedActivity().getComponent().getPackageName());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // A share answer through WXEntryActivity reaches shareAppCallback under the id given to
        // the share call.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        assertEquals("shareAppCallback(\"s\", {\"code\":0,\"msg\":\"\",\"data\":\"\",\"status\":0})", scripts());
    }
}
