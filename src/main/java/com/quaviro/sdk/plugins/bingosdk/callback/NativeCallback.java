/*
 * Receives the outcome of a native call. ResultInfo is an immutable code, msg, data and status
 * that getResultJsonStr writes as one JSON object.
 */
package com.quaviro.sdk.plugins.bingosdk.callback;

import org.json.JSONException;
import org.json.JSONObject;

public interface NativeCallback {

    void onResult(ResultInfo resultInfo);

    class ResultInfo {
        private final int code;
        private final String msg;
        private final String data;
        private final int status;

        public ResultInfo(int code, String msg, String data, int status) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.status = status;
        }

        public int getCode() {
            return code;
        }

        public String getResultJsonStr() {
            try {
                // Code 0, msg "", data "x" and status 0 give
                // {"code":0,"msg":"","data":"x","status":0}. A null msg or data drops that key,
                // because JSONObject.put with null removes it.
                return new JSONObject().put("code", code).put("msg", msg).put("data", data).put("status", status).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
