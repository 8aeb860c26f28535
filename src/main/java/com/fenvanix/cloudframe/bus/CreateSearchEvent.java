package com.fenvanix.cloudframe.bus;

/**
 * Carries the id and name of a record that was just created from a lookup.
 */
public class CreateSearchEvent {

    public String id;
    public String name;

    public CreateSearchEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
