package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for the Douyin open SDK's base request (its obfuscated name kept).
 */
public abstract class mf {

    public abstract int getType();
}
