package com.msa.oaid;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import java.util.UUID;

/**
 * Stand-in for the MSA OAID device service: the app's certificate must parse as an X.509
 * certificate before the ids are given; the OAID is derived from the device's Android id.
 */
public class MdidSdk {

    public interface IdListener {
        void onIds(boolean supported, String oaid);
    }

    private static boolean certified;

    public static boolean initCert(Context context, String certPem) {
        try {
            CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certPem.getBytes(StandardCharsets.UTF_8)));
            certified = true;
        } catch (CertificateException e) {
            certified = false;
        }
        return certified;
    }

    public static void getIds(Context context, IdListener listener) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        listener.onIds(certified, certified ? UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes(StandardCharsets.UTF_8)).toString() : null);
    }

    /** The user grants the id here at once, as the system's dialog would. */
    public static void requestPermission(Context context, IdListener listener) {
        getIds(context, listener);
    }
}
