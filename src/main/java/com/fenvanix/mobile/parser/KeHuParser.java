package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.KeHuMessage;

/**
 * The answer of an account search: how many match and the accounts.
 */
public class KeHuParser {

    public static KeHuMessage getKeHu(String json) {
        return ResultJson.parse(json, KeHuMessage.class);
    }
}
