package com.chuanglan.shanyan_sdk;

import android.content.Intent;

/**
 * Stand-in for the Douyin open SDK's event handler (its obfuscated name kept).
 */
public interface kf {

    void onReq(mf req);

    void onResp(nf resp);

    void onErrorIntent(Intent intent);
}
