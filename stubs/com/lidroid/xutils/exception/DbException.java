// Stand-in for xUtils 2's com.lidroid.xutils.exception.DbException (not served): a failed database operation.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
