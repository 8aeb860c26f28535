package com.fenvanix.mobile.entity.addmicropost;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "addmicropostv")
public class AddMicroPostV {
    @Column(column = "body")
    private String body;
    @Column(column = "recordid")
    private String recordId;
    @Column(column = "targetid")
    private String targetId;
    @Column(column = "targettype")
    private String targetType;
    @Column(column = "polloptions")
    private String pollOptions;
    @Column(column = "address")
    private String address;
    @Column(column = "latitude")
    private double latitude;
    @Column(column = "longitude")
    private double longitude;
    @Column(column = "taskidoreventid")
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
