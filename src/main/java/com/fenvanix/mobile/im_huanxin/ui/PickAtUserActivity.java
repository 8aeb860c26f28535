package com.fenvanix.mobile.im_huanxin.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the member of a group (extra groupId) to mention with "@"; the pick comes back as the
 * extra username.
 */
public class PickAtUserActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private final List<String> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ZentaRioTitleBar headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setTitle(getString(R.string.chengyuan));
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView listView = new ListView(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        EMGroup group = EMClient.getInstance().groupManager().getGroup(getIntent().getStringExtra("groupId"));
        String me = EMClient.getInstance().getCurrentUser();
        if (group != null) {
            if (group.getOwner() != null && !group.getOwner().equals(me)) {
                members.add(group.getOwner());
            }
            for (String member : group.getMembers()) {
                if (!member.equals(me)) {
                    members.add(member);
                }
            }
        }
        List<String> names = new ArrayList<>();
        for (String member : members) {
            names.add(EaseUserUtils.getUserNickName(member));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("username", members.get(position)));
                finish();
            }
        });
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }
}
