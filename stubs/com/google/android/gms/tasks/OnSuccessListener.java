// Stand-in for Google Play services' com.google.android.gms.tasks.OnSuccessListener (served library needs Play services' basement).
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
