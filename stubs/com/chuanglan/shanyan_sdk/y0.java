package com.chuanglan.shanyan_sdk;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the obfuscated JSON object of the Shanyan SDK: wraps fastjson's JSONObject.
 */
public class y0 extends u0 {

    final JSONObject object;

    y0(JSONObject object) {
        this.object = object;
    }

    public String b() {
        return object.toJSONString();
    }
}
