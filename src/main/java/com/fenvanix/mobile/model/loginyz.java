package com.fenvanix.mobile.model;

/**
 * Content of a scanned login QR code: the session uuid and the host it belongs to.
 */
public class loginyz {
    public String uuid;
    public String hostName;
}
