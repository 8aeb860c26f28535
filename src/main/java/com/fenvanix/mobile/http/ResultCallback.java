/*
 * A single-method callback that receives one result of type R.
 */
package com.fenvanix.mobile.http;

public interface ResultCallback<R> {
    void onResult(R result);

}
