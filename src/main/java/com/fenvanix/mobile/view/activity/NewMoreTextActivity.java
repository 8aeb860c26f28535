package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;

/**
 * Shows a long text in full (a remark, a follow-up's content), passed as "value"; the close
 * button leaves. The newer twin of MoreTextActivity, which takes the text as "more".
 */
public class NewMoreTextActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_text;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        TextView moretext = (TextView) findViewById(R.id.moretext);
        moretext.setText(getIntent().getStringExtra("value"));
        findViewById(R.id.beizhuclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
