package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * Details of a one-to-one chat (extra personId): the other person, and starting a group chat with
 * that person and others picked from the contacts.
 */
public class GroupDetailsForPersonActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private String personId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personId = getIntent().getStringExtra("personId");
        int padding = DisplayUtils.dp2px(this, 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZentaRioTitleBar headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setTitle(getString(R.string.setup));
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(this);
        name.setPadding(padding, padding, padding, padding);
        name.setText(EaseUserUtils.getUserNickName(personId));
        root.addView(name);
        Button add = new Button(this);
        add.setText("+");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GroupDetailsForPersonActivity.this, EaseContactActivity.class)
                        .putExtra("personId", personId).putExtra("title", getString(R.string.faqi_huihua)));
                finish();
            }
        });
        root.addView(add);
        setContentView(root);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }
}
