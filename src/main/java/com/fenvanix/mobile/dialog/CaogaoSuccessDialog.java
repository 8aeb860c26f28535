/*
 * Shows a short message banner near the top of the screen that closes after three seconds or when
 * its image is tapped. settitle works only after show(), because the text view is found in
 * onCreate on the first show.
 */
package com.fenvanix.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;

import java.util.Timer;
import java.util.TimerTask;

public class CaogaoSuccessDialog extends Dialog implements View.OnClickListener {

    private TextView toastHintContents;
    private ImageView imgDeletess;

    public CaogaoSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caogao_success_dialog);
        toastHintContents = (TextView) findViewById(R.id.toastHintContents);
        imgDeletess = (ImageView) findViewById(R.id.imgDeletess);

        imgDeletess.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    public void settitle(String title) {
        toastHintContents.setText(title);
    }

    @Override
    public void show() {
        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;
        // With TOP gravity this raises the window 150 pixels from its default top position.
        params.y = -150;
        params.gravity = Gravity.TOP;
        getWindow().setAttributes(params);
        super.show();
        // A new Timer is made on each show; its task runs after 3000 ms on the timer's own thread,
        // and cancel ends that thread.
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
