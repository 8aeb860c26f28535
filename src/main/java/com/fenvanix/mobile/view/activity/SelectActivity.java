package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.Collections;

/**
 * The search button's sheet on a service record: its one choice, making the service report (PDF),
 * answers RESULT_OK, on which the record screen asks the server for the report; cancel closes.
 */
public class SelectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String label = "en".equals(RunTimeManager.getInstance().getlanguage()) ? "Service report (PDF)" : "服务报告(PDF)";
        ListView listView = (ListView) findViewById(R.id.new_selece_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Collections.singletonList(label)));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK);
            finish();
        });
        findViewById(R.id.new_selece_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
