package com.fenvanix.mobile.parser;

/**
 * The answer of sending a post: whether it was sent.
 */
public class AddMicroPostMessageParser {

    private boolean result;

    public static AddMicroPostMessageParser addMicroPost(String json) {
        AddMicroPostMessageParser parser = new AddMicroPostMessageParser();
        parser.result = ResultJson.result(ResultJson.flat(json));
        return parser;
    }

    public boolean isResult() {
        return result;
    }
}
