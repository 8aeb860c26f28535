// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (served library needs the Play services
// app, absent here). The device has no Play services app, so it answers SERVICE_MISSING and callers take their
// other (AMap) path; the Google map screens still work on the stand-ins in this package when opened.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
