// Stand-in for Google Play services' com.google.android.gms.common.api.Api (served library needs the Play services app): names an
// API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
    public Api(String name) {
    }
}
