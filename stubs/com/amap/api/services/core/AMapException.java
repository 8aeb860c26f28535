// Stand-in for the AMap search SDK' com.amap.api.services.core.AMapException (served jar needs the vendor's search servers): a failed search.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
    public static final int CODE_AMAP_CLIENT_INVALID_PARAMETER = 1901;

    public AMapException(String message, int errorCode) {
        super(message + " (" + errorCode + ")");
    }

}
