/*
 * Turns the typed result of a GenericsRequest into a bus event. The caller sets an IDataEvent
 * first. Each success or failure fills that same event object and posts it on the default
 * EventBus. With no event set, both outcomes are dropped.
 */
package com.fenvanix.cloudframe.net.async;

import android.text.TextUtils;

import com.fenvanix.cloudframe.bus.IDataEvent;
import com.fenvanix.cloudframe.net.ErrorInfo;

import de.greenrobot.event.EventBus;

public class EventRequest<T> extends GenericsRequest<T> {
    protected IDataEvent<T> mEvent;

    public void setEvent(IDataEvent<T> event) {
        this.mEvent = event;
    }

    @Override
    public void handleSuccess(T data, String message) {
        if (mEvent != null) {
            mEvent.setData(data);
            mEvent.setOk(true);
            mEvent.setMessage(message);
            // Only the value MessageCenter is copied to the event; any other returnType leaves the
            // event's own value untouched.
            if(!TextUtils.isEmpty(this.returnType)&&"MessageCenter".equals(this.returnType)){
                mEvent.setreturnType("MessageCenter");
            }
            EventBus.getDefault().post(mEvent);
        }
    }

    @Override
    public void handleFailure(ErrorInfo info) {
        if (mEvent != null) {
            mEvent.setOk(false);
            mEvent.setMessage(info.getErrorMessage());
            EventBus.getDefault().post(mEvent);
        }
    }
}
