package com.fenvanix.mobile.dao.impl;

/**
 * Lets a list row ask the list screen to reload (after a change made from the row).
 */
public class BeauListInterFaceSet {

    public interface BeauListReference {
        void refence();
    }

    private static BeauListInterFaceSet instance;
    private BeauListReference beauListRef;

    public static synchronized BeauListInterFaceSet getInstance() {
        if (instance == null) {
            instance = new BeauListInterFaceSet();
        }
        return instance;
    }

    public void setBeauListRef(BeauListReference ref) {
        beauListRef = ref;
    }

    /** Makes the registered list reload. */
    public void getBeauListRef() {
        if (beauListRef != null) {
            beauListRef.refence();
        }
    }
}
