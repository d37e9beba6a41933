/*
 * q works only on a y0, which it casts to read the wrapped object.
 */
package com.chuanglan.shanyan_sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * Stand-in for the obfuscated JSON facade bundled in the Shanyan SDK: each call hands on to
 * fastjson.
 */
public abstract class u0 {

    public static <T> T i(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T j(String text, Class<T> clazz, x1... features) {
        Feature[] parserFeatures = new Feature[features.length];
        for (int k = 0; k < features.length; k++) {
            parserFeatures[k] = Feature.valueOf(features[k].name());
        }
        return JSON.parseObject(text, clazz, parserFeatures);
    }

    public static y0 h(String text) {
        return new y0(JSON.parseObject(text));
    }

    public static String n(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T q(u0 json, Class<T> clazz) {
        return ((y0) json).object.toJavaObject(clazz);
    }
}
