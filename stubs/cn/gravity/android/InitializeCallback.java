package cn.gravity.android;

import org.json.JSONObject;

/**
 * Stand-in for Gravity Engine's answer to initialize.
 */
public interface InitializeCallback {

    void onFailed(String result, JSONObject body);

    void onSuccess(JSONObject response, JSONObject body);
}
