/*
 * Form that adds one entry to the list kept by SettingUrlListDB. The confirm button is enabled
 * only while the yuming field holds non-blank text, rechecked on every edit. On confirm, a new
 * SettingUrl is stored unless the database already reports the trimmed text. Whether or not
 * anything was stored, the text is returned to the caller under "YUMING" with RESULT_OK.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.db.SettingUrlListDB;
import com.fenvanix.mobile.entity.SettingUrl;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

public class AddSettingUrlActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {


    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.add_url_yuming)
    EditText addUrlYuming;
    @BindView(R.id.add_url_tag)
    EditText addUrlTag;
    SettingUrlListDB settingUrlListDB;

    SettingUrl settingUrl;

    String tags;
    String urls;
    String yuming;
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addsetting_url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        type = getIntent().getStringExtra("type");
        headerbar.setOnTitleBarClickListener(this);
        settingUrlListDB = new SettingUrlListDB(this);
        settingUrl = new SettingUrl();
        // Confirm starts disabled, because null counts as empty.
        setcanQueding(null);

        addUrlYuming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s and trims it, so text made only of spaces
                // keeps confirm disabled.
                setcanQueding(addUrlYuming.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setcanQueding(String yuming) {
        if (!TextUtils.isEmpty(yuming))
            headerbar.setRightTextIsClick(true);
        else
            headerbar.setRightTextIsClick(false);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        yuming = addUrlYuming.getText().toString().trim();
        // The tag text is not trimmed; concatenating with "" turns the Editable into a String.
        tags = addUrlTag.getText() + "";

        // The duplicate check is keyed on the trimmed text. When an entry already exists it is
        // left unchanged, but the result is still returned.
        if (!settingUrlListDB.isHaveObject(yuming))
            try {
                // For the "prmAdd" type the typed tag is ignored and a fixed tag name is stored.
                if (type.equals("prmAdd")) {
                    settingUrl.setTagName("ZentaRio PRM");
                } else {
                    settingUrl.setTagName(tags);
                }
                settingUrl.setAllUrl("http://" + yuming);
                settingUrl.setYuMing(yuming);
                settingUrlListDB.addData(settingUrl);
            } catch (DbException e) {
                // A database failure is only printed; the activity still finishes with RESULT_OK
                // and the text.
                e.printStackTrace();
            }

        Intent intent = new Intent();
        intent.putExtra("YUMING", yuming);
        setResult(RESULT_OK, intent);
        finish();
    }
}
