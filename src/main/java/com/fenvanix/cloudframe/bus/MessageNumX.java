package com.fenvanix.cloudframe.bus;

/**
 * Carries the number of unread notices.
 */
public class MessageNumX {

    public int messageNumX;

    public MessageNumX(int messageNumX) {
        this.messageNumX = messageNumX;
    }
}
