package com.fenvanix.cloudframe.bus;

/**
 * Hands a result string (and a message) back to the page that waits for it.
 */
public class SendData {

    public String data;
    public String message;
}
