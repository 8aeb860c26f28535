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
 * Bottom menu for a file of a related list: rename, download or delete. Each entry closes the
 * menu and reports to the listener; cancel only closes it.
 */
public class FileEditDialog extends Dialog implements View.OnClickListener {

    private FileEditListener listener;
    private TextView renameTv;
    private TextView downloadTv;
    private TextView deleteTv;

    public FileEditDialog(Context context) {
        super(context, R.style.DialogLoadingTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_edit);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        renameTv = (TextView) findViewById(R.id.file_edit_rename);
        downloadTv = (TextView) findViewById(R.id.file_edit_download);
        deleteTv = (TextView) findViewById(R.id.file_edit_delete);
        renameTv.setOnClickListener(this);
        downloadTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        findViewById(R.id.file_edit_cancel).setOnClickListener(this);
    }

    public void setFileSelectListener(FileEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener == null) {
            return;
        }
        if (v == renameTv) {
            listener.reName();
        } else if (v == downloadTv) {
            listener.download();
        } else if (v == deleteTv) {
            listener.delete();
        }
    }

    public interface FileEditListener {
        void reName();

        void download();

        void delete();
    }
}
