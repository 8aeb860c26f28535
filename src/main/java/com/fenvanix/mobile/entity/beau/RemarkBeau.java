package com.fenvanix.mobile.entity.beau;

public class RemarkBeau {

    public static class DataBean {
        private String relatedname;
        private String name;
        private String description;
        private String createby;
        private String lastmodifyby;
        private String createbyid;
        private String lastmodifybyid;

        public String getRelatedname() {
            return relatedname;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getCreateby() {
            return createby;
        }

        public String getLastmodifyby() {
            return lastmodifyby;
        }

        public String getCreatebyid() {
            return createbyid;
        }

        public String getLastmodifybyid() {
            return lastmodifybyid;
        }
    }
}
