package cn.gravity.android.oaid;

/**
 * Stand-in for Gravity Engine's OAID helper: keeps the OAID certificate it is given.
 */
public class OaidHelper {

    public static String oaidCertStr;

    public static void setOaidCertStr(String certStr) {
        oaidCertStr = certStr;
    }
}
