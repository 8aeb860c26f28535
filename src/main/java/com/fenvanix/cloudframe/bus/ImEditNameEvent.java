package com.fenvanix.cloudframe.bus;

/**
 * Carries the new name of a chat group.
 */
public class ImEditNameEvent {

    public String Groupname;

    public ImEditNameEvent(String groupname) {
        this.Groupname = groupname;
    }
}
