/*
 * Lists the saved filter rows for one prefix from a per-user filter database. On apply, it saves
 * the adapter's edits and returns a condition string to the caller with RESULT_OK. init reads the
 * prefix and entity id from the launching intent. onResume rebuilds the database handle and the
 * adapter every time, so the rows are reloaded from storage. Both the header's right text and the
 * title bar's right callback build the same string, with one object per row holding fieldId, a
 * fixed op "c" and val. The left actions finish without setting a result.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewFilterAdapter;
import com.fenvanix.mobile.db.NewFilterDB;
import com.fenvanix.mobile.entity.FilterDbEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.header_left)
    TextView headerLeft;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.filter_lv)
    ListView filterLv;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private NewFilterDB db;
    private List<FilterDbEntity> dbdate;
    private NewFilterAdapter madapter;
    private List<FilterDbEntity> listdate;
    private String prefix;
    private List<BeauListFilterEntity.SearchFilter> filter = new ArrayList<>();
    private String mEntityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_filter;
    }

    /**
     * The lists are created here so that initdate can clear listdate on its first run.
     */
    public NewFilterActivity() {
        super();
        dbdate = new ArrayList<>();
        listdate = new ArrayList<>();

    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        super.init(savedInstanceState);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(this.getString(R.string.cancel));
        headerbar.setRightText(this.getString(R.string.yingyong));
        // prefix must be non-null, because initdate compares every stored row with prefix.equals.
        mEntityId = getIntent().getStringExtra("beau.nameid");
        prefix = getIntent().getStringExtra("prefix");
        initclick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initdate();
    }

    private void initclick() {
        headerTitle.setText(mContext.getResources().getString(R.string.shaixuan));
        headerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String,Integer> map=new HashMap<>();
                List<FilterDbEntity> listdate=madapter.getListDate();
                // The adapter's rows are saved to the database before the condition is built from
                // those same rows.
                madapter.updateDB();
                StringBuilder stringBuilder=new StringBuilder();
                boolean opened = false;
                for (int i=0;i<listdate.size();i++){
                    JSONObject object=new JSONObject();
                    try {
                        object.put("fieldId",listdate.get(i).getObid());
                        object.put("op","c");
                        object.put("val",listdate.get(i).getEdittext());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(!opened){
                        // The opening is written only before the first element, so with no rows
                        // the closing writes {data=[]}. Two rows give {data=[{...},{...}]}.
                        stringBuilder.append("{data=[");
                        opened=true;
                    }
                    stringBuilder.append(object.toString());
                    // A comma follows every row except the last, so one row gives {data=[{...}]}
                    // with no trailing comma.
                    if(i!=listdate.size()-1){
                        if(opened==true){
                            stringBuilder.append(",");
                        }

                    }
                }
                stringBuilder.append(opened ? "]}" : "{data=[]}");
                Intent it = new Intent();
                it.setClass(mContext, BeauListActivity.class);
                Bundle bl = new Bundle();
                it.putExtras(bl);
                it.putExtra("condition",stringBuilder.toString());
                // The intent goes back to whichever activity started this one for a result, under
                // the extra key "condition".
                NewFilterActivity.this.setResult(RESULT_OK,it);
                finish();

            }
        });
    }

    private void initdate() {
        // The database name is the current user's id followed by "NewFilter", so each user keeps a
        // separate filter store.
        db = new NewFilterDB(mContext, UserManager.getManager().getUser().userId + "NewFilter");
        try {
            listdate.clear();
            // When the store does not exist yet, listdate stays empty and the adapter shows no
            // rows.
            if (db.isExit()) {
                dbdate = db.findAllFilterDbEntity(FilterDbEntity.class);
                for (int i = 0; i < dbdate.size(); i++) {
                    // Only rows whose stored prefix equals this screen's prefix are kept, and rows
                    // for other prefixes in the same store are skipped.
                    if (prefix.equals(dbdate.get(i).getPrefix())) {
                        listdate.add(dbdate.get(i));
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A new adapter is built on every resume, which replaces any edits that were not saved by
        // an apply.
        madapter = new NewFilterAdapter(mContext, listdate,prefix,mEntityId);
        filterLv.setAdapter(madapter);
        filterLv.setDivider(null);

    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }
    @Override
    public void onClickRight(View view) {
        // Same apply flow as the header's right listener: it saves the rows, builds the condition
        // string and returns it with RESULT_OK.
        HashMap<String,Integer> map=new HashMap<>();
        List<FilterDbEntity> listdate=madapter.getListDate();
        madapter.updateDB();
        StringBuilder stringBuilder=new StringBuilder();
        boolean opened = false;
        for (int i=0;i<listdate.size();i++){
            JSONObject object=new JSONObject();
            try {
                object.put("fieldId",listdate.get(i).getObid());
                object.put("op","c");
                object.put("val",listdate.get(i).getEdittext());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(!opened){
                stringBuilder.append("{data=[");
                opened=true;
            }
            stringBuilder.append(object.toString());
            if(i!=listdate.size()-1){
                if(opened==true){
                    stringBuilder.append(",");
                }

            }
        }
        stringBuilder.append(opened ? "]}" : "{data=[]}");
        Intent it = new Intent();
        it.setClass(mContext, BeauListActivity.class);
        Bundle bl = new Bundle();
        it.putExtras(bl);
        it.putExtra("condition",stringBuilder.toString());
        NewFilterActivity.this.setResult(RESULT_OK,it);
        finish();

    }
}
