package com.fenvanix.mobile.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Whether the device is in mainland China, where maps use the GCJ-02 datum: by the SIM's or the
 * network's country, else by the system locale.
 */
public class DeviceUtils {

    public static boolean isChineseDevice(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = null;
        if (tm != null) {
            iso = tm.getSimCountryIso();
            if (TextUtils.isEmpty(iso)) {
                iso = tm.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(iso)) {
            iso = Locale.getDefault().getCountry();
        }
        return "cn".equalsIgnoreCase(iso);
    }
}
