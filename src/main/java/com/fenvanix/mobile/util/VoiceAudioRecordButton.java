package com.fenvanix.mobile.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;

/**
 * Hold to record a voice note: recording starts on press and ends on release; a release after
 * moving up out of the button cancels it. A finished note (AMR file in the app's files) goes to
 * the listener with its length in seconds.
 */
public class VoiceAudioRecordButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    private static final int CANCEL_DISTANCE = 50;

    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;

    public VoiceAudioRecordButton(Context context) {
        this(context, null);
    }

    public VoiceAudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                setText("松开 结束");
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                boolean cancel = event.getY() < -CANCEL_DISTANCE;
                stop(cancel);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                stop(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void start() {
        try {
            File dir = new File(getContext().getFilesDir(), "voice");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            filePath = new File(dir, System.currentTimeMillis() + ".amr").getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    private void stop(boolean cancel) {
        if (recorder == null) {
            return;
        }
        float seconds = (System.currentTimeMillis() - startTime) / 1000f;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken
            cancel = true;
        }
        release();
        if (cancel || seconds < 1f) {
            new File(filePath).delete();
            return;
        }
        if (listener != null) {
            listener.onFinished(seconds, filePath);
        }
    }

    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
