package com.fenvanix.mobile.im_huanxin.conference;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.ui.EaseBaseActivity;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;

/**
 * Asks whether to join the customer group (extra iskehu "true") or the opportunity group ("false")
 * of a record; joining answers RESULT_OK, anything else RESULT_CANCELED.
 */
public class EaseAddQunCeDialog extends EaseBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        int padding = DisplayUtils.dp2px(this, 20);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(this);
        String object = getString("false".equals(getIntent().getStringExtra("iskehu")) ? R.string.yewujihui : R.string.kehus);
        message.setText(object + " " + getString(R.string.joinqunce) + "?");
        root.addView(message);
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(R.string.queding);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);
        setContentView(root);
    }
}
