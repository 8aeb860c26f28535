package com.fenvanix.mobile.entity.addmicropost;

public class AddMicroPostDMany {
    private String body;
    private String recordId;
    private String address;
    private double latitude;
    private double longitude;
    private String taskIdOrEventId;
    private String targetId;
    private String targetType;
    private String list;
    private String distance;
    private String fileIds;
    private String feedType;
    private String fileInfoId;
    private String binding;

    public String getBody() {
        return body;
    }

    public String getRecordId() {
        return recordId;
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

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getList() {
        return list;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTaskIdOrEventId(String taskIdOrEventId) {
        this.taskIdOrEventId = taskIdOrEventId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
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

    public void setBody(String body) {
        this.body = body;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setFileInfoId(String fileInfoId) {
        this.fileInfoId = fileInfoId;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }
}
