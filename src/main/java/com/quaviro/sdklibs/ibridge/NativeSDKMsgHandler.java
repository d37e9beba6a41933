package com.quaviro.sdklibs.ibridge;

/**
 * A host-side handler of the SDK's bridge messages, kept by IPlatformBridge.setMsgBridgeHandler.
 */
public interface NativeSDKMsgHandler {
}
