package com.fenvanix.mobile.parser;

/**
 * The answer of sending a comment: whether it was sent.
 */
public class AddMicroCommentParser {

    private boolean result;

    public static AddMicroCommentParser addmicrocommnet(String json) {
        AddMicroCommentParser parser = new AddMicroCommentParser();
        parser.result = ResultJson.result(ResultJson.flat(json));
        return parser;
    }

    public boolean isResult() {
        return result;
    }
}
