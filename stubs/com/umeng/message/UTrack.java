// Stand-in for the Umeng push SDK's com.umeng.message.UTrack (not served): counts reported message clicks
// (there is no vendor server to report them to).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    private int clicks;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage msg) {
        clicks++;
    }

    public int getClickCount() {
        return clicks;
    }
}
