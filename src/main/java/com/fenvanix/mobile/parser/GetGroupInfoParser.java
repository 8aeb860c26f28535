package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.group.GetGroupInfoMessage;

/**
 * The answer of the group list: result and the groups.
 */
public class GetGroupInfoParser {

    public static GetGroupInfoMessage getGroupInfo(String json) {
        return ResultJson.parse(json, GetGroupInfoMessage.class);
    }
}
