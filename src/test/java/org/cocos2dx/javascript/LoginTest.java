/*
 * Follows each login route from ApiManager.toAuthLogin to the loginCallback script. WeChat and
 * Douyin leave the app by intent and answer later through their entry activities. Shanyan one-key
 * login answers at once from its stub, and bad input is answered with an error code. The answer
 * tests set ApiManager.loginCallbackId themselves because the entry activities reply to whatever
 * id is stored there.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.douyin.douyinapi.DouYinEntryActivity;
import com.quaviro.shanyan.ShanYanSdk;
import com.quaviro.wechat.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void eachLoginTypeTakesItsRoute() {
        ApiManager.toAuthLogin("{\"loginType\":0}", "l0");
        // Type 0 hands off to WeChat by starting an activity in its package.
        assertEquals("com.tencent.mm", nextStartedActivity().getComponent().getPackageName());
        ApiManager.toAuthLogin("{\"loginType\":1}", "l1");
        Intent douyin = nextStartedActivity();
        // The Douyin request carries the configured client key and names DouYinEntryActivity as
        // the activity that should receive the answer.
        assertEquals("awdemo0000000001", douyin.getStringExtra("client_key"));
        assertEquals(DouYinEntryActivity.class.getName(), douyin.getStringExtra("caller_local_entry"));
        ApiManager.toAuthLogin("{\"loginType\":4}", "l4");
        // Type 4 starts nothing and sends no script, so both the intent queue and the script list
        // stay empty.
        assertNull(nextStartedActivity());
        assertEquals("", scripts());
        ApiManager.toAuthLogin("{\"loginType\":3}", "l3");
        // The Shanyan stub builds its token from the app id, here sy000001, plus a random UUID, so
        // only the token's start is matched.
        assertTrue(scripts().matches("loginCallback\\(\"l3\", \\{\"code\":0,\"msg\":\"\",\"data\":\".*\\\\\"token\\\\\":\\\\\"sy000001-.*"));
        ApiManager.toAuthLogin("{}", "bad");
        // With no loginType at all, the route fails with code -1 rather than the unknown-type
        // -1001.
        assertEquals("loginCallback(\"bad\", {\"code\":-1,\"msg\":\"登录失败，授权登录参数异常！\",\"data\":\"\",\"status\":0})", scripts());
    }

    private void douyinAnswers(Intent answer) {
        ApiManager.loginCallbackId = "dy";
        // Creating the entry activity with the answer intent plays the part of the Douyin app
        // delivering its reply.
        Robolectric.buildActivity(DouYinEntryActivity.class, answer).create();
    }

    @Test
    public void douyinAnswerReachesTheEngine() {
        douyinAnswers(new Intent().putExtra("type", 2).putExtra("auth_code", "c1"));
        // A type-2 answer with an auth code becomes code 0, with the code as token and uid and
        // userName left empty.
        assertEquals("loginCallback(\"dy\", {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"uid\\\":\\\"\\\",\\\"userName\\\":\\\"\\\",\\\"token\\\":\\\"c1\\\"}\",\"status\":0})", scripts());
        douyinAnswers(new Intent().putExtra("type", 2).putExtra("error_code", -2).putExtra("error_msg", "cancelled"));
        // A non-zero error_code becomes code -1, carrying Douyin's error message.
        assertEquals("loginCallback(\"dy\", {\"code\":-1,\"msg\":\"cancelled\",\"data\":\"\",\"status\":0})", scripts());
        // An intent without type 2 goes to the error path, which sends no script and shows a toast
        // instead.
        douyinAnswers(new Intent());
        assertEquals("", scripts());
        assertEquals("intent出错啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatLoginAnswerReachesTheEngine() {
        ApiManager.loginCallbackId = "wx";
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        // The entry activity finishes itself once it has handed on the answer.
        assertTrue(entry.isFinishing());
        assertEquals("loginCallback(\"wx\", {\"code\":0,\"msg\":\"\",\"data\":\"{\\\"uid\\\":\\\"\\\",\\\"userName\\\":\\\"\\\",\\\"token\\\":\\\"wxcode\\\"}\",\"status\":0})", scripts());
        // The same Resp object is reused, and setting a cancel code turns the answer into code -1
        // with errStr as the message.
        resp.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = "cancelled";
        entry.onResp(resp);
        assertEquals("loginCallback(\"wx\", {\"code\":-1,\"msg\":\"cancelled\",\"data\":\"\",\"status\":0})", scripts());
    }

    @Test
    public void shanyanNeedsAnAppId() {
        // An empty app id leaves Shanyan uninitialized, so third-party OAuth is reported
        // unsupported and type 3 fails with the stub's message.
        ShanYanSdk.getInstance().init("", false);
        assertFalse(ApiManager.isSupportThirdOauth());
        ApiManager.toAuthLogin("{\"loginType\":3}", "s");
        assertEquals("loginCallback(\"s\", {\"code\":-1,\"msg\":\"not initialized\",\"data\":\"\",\"status\":0})", scripts());
        // Initializing again with an id turns support back on.
        ShanYanSdk.getInstance().init("sy2", false);
        assertTrue(ApiManager.isSupportThirdOauth());
    }

    @Test
    public void ttGameNeedsItsAppId() {
        assertTrue(ApiManager.isSupportTTGame());
        // An empty ttGameAppId is enough to turn TT game support off.
        NativeInfo.getInstance().thirdPartyInfo.ttGameAppId = "";
        assertFalse(ApiManager.isSupportTTGame());
    }
}
