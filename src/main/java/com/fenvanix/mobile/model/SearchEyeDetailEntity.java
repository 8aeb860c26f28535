package com.fenvanix.mobile.model;

public class SearchEyeDetailEntity {
    public SearchEyeDetailEntity.SearchEyeDetailChild data;

    public static class SearchEyeDetailChild {
        public String reason;
        public ResultBean result;

        public static class ResultBean {
            public String creditCode;
            public String id;
            public String regNumber;
            public String phoneNumber;
            public String regCapital;
            public String regInstitute;
            public String name;
            public String regLocation;
            public String industry;
            public String approvedTime;
            public String orgApprovedInstitute;
            public String businessScope;
            public String orgNumber;
            public String estiblishTime;
            public String regStatus;
            public String actualCapital;
            public String websiteList;
            public String companyOrgType;
            public String legalPersonName;
        }
    }
}
