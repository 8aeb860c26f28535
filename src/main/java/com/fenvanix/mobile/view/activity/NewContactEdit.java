package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvanix.mobile.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the contact role opened in NewContactDetails: the same form as CreatContact, filled from
 * the extras the details screen passes ("kehuname", "lianxirenname"/"lianxirenid",
 * "juese"/"jueseid", "isdefault", the role's "id"), saved with the generic update call on the role
 * object. A save closes the details screen, whose values are then out of date, and reports the
 * outcome with the "bianji" tag.
 */
public class NewContactEdit extends CreatContact {

    private String id;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        contactName = intent.getStringExtra("lianxirenname");
        contactId = intent.getStringExtra("lianxirenid");
        roleName = intent.getStringExtra("juese");
        roleId = intent.getStringExtra("jueseid");

        headerbar.setTitle(getString(R.string.bianji));
        tvKehu.setText(intent.getStringExtra("kehuname"));
        tvKehu.setVisibility(View.VISIBLE);
        tvContact.setText(contactName);
        tvRole.setText(roleName);
        // Only "1" marks the default role, as in the details screen.
        cbDefault.setChecked("1".equals(intent.getStringExtra("isdefault")));
    }

    @Override
    protected JSONObject buildRow() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", id);
        object.put("contactid", contactId);
        object.put("role", roleId);
        object.put("isdefault", cbDefault.isChecked() ? "1" : "0");
        return object;
    }

    @Override
    protected String saveService() {
        return "update";
    }

    @Override
    protected String resultTag() {
        return "bianji";
    }

    @Override
    protected String resultText(boolean success) {
        return getString(R.string.ContactList) + "“" + contactName
                + getString(success ? R.string.successbianji : R.string.bianjifaile);
    }

    @Override
    protected void onSaved(boolean success) {
        if (NewContactDetails.instance != null) {
            NewContactDetails.instance.finish();
        }
        super.onSaved(success);
    }
}
