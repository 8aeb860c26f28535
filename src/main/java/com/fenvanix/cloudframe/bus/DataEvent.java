package com.fenvanix.cloudframe.bus;

/**
 * An event with a payload of type T.
 */
public class DataEvent<T> extends BaseEvent implements IDataEvent<T> {

    protected T data;
    protected String returnType;

    @Override
    public T getData() {
        return data;
    }

    @Override
    public void setData(T data) {
        this.data = data;
    }

    @Override
    public void setreturnType(String returnType) {
        this.returnType = returnType;
    }

    @Override
    public String getreturnType() {
        return returnType;
    }
}
