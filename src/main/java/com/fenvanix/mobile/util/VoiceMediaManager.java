package com.fenvanix.mobile.util;

import android.media.MediaPlayer;

/**
 * The one player of voice notes: screens resume it when they come back and release it when they
 * close.
 */
public class VoiceMediaManager {

    private static MediaPlayer mediaPlayer;
    private static boolean paused;

    /** Plays on when it was paused. */
    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    /** Stops and frees the player. */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }
}
