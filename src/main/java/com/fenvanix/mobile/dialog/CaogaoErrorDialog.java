/*
 * Shows a short message banner near the top of the screen that closes by itself after three
 * seconds; tapping its image closes it and opens NewDraftBoxActivity. settitle works only after
 * show(), because the text view is found in onCreate on the first show.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.activity.NewDraftBoxActivity;

import java.util.Timer;
import java.util.TimerTask;

public class CaogaoErrorDialog extends Dialog implements View.OnClickListener {

    private Context mcontext;
    private TextView toastHintContents;
    private ImageView imgDeletess;

    public CaogaoErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mcontext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caogao_error_dialog);
        toastHintContents = (TextView) findViewById(R.id.caogao_error_text);
        imgDeletess = (ImageView) findViewById(R.id.caogao_error_image);

        imgDeletess.setOnClickListener(this);
    }

    /**
     * Only the image has this listener, so any call here closes the dialog and opens the draft
     * box.
     */
    @Override
    public void onClick(View view) {
        dismiss();
        Intent intent=new Intent(mcontext,NewDraftBoxActivity.class);
        mcontext.startActivity(intent);
    }

    public void settitle(String title) {
        toastHintContents.setText(title);
    }

    @Override
    public void show() {
        // TYPE_SYSTEM_ALERT lets the window appear above other apps and needs the system alert
        // window permission.
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // With TOP gravity this raises the window 150 pixels from its default top position.
        params.y = -150;
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);
        super.show();
        // Each show creates its own Timer; the task runs on that timer's thread after 3000 ms, and
        // cancel ends that thread.
        final Timer timer = new Timer();//设置定时器
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                dismiss();
                timer.cancel();
            }
        }, 3000);
    }
}
