package com.bytedance.sdk.open.aweme.authorize.model;

import com.chuanglan.shanyan_sdk.mf;
import com.chuanglan.shanyan_sdk.nf;

/**
 * Stand-in for the Douyin open SDK's authorization request and response.
 */
public class Authorization {

    public static class Request extends mf {
        public String scope;
        public String state;
        /** The caller's activity that gets the answer. */
        public String callerLocalEntry;

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Response extends nf {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
