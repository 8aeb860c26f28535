package com.fenvanix.mobile.view.activity;

import android.os.Bundle;

/**
 * Adding the first members to a group just made in CreatGroupActivity ("groupid", "groupname").
 * It is the group's add-member screen (AddMemeberActivity), which reads the group id as
 * "GROUPID".
 */
public class NewCreatGroupPersionActivity extends AddMemeberActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        if (getIntent().getStringExtra("GROUPID") == null) {
            getIntent().putExtra("GROUPID", getIntent().getStringExtra("groupid"));
        }
        super.init(savedInstanceState);
    }
}
