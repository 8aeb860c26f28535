package com.fenvanix.mobile.bean;

/**
 * Response of getMarketseaSpecMem: the members of a high seas pool.
 */
public class HighMemberBean {

    /**
     * A member the selected records may be given to: distributeid is the member's id.
     */
    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
