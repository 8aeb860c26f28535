package com.fenvanix.cloudframe.model.param;

/**
 * Request values sent as JSON.
 */
public class PushRegisterParam {

    public String appType;
    public String ccuserId;
    public String channelId;
    public String deviceUserId;
    public String deviceType;
    public String orgId;
    public String groupTags;
    public String sourceFrom;
}
