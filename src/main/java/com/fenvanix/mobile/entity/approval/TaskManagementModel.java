package com.fenvanix.mobile.entity.approval;

import java.io.Serializable;

public class TaskManagementModel implements Serializable {
    private String objtype;
    private String actor;
    private String objname;
    private String actdate;
    private String objid;
    private String workItemid;

    public String getObjtype() {
        return objtype;
    }

    public String getActor() {
        return actor;
    }

    public String getObjname() {
        return objname;
    }

    public String getActdate() {
        return actdate;
    }

    public String getObjid() {
        return objid;
    }

    public String getWorkItemid() {
        return workItemid;
    }
}
