package com.fenvanix.mobile.parser;

/**
 * The "returnCode" of an answer ("-2": the login has expired); "" when it has none.
 */
public class ReturnCodeParser {

    public static String getReturnCode(String json) {
        String code = ResultJson.text(ResultJson.flat(json), "returnCode");
        return code == null ? "" : code;
    }
}
