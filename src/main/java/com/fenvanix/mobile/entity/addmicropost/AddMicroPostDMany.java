package com.fenvanix.mobile.entity.addmicropost;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "addmicropostdmany")
public class AddMicroPostDMany {
    @Column(column = "body")
    private String body;
    @Column(column = "recordid")
    private String recordId;
    @Column(column = "address")
    private String address;
    @Column(column = "latitude")
    private double latitude;
    @Column(column = "longitude")
    private double longitude;
    @Column(column = "taskidoreventid")
    private String taskIdOrEventId;
    @Column(column = "targetid")
    private String targetId;
    @Column(column = "targettype")
    private String targetType;
    @Column(column = "list")
    private String list;
    @Column(column = "distance")
    private String distance;
    @Column(column = "fileids")
    private String fileIds;
    @Column(column = "feedtype")
    private String feedType;
    @Column(column = "feedid")
    private String feedId;
    @Column(column = "fileinfoid")
    private String fileInfoId;
    @Column(column = "binding")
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

    public void setfeedId(String feedId) {
        this.feedId = feedId;
    }
}
