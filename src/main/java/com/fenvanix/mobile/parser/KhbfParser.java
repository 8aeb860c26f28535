package com.fenvanix.mobile.parser;

/**
 * The answer of saving a customer visit (客户拜访): whether it was saved.
 */
public class KhbfParser {

    public static boolean getUpResult(String json) {
        return ResultJson.result(ResultJson.flat(json));
    }
}
