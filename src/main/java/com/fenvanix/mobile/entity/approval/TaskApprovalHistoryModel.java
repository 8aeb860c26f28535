package com.fenvanix.mobile.entity.approval;

import java.util.List;

public class TaskApprovalHistoryModel {
    private List<Instancehis> instancehis;
    private String stepName;

    public List<Instancehis> getInstancehis() {
        return instancehis;
    }

    public String getStepName() {
        return stepName;
    }

    public static class Instancehis {
        public String stepStatus;
        public String comments;
        public String actualName;
        public String lastModifyDate;
        public String userid;
        public String assigntoName;
        public String stepName;
        public String workitemId;
        public String workItemId;
    }
}
