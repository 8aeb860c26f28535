package com.fenvanix.cloudframe.bus;

/**
 * The framework's own events: user, login, timeline and push results.
 */
public class EventList {

    public static class LoginEvent extends DataEvent<Object> {
    }

    public static class UpdateUserEvent extends DataEvent<Object> {
    }

    public static class FavotiteDynamicEvent extends DataEvent<Object> {
    }

    public static class PushRegisterEvent extends DataEvent<Object> {
    }

    public static class PushBindEvent extends DataEvent<Object> {
    }

    public static class PushCancleEvent extends DataEvent<Object> {
    }
}
