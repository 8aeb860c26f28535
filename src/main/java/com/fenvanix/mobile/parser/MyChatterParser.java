package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.MyChatterMessage;

/**
 * The answer of a post list: result, the posts and the time of the last one.
 */
public class MyChatterParser {

    public static MyChatterMessage getMyChatter(String json) {
        return ResultJson.parse(json, MyChatterMessage.class);
    }
}
