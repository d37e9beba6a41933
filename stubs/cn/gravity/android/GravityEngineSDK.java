/*
 * initialize calls back synchronously inside the call, echoing the request body; a JSON error also
 * goes to onFailed, with a null body.
 */
package cn.gravity.android;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * Stand-in for Gravity Engine: there is no Gravity server here. Each tracked event is logged
 * under the tag "GravityEngine" with its values; initialize registers the user, or fails when
 * the client id is empty.
 */
public class GravityEngineSDK {
    private static final String TAG = "GravityEngine";

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        Log.i(TAG, "start mode " + config.mode + " multiProcess " + config.multiProcess);
        return new GravityEngineSDK();
    }

    private void track(String event, Object... values) {
        Log.i(TAG, event + " " + Arrays.toString(values));
    }

    public void trackAdShowEvent(String adUnionType, String adUnitId, String adSourceId, String adUnitFormat,
                                 String networkFirmId, float adSourcePrice) {
        track("AdShow", adUnionType, adUnitId, adSourceId, adUnitFormat, networkFirmId, adSourcePrice);
    }

    public void trackAdPlayEndEvent(String adUnionType, String adUnitId, String adSourceId, String adUnitFormat,
                                    String networkFirmId, float adSourcePrice, int playDuration, boolean isPlayOver) {
        track("AdPlayEnd", adUnionType, adUnitId, adSourceId, adUnitFormat, networkFirmId, adSourcePrice,
                playDuration, isPlayOver);
    }

    public void trackPayEvent(int payAmount, String payType, String orderId, String payReason, String payMethod) {
        track("Pay", payAmount, payType, orderId, payReason, payMethod);
    }

    public void trackRegisterEvent() {
        track("Register");
    }

    public void initialize(String accessToken, String clientId, String userName, String channel,
                           InitializeCallback callback, boolean enableSync) {
        try {
            JSONObject body = new JSONObject().put("access_token", accessToken).put("client_id", clientId)
                    .put("user_name", userName).put("channel", channel).put("enable_sync", enableSync);
            if (TextUtils.isEmpty(clientId)) {
                callback.onFailed("client id is empty", body);
            } else {
                callback.onSuccess(new JSONObject().put("client_id", clientId).put("user_name", userName)
                        .put("channel", channel), body);
            }
        } catch (JSONException e) {
            callback.onFailed(e.getMessage(), null);
        }
    }
}
