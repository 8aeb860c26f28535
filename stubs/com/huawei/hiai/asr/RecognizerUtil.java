// Stand-in for the Huawei HiAI speech SDK's RecognizerUtil (not served). The HiAI speech service is a
// device service: on a phone with the HiAI package, binding answers (on the main thread, as Android
// does) with a stand-in service that hears through the device's speech recognizer and passes what is
// said to the recognizer's listener; without the package, binding fails and the recognizer reports error 5.
package com.huawei.hiai.asr;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

final class RecognizerUtil {
    private static final String HIAI_PACKAGE = "com.huawei.hiai";

    private RecognizerUtil() {
    }

    static boolean isSupportPlugin(Context context) {
        return false;
    }

    static boolean connectToService(Context context, ServiceConnection connection) {
        try {
            context.getPackageManager().getPackageInfo(HIAI_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        Handler main = new Handler(Looper.getMainLooper());
        SpeechService service = new SpeechService(context.getApplicationContext(), main);
        return main.post(() -> connection.onServiceConnected(new ComponentName(HIAI_PACKAGE, "com.huawei.hiai.asr.AsrService"), service));
    }

    /** The phone's speech service: each detection listens through the device's SpeechRecognizer (a main-thread API). */
    private static final class SpeechService extends IAsrService.Stub {
        private final Context context;
        private final Handler main;
        private SpeechRecognizer recognizer;

        SpeechService(Context context, Handler main) {
            this.context = context;
            this.main = main;
        }

        @Override
        public void startVoiceDetect(Intent intent, InternalAsrServerListener listener) {
            main.post(() -> {
                if (recognizer == null) {
                    recognizer = SpeechRecognizer.createSpeechRecognizer(context);
                }
                recognizer.setRecognitionListener(new RecognitionListener() {
                    @Override
                    public void onResults(Bundle results) { // the engine's result: the text under "results_recognition"
                        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                        Bundle heard = new Bundle();
                        heard.putString("results_recognition", texts == null || texts.isEmpty() ? "" : texts.get(0));
                        listener.onResults(heard);
                    }

                    @Override
                    public void onError(int error) {
                        listener.onError(error);
                    }

                    @Override
                    public void onReadyForSpeech(Bundle params) {
                    }

                    @Override
                    public void onBeginningOfSpeech() {
                    }

                    @Override
                    public void onRmsChanged(float rmsdB) {
                    }

                    @Override
                    public void onBufferReceived(byte[] buffer) {
                    }

                    @Override
                    public void onEndOfSpeech() {
                    }

                    @Override
                    public void onPartialResults(Bundle partialResults) {
                    }

                    @Override
                    public void onEvent(int eventType, Bundle params) {
                    }
                });
                recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
            });
        }

        @Override
        public void cancelVoiceDetect(InternalAsrServerListener listener) {
            main.post(() -> {
                if (recognizer != null) {
                    recognizer.cancel();
                }
            });
        }
    }
}
