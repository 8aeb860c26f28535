package com.fenvanix.mobile.entity;

public class EventTaskEntity {
    private String eventpicture;
    private String remark;
    private String whoid;
    private String relateid;
    private String belongtoid;
    private String belongtoidccname;
    private String ownerid;
    private String istask;
    private String whoobj;
    private String relateobj;
    private String subject;
    private String isemailnotification;
    private String isremider;
    private String type;
    private String name;
    private String iscompleted;
    private String status;
    private String begintime;
    private String endtime;
    private String expiredate;
    private String position;

    public String getEventpicture() {
        return eventpicture;
    }

    public String getRemark() {
        return remark;
    }

    public String getWhoid() {
        return whoid;
    }

    public String getRelateid() {
        return relateid;
    }

    public void setBelongtoid(String belongtoid) {
        this.belongtoid = belongtoid;
    }

    public void setBelongtoidccname(String belongtoidccname) {
        this.belongtoidccname = belongtoidccname;
    }

    public void setOwnerid(String ownerid) {
        this.ownerid = ownerid;
    }

    public void setIstask(String istask) {
        this.istask = istask;
    }

    public void setWhoid(String whoid) {
        this.whoid = whoid;
    }

    public void setWhoobj(String whoobj) {
        this.whoobj = whoobj;
    }

    public void setRelateid(String relateid) {
        this.relateid = relateid;
    }

    public void setRelateobj(String relateobj) {
        this.relateobj = relateobj;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setIsemailnotification(String isemailnotification) {
        this.isemailnotification = isemailnotification;
    }

    public void setIsremider(String isremider) {
        this.isremider = isremider;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIscompleted(String iscompleted) {
        this.iscompleted = iscompleted;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEventpicture(String eventpicture) {
        this.eventpicture = eventpicture;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setExpiredate(String expiredate) {
        this.expiredate = expiredate;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
