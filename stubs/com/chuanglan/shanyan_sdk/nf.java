package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for the Douyin open SDK's base response (its obfuscated name kept).
 */
public abstract class nf {
    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
