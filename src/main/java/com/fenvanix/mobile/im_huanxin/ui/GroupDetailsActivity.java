package com.fenvanix.mobile.im_huanxin.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.im_huanxin.DemoHelper;
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils;
import com.fenvanix.mobile.im_huanxin.utils.EaseUserUtils;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of a group chat (extras groupId, recordId, groupname): its name, which can be changed,
 * its members, inviting more, sending a ding message (result 8) and leaving the group.
 */
public class GroupDetailsActivity extends EaseBaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private static final int REQUEST_CODE_ADD_USER = 0;
    public static final int RESULT_DING_MESSAGE = 8;

    private String groupId;
    private ZentaRioTitleBar headerbar;
    private TextView nameView;
    private ArrayAdapter<String> memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        int padding = DisplayUtils.dp2px(this, 12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        headerbar = new ZentaRioTitleBar(this, null);
        headerbar.setOnTitleBarClickListener(this);
        root.addView(headerbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView = new TextView(this);
        nameView.setPadding(padding, padding, padding, padding);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
        root.addView(nameView);
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("+", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(GroupDetailsActivity.this, EaseContactActivity.class)
                        .putExtra("groupId", groupId).putExtra("from", "group"), REQUEST_CODE_ADD_USER);
            }
        }));
        buttons.addView(button("DING", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_DING_MESSAGE);
                finish();
            }
        }));
        buttons.addView(button(getString(R.string.exit_group), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leaveGroup();
            }
        }));
        root.addView(buttons);
        ListView memberList = new ListView(this);
        memberAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        memberList.setAdapter(memberAdapter);
        root.addView(memberList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        refresh();
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void refresh() {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        if (group == null) {
            Toast.makeText(this, R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        headerbar.setTitle(group.getGroupName() + "(" + group.getMemberCount() + ")");
        nameView.setText(getString(R.string.nameMingcheng) + ": " + group.getGroupName());
        List<String> names = new ArrayList<>();
        if (group.getOwner() != null) {
            names.add(EaseUserUtils.getUserNickName(group.getOwner()));
        }
        for (String member : group.getMembers()) {
            names.add(EaseUserUtils.getUserNickName(member));
        }
        memberAdapter.clear();
        memberAdapter.addAll(names);
    }

    private void showRenameDialog() {
        final EditText editText = new EditText(this);
        editText.setHint(R.string.input_mingcheng);
        new AlertDialog.Builder(this).setView(editText)
                .setPositiveButton(R.string.queding, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rename(editText.getText().toString().trim());
                    }
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /** Renames the group and tells the members with a ChangeGroupName command. */
    private void rename(String name) {
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, R.string.input_mingcheng, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            EMClient.getInstance().groupManager().changeGroupName(groupId, name);
        } catch (HyphenateException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.addBody(new EMCmdMessageBody("ChangeGroupName"));
        cmd.setTo(groupId);
        cmd.setChatType(EMMessage.ChatType.GroupChat);
        EMClient.getInstance().chatManager().sendMessage(cmd);
        DemoHelper.getInstance().updateGroupMessage(groupId);
        refresh();
    }

    private void leaveGroup() {
        try {
            EMClient.getInstance().groupManager().leaveGroup(groupId);
            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        } catch (HyphenateException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADD_USER && resultCode == RESULT_OK && data != null) {
            String[] newMembers = data.getStringArrayExtra("newmembers");
            if (newMembers != null) {
                try {
                    EMClient.getInstance().groupManager().addUsersToGroup(groupId, newMembers);
                    Toast.makeText(this, getString(R.string.add_member_success, String.valueOf(newMembers.length)), Toast.LENGTH_SHORT).show();
                } catch (HyphenateException e) {
                    Toast.makeText(this, R.string.add_member_fail, Toast.LENGTH_SHORT).show();
                }
            }
            refresh();
        }
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
    }
}
