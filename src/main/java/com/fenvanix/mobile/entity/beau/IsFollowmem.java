package com.fenvanix.mobile.entity.beau;

import java.util.List;

/**
 * The users a person follows (or who follow them).
 */
public class IsFollowmem {
    public List<IsFollowmem.followitem> data;

    /**
     * One followed user; the list is sorted by name (NameComParator).
     */
    public static class followitem {
        public String name;
        public String id;
    }
}
