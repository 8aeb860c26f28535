package com.fenvanix.mobile.entity.addmicropost;

public class AddMicroPostV {
    private String body;
    private String recordId;
    private String targetId;
    private String targetType;
    private String pollOptions;
    private String address;
    private double latitude;
    private double longitude;
    private String taskIdOrEventId;

    public String getBody() {
        return body;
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

    public String getPollOptions() {
        return pollOptions;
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

    public void setPollOptions(String pollOptions) {
        this.pollOptions = pollOptions;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }
}
