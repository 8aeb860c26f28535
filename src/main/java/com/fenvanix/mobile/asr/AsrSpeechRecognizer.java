package com.fenvanix.mobile.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speech to text through the system's speech recognizer (android.speech). It listens again after
 * each result until stopped or out of time, so each result is a new piece of the text.
 */
public class AsrSpeechRecognizer implements AsrServiceInterface {

    private final Context context;
    private final List<AsrServiceInterface.RecognitionListener> listeners = new ArrayList<>();
    private SpeechRecognizer recognizer;
    private boolean listening;
    /** Whether this listening has recognized any text. */
    private boolean heard;

    private final AsrTimer timer = new AsrTimer(new AsrTimer.Callback() {
        @Override
        public void onTimeLeft(long ms) {
            for (AsrServiceInterface.RecognitionListener l : listeners) {
                l.onReceivedTime(ms);
            }
        }

        @Override
        public void onTimeUp() { // out of time: the end of speech, or a failure when nothing was heard
            stopListening();
            for (AsrServiceInterface.RecognitionListener l : listeners) {
                l.onEndOfSpeech(heard ? AsrServiceInterface.END : AsrServiceInterface.ERROR);
            }
        }
    });

    private final android.speech.RecognitionListener systemListener = new android.speech.RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
            for (AsrServiceInterface.RecognitionListener l : listeners) {
                l.onBeginningOfSpeech();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            for (AsrServiceInterface.RecognitionListener l : listeners) {
                l.onRmsChanged(rmsdB);
            }
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
            if (listening && (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
                // nothing heard in this piece: go on listening
                listen();
                return;
            }
            listening = false;
            timer.stop();
            for (AsrServiceInterface.RecognitionListener l : listeners) {
                l.onError(error);
            }
        }

        @Override
        public void onResults(Bundle results) {
            ArrayList<String> list = results == null ? null : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (list != null && !list.isEmpty()) {
                heard = true;
                for (AsrServiceInterface.RecognitionListener l : listeners) {
                    l.onResults(list.get(0));
                }
            }
            if (listening) {
                listen();
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };

    private AsrSpeechRecognizer(Context context) {
        this.context = context.getApplicationContext();
    }

    /** True when the device has a speech recognition service. */
    public static boolean isAvailable(Context context) {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }

    public static AsrSpeechRecognizer createRecognizer(Context context) {
        return new AsrSpeechRecognizer(context);
    }

    @Override
    public void addRecognitionListener(AsrServiceInterface.RecognitionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void startListening() {
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(systemListener);
        }
        listening = true;
        heard = false;
        timer.start();
        listen();
    }

    private void listen() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
        recognizer.startListening(intent);
    }

    @Override
    public void stopListening() {
        timer.stop();
        if (!listening) {
            return;
        }
        listening = false;
        if (recognizer != null) {
            recognizer.stopListening();
        }
    }

    @Override
    public void cancel() {
        timer.stop();
        listening = false;
        if (recognizer != null) {
            recognizer.cancel();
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
}
