package com.fenvanix.cloudframe.net;

/**
 * Codes of the errors raised on the app's side of a request.
 */
public interface ServerStatusCode {

    int CODE_PARSE_BEAN = 1001;
    int CODE_EMPTY = 10002;
    int CODE_PARSE = 10003;
    int CODE_CONNECT = 10005;
}
