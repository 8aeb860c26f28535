package com.fenvanix.mobile.entity.addmicropost;

public class AddMicroPostL {
    private String body;
    private String linkName;
    private String linkValue;
    private String filedata;
    private String recordId;
    private String targetId;
    private String targetType;
    private String address;
    private double latitude;
    private double longitude;
    private String taskIdOrEventId;

    public String getBody() {
        return body;
    }

    public String getLinkName() {
        return linkName;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getFiledata() {
        return filedata;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTaskIdOrEventId() {
        return taskIdOrEventId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public void setFiledata(String filedata) {
        this.filedata = filedata;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }
}
