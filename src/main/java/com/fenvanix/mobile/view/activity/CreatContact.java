package com.fenvanix.mobile.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.MultipleListmodel;
import com.fenvanix.mobile.entity.chatter.ChatterEventType;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates a contact role for the record in the "recordId" extra: a contact picked with
 * NewContactLianXi, a role from the role object's "role" pick list and the default flag. The role
 * object's API name comes from the same getRelationDataByRelationId call the contact lists make
 * (its relationObjId). The app has no save service for contact roles, so the row is saved with the
 * generic insert call on that object. The outcome is reported the way the lists read it: the
 * contact lists are refreshed with a toast, and an open NewContact is reopened with the "tag",
 * "name" and "chengg" extras that show its result bar.
 */
public class CreatContact extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /** Request code of the contact picker. */
    private static final int PICK_CONTACT = 1;

    protected ZentaRioTitleBar headerbar;
    protected TextView tvKehu;
    protected TextView tvContact;
    protected TextView tvRole;
    protected CheckBox cbDefault;

    protected String recordId;
    protected String layoutId;
    protected String relatedlistId;
    protected String permission;
    /** API name of the contact-role object, known once getRelationDataByRelationId answers. */
    protected String objectApiName;
    protected String contactId;
    protected String contactName;
    protected String roleId;
    protected String roleName;
    private List<ChatterEventType> roles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_contact;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        permission = intent.getStringExtra("permission");

        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        tvKehu = (TextView) findViewById(R.id.tv_kehu);
        tvContact = (TextView) findViewById(R.id.tv_contact);
        tvRole = (TextView) findViewById(R.id.tv_role);
        cbDefault = (CheckBox) findViewById(R.id.cb_isdefault);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.creatcontact));
        headerbar.setRightText(getString(R.string.baocun));

        tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent picker = new Intent(CreatContact.this, NewContactLianXi.class);
                picker.putExtra("recordId", recordId);
                picker.putExtra("layoutId", layoutId);
                picker.putExtra("relatedlistId", relatedlistId);
                startActivityForResult(picker, PICK_CONTACT);
            }
        });
        tvRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoles();
            }
        });
        requestObjectApiName();
    }

    /**
     * The contact chosen in NewContactLianXi comes back as "Name" and "mId".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK && data != null) {
            contactName = data.getStringExtra("Name");
            contactId = data.getStringExtra("mId");
            tvContact.setText(contactName);
        }
    }

    private void requestObjectApiName() {
        com.google.gson.JsonObject param = new com.google.gson.JsonObject();
        param.addProperty("layoutId", layoutId);
        param.addProperty("recordId", recordId);
        param.addProperty("relatedlistId", relatedlistId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "getRelationDataByRelationId");
        map.put("data", JsonUtil.toJson(param));
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                MultipleListmodel model = JsonUtil.fromJson(response.body().getData(), MultipleListmodel.class);
                if (model != null) {
                    objectApiName = model.relationObjId;
                    requestRoles();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Loads the values of the role object's "role" pick list.
     */
    private void requestRoles() {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getPickListValue");
        map.put("data", "{objectApiName:\"" + objectApiName + "\",fieldApi:\"role\"}");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    return;
                }
                Type type = new TypeToken<List<ChatterEventType>>() {
                }.getType();
                List<ChatterEventType> list = JsonUtil.fromJson(response.body().getData(), type);
                if (list != null) {
                    roles = list;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    private void showRoles() {
        final String[] names = new String[roles.size()];
        for (int i = 0; i < roles.size(); i++) {
            names[i] = roles.get(i).codevalue;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.u_role)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ChatterEventType role = roles.get(which);
                        roleName = role.codevalue;
                        roleId = role.key != null ? role.key : role.codevalue;
                        tvRole.setText(roleName);
                    }
                })
                .show();
    }

    /**
     * The row sent to the server: the record, the contact, the role and the default flag ("1"
     * or "0", as the lists read it).
     */
    protected JSONObject buildRow() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("opportunityid", recordId);
        object.put("contactid", contactId);
        object.put("role", roleId);
        object.put("isdefault", cbDefault.isChecked() ? "1" : "0");
        return object;
    }

    /** "insert" here; the edit screen updates. */
    protected String saveService() {
        return "insert";
    }

    /** The result tag NewContact reads: "xinjian" for a new role. */
    protected String resultTag() {
        return "xinjian";
    }

    protected String resultText(boolean success) {
        return success
                ? getString(R.string.ContactList) + "“" + contactName + getString(R.string.baocuncon)
                : getString(R.string.creatcontact) + "“" + contactName + getString(R.string.shibaicon);
    }

    private void save() {
        if (objectApiName == null) {
            ToastCompat.makeText(R.string.Network_error).show();
            requestObjectApiName();
            return;
        }
        if (contactId == null) {
            tvContact.performClick();
            return;
        }
        String data;
        try {
            data = "[" + buildRow().toString() + "]";
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", saveService());
        map.put("objectApiName", objectApiName);
        map.put("data", data);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    onSaved(false);
                    return;
                }
                onSaved(response.body().isSuccess());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                ToastCompat.makeText(R.string.Network_error).show();
            }
        });
    }

    /**
     * Refreshes the contact lists, shows the outcome and, when the contact list screen is open,
     * reopens it with the result extras it shows in its bar.
     */
    protected void onSaved(boolean success) {
        if (success) {
            BeauInfoRequestInterface.getInstance().getBeauInfoLianXiRefrence();
        }
        BeauInfoRequestInterface.getInstance().getBeauInfoToast(resultText(success));
        if (NewContact.instance != null && !NewContact.instance.isFinishing() && !NewContact.instance.isDestroyed()) {
            Intent intent = new Intent(this, NewContact.class);
            intent.putExtra("layoutId", layoutId);
            intent.putExtra("recordId", recordId);
            intent.putExtra("relatedlistId", relatedlistId);
            intent.putExtra("permission", permission);
            intent.putExtra("tag", resultTag());
            intent.putExtra("name", contactName);
            intent.putExtra("chengg", success ? "chengg" : "");
            NewContact.instance.finish();
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        save();
    }
}
