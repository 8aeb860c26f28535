package com.fenvanix.mobile.util.okbus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A small in-process event bus: receivers register for an event id (CApplication.BUS) and get
 * each event posted with that id on the main thread.
 */
public class OkBus {

    private static OkBus instance;
    private final SparseArray<List<Event>> events = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<Event> list;
            synchronized (events) {
                List<Event> l = events.get(msg.what);
                list = l == null ? null : new ArrayList<>(l);
            }
            if (list != null) {
                for (Event e : list) {
                    e.call(msg);
                }
            }
        }
    };

    public static synchronized OkBus getInstance() {
        if (instance == null) {
            instance = new OkBus();
        }
        return instance;
    }

    /**
     * Registers on the main thread (thread 0) or, for any other value, on a thread of its own per
     * event.
     */
    public void register(int what, final Event event, int thread) {
        if (thread == 0) {
            register(what, event);
            return;
        }
        register(what, new Event() {
            @Override
            public void call(final Message msg) {
                final Message copy = Message.obtain(msg);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        event.call(copy);
                    }
                }).start();
            }
        });
    }

    public void register(int what, Event event) {
        synchronized (events) {
            List<Event> list = events.get(what);
            if (list == null) {
                list = new ArrayList<>();
                events.put(what, list);
            }
            list.add(event);
        }
    }

    public void unRegister(int what, Event event) {
        synchronized (events) {
            List<Event> list = events.get(what);
            if (list != null) {
                list.remove(event);
            }
        }
    }

    public void onEvent(int what) {
        onEvent(what, null);
    }

    public void onEvent(int what, Object obj) {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
    }
}
