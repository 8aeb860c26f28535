// Stand-in for Google Play services' com.google.android.gms.common.api.Result (served library needs the Play services app).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
