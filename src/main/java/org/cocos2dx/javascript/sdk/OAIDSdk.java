/*
 * Registers the certificate with MdidSdk, asks it for ids, and stores each oaid that onIds
 * delivers in the public oaid field. initContent must come first. oaid holds whatever value the
 * latest onIds call passed.
 */
package org.cocos2dx.javascript.sdk;

import android.app.Activity;
import android.content.Context;

import com.msa.oaid.MdidSdk;
import com.quaviro.sdk.common.LogUtils;

/**
 * The device's OAID from the MSA service, given once the app's certificate is accepted.
 */
public class OAIDSdk implements MdidSdk.IdListener {
    private static final String TAG = "ApiManager";

    private static final OAIDSdk instance = new OAIDSdk();

    private Context context;
    public String oaid;

    public static OAIDSdk getInstance() {
        return instance;
    }

    public void initContent(Activity activity, Context context) {
        this.context = context;
    }

    public void initSdk(String cert) {
        LogUtils.d(TAG, "oaid cert accepted " + MdidSdk.initCert(context, cert));
        // getIds is called even when initCert reports false; that result is only logged.
        MdidSdk.getIds(context, this);
    }

    public void requestPermission() {
        MdidSdk.requestPermission(context, this);
    }

    @Override
    public void onIds(boolean supported, String oaid) {
        LogUtils.d(TAG, "oaid supported " + supported + " " + oaid);
        this.oaid = oaid;
    }
}
