package com.fenvanix.cloudframe.net;

/**
 * A failed request: an error code and the message to show.
 */
public class ErrorInfo implements ServerStatusCode {

    private final int errorCode;
    private final String errorMessage;

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The error with the standard message of the code. */
    public static ErrorInfo get(int errorCode) {
        return new ErrorInfo(errorCode, messageOf(errorCode));
    }

    /** The error with the given message, or the standard one when it is empty. */
    public static ErrorInfo get(int errorCode, String errorMessage) {
        if (errorMessage == null || errorMessage.length() == 0) {
            return get(errorCode);
        }
        return new ErrorInfo(errorCode, errorMessage);
    }

    private static String messageOf(int errorCode) {
        switch (errorCode) {
            case CODE_PARSE_BEAN:
            case CODE_PARSE:
                return "解析失败";
            case CODE_EMPTY:
                return "返回数据为空！";
            case CODE_CONNECT:
                return "服务器连接出错，请检查网络!";
            default:
                return "操作失败...";
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
