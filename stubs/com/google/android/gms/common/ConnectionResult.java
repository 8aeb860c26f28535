// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (served library needs the Play services app,
// absent here): the outcome of connecting to Play services.
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
