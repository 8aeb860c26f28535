package com.fenvanix.mobile.entity.file;

import java.util.Collection;
import java.util.List;

public class FileSearchShareEntity {
    public boolean result;
    public DataBean data;

    public static class DataBean {
        public List<FileSearchShareEntity.DataBean.PersonItem> listPerson;
        public List<FileSearchShareEntity.DataBean.TeamItem> listTeam;

        public static class TeamItem {
            public String name;
            public String id;
        }

        public static class PersonItem {
            public String name;
            public String id;
        }
    }
}
