package com.fenvanix.cloudframe.bus;

/**
 * An event that carries a result flag and a message.
 */
public class BaseEvent {

    protected boolean ok;
    protected String message;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public boolean isError() {
        return !ok;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
