package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * The members of an opportunity's sales team.
 */
public class SmallGroup {
    public GroupData data;

    public static class GroupData {
        public List<Sgroup> relationData;

        public static class Sgroup {
            public String id;
            public String opportunityid;
            public String userid;
            public String username;
            public String useridccname;
            public String ownerid;
            public String opportunityaccesslevel;
            public String teammemberrole;
            public String createbyid;
            public String createbyname;
            public String createdate;
        }
    }
}
