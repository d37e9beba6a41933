package com.chuanglan.shanyan_sdk;

/**
 * Stand-in for the obfuscated parser features of the Shanyan SDK: fastjson's Feature by name.
 */
public enum x1 {
    DisableSpecialKeyDetect
}
