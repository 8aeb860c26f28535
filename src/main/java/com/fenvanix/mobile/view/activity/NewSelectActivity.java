package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewSelectAdapter;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "add activity" sheet of a record: lists the choices in "Leftlist" (event types, new task,
 * new event, e-mail, ...) through NewSelectAdapter, which opens the chosen screen for the record
 * ("mRecordId", "mEntityNameID", "caeid", "caename", "email", "khmcID", "from"). The button
 * closes the sheet.
 */
public class NewSelectActivity extends BaseActivity {

    Button guanbibtn;
    ListView mListview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        List<String> list = null;
        String mRecordId = null, mEntityNameID = null, khmcID = null, caename = null, caeid = null, email = null, from = null;
        if (bundle != null) {
            list = (List<String>) bundle.getSerializable("Leftlist");
            mRecordId = bundle.getString("mRecordId");
            mEntityNameID = bundle.getString("mEntityNameID");
            khmcID = bundle.getString("khmcID");
            caename = bundle.getString("caename");
            caeid = bundle.getString("caeid");
            email = bundle.getString("email");
            from = bundle.getString("from");
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        mListview.setAdapter(new NewSelectAdapter(this, list, mRecordId, mEntityNameID, caeid, caename, from, email, khmcID));
        guanbibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
