package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of options: related objects, states or to-do items, depending on the query.
 */
public class NewTaskBean {
    public boolean result;
    public List<mDlist> data;

    /**
     * One option. Lists of them travel through Intents, so it is Serializable.
     */
    public static class mDlist implements Serializable {
        public String id;
        public String name;
        public String label;
        public String value;
        public String deflangval;
        public String labelname;
        public String objid;
        public String prefix;
        public String codekey;
        public String codevalue;
    }
}
