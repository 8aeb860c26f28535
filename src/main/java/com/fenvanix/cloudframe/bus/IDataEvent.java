package com.fenvanix.cloudframe.bus;

/**
 * An event that a request fills with its result before posting it.
 */
public interface IDataEvent<T> {

    void setData(T data);

    T getData();

    void setOk(boolean ok);

    boolean isOk();

    void setMessage(String message);

    String getMessage();

    void setreturnType(String returnType);

    String getreturnType();
}
