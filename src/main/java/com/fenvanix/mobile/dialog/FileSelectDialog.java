package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * Bottom menu for adding an attachment: shoot, local photos, system files and files of the app.
 * The one-argument form shows every entry. The other forms say whether the two file entries
 * (fileVisible) and the photo entry (photoVisible) are offered, 1 meaning shown; shooting is
 * always offered. Each entry reports to the listener and closes the menu; cancel calls
 * closeDialog.
 */
public class FileSelectDialog extends Dialog implements View.OnClickListener {

    private final int fileVisible;
    private final int photoVisible;
    private FileSelectListener listener;
    private TextView shootTv;
    private TextView photoTv;
    private TextView fileTv;
    private TextView zentarioFileTv;
    private TextView cancelTv;

    public FileSelectDialog(Context context) {
        this(context, 1, 1);
    }

    public FileSelectDialog(Context context, int fileVisible) {
        this(context, fileVisible, 0);
    }

    public FileSelectDialog(Context context, int fileVisible, int photoVisible) {
        super(context, R.style.DialogLoadingTheme);
        this.fileVisible = fileVisible;
        this.photoVisible = photoVisible;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_select);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        shootTv = (TextView) findViewById(R.id.file_select_shoot);
        photoTv = (TextView) findViewById(R.id.file_select_photo);
        fileTv = (TextView) findViewById(R.id.file_select_file);
        zentarioFileTv = (TextView) findViewById(R.id.file_select_zentario);
        cancelTv = (TextView) findViewById(R.id.file_select_cancel);
        photoTv.setVisibility(photoVisible == 1 ? View.VISIBLE : View.GONE);
        fileTv.setVisibility(fileVisible == 1 ? View.VISIBLE : View.GONE);
        zentarioFileTv.setVisibility(fileVisible == 1 ? View.VISIBLE : View.GONE);
        shootTv.setOnClickListener(this);
        photoTv.setOnClickListener(this);
        fileTv.setOnClickListener(this);
        zentarioFileTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    public void setFileSelectListener(FileSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == shootTv) {
            listener.shoot();
        } else if (v == photoTv) {
            listener.selectPhoto();
        } else if (v == fileTv) {
            listener.selectFile();
        } else if (v == zentarioFileTv) {
            listener.selectZentarioFile();
        } else if (v == cancelTv) {
            listener.closeDialog();
        }
    }

    public interface FileSelectListener {
        void shoot();

        void selectPhoto();

        void selectFile();

        void selectZentarioFile();

        void closeDialog();
    }

    /**
     * Listener for the menus that offer only shooting and photos; the other entries do nothing.
     */
    public static class DefaultSelectListener implements FileSelectListener {
        @Override
        public void shoot() {
        }

        @Override
        public void selectPhoto() {
        }

        @Override
        public void selectFile() {
        }

        @Override
        public void selectZentarioFile() {
        }

        @Override
        public void closeDialog() {
        }
    }
}
