package com.fenvanix.mobile.asr;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiai.asr.VoiceListener;
import com.huawei.hiai.asr.VoiceRecognizer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Speech to text through the HiAI speech engine of Huawei devices (VoiceRecognizer). Each result
 * holds the whole text recognized so far, so it replaces the previous one.
 */
public class HwAsrRecognizer implements AsrServiceInterface {

    /** Package of the device's HiAI engine. */
    private static final String HIAI_PACKAGE = "com.huawei.hiai";
    /** Key of the recognized text in the engine's result bundle. */
    private static final String RESULTS_RECOGNITION = "results_recognition";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<RecognitionListener> listeners = new ArrayList<>();
    private VoiceRecognizer recognizer;
    private boolean listening;
    /** Whether this listening has recognized any text. */
    private boolean heard;

    private final AsrTimer timer = new AsrTimer(new AsrTimer.Callback() {
        @Override
        public void onTimeLeft(long ms) {
            for (RecognitionListener l : listeners) {
                l.onReceivedTime(ms);
            }
        }

        @Override
        public void onTimeUp() { // out of time: the end of speech, or a failure when nothing was heard
            stopListening();
            for (RecognitionListener l : listeners) {
                l.onEndOfSpeech(heard ? AsrServiceInterface.END : AsrServiceInterface.ERROR);
            }
        }
    });

    private final VoiceListener voiceListener = new VoiceListener() {
        @Override
        public void onResults(final Bundle results) {
            final String text = textOf(results);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    heard |= !text.isEmpty();
                    for (RecognitionListener l : listeners) {
                        l.onResults(text);
                    }
                }
            });
        }

        @Override
        public void onError(final int error) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listening = false;
                    timer.stop();
                    for (RecognitionListener l : listeners) {
                        l.onError(error);
                    }
                }
            });
        }
    };

    private HwAsrRecognizer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when the device has the HiAI speech engine. */
    public static boolean isSupportAsr(Context context) {
        try {
            context.getPackageManager().getPackageInfo(HIAI_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static HwAsrRecognizer createHwRecognizer(Context context) {
        return new HwAsrRecognizer(context);
    }

    @Override
    public void addRecognitionListener(RecognitionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void startListening() {
        if (recognizer == null) {
            recognizer = new VoiceRecognizer(context);
        }
        listening = true;
        heard = false;
        recognizer.startDetect(new Intent(), voiceListener);
        timer.start();
        for (RecognitionListener l : listeners) {
            l.onBeginningOfSpeech();
        }
    }

    @Override
    public void stopListening() {
        timer.stop();
        if (!listening) {
            return;
        }
        listening = false;
        if (recognizer != null) {
            recognizer.canceDetect();
        }
    }

    @Override
    public void cancel() {
        timer.stop();
        listening = false;
        if (recognizer != null) {
            recognizer.canceDetect();
        }
    }

    @Override
    public void destroy() {
        cancel();
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        listeners.clear();
    }

    @Override
    public void restart() {
        cancel();
        startListening();
    }

    /** The text of a result: the "results_recognition" value, itself JSON or plain text. */
    private static String textOf(Bundle results) {
        if (results == null) {
            return "";
        }
        String raw = results.getString(RESULTS_RECOGNITION);
        if (raw == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(raw);
            JSONArray array = json.optJSONArray("result");
            if (array != null && array.length() > 0) {
                return array.getJSONObject(0).optString("word", "");
            }
            return "";
        } catch (Exception e) {
            // not JSON: the text itself
        }
        return raw;
    }
}
