/*
 * Lets the user pick one status or type value from a server list and returns it. The "m" extra
 * sets STATE ("t" gives Status, "e" gives type), and getHttp sends it as selecttype in a
 * getSelectValue request. Each reply becomes a NewTaskAdapter, and setEqule marks the rows whose
 * codevalue equals the "content" extra. A row tap marks that row, returns its codekey as name and
 * its codevalue as nameName with RESULT_OK, and finishes; the dismiss icon finishes without a
 * result.
 */
package com.fenvanix.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewTaskAdapter;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewStateActivity extends Activity {
    public static NewStateActivity instances;
    public ListView stateList;
    public TextView bar_title_text;
    public NewTaskAdapter mAdapter;
    public NewTaskBean mDdata;
    private String content;
    /**
     * Stays null when "m" is neither "t" nor "e"; getHttp then puts a null selecttype, which
     * HashMap accepts.
     */
    public String STATE;
    private UtilsShowDialog showDialog;
    private ImageView imgDismiss;
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);
        instances = this;
        showDialog = new UtilsShowDialog(this);
        // Value compared with each row's codevalue in setEqule to pre-mark matching rows.
        content=getIntent().getStringExtra("content");

        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss=(ImageView) findViewById(R.id.imgDismiss);
        String s = getIntent().getStringExtra("m");
        if ("t".equals(s)) {
            STATE = "Status";
           
        } else if ("e".equals(s)) {
            STATE = "type";
        }

        getHttp();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here, so destroying an older instance does not clear a
        // newer one.
        if (instances == this) {
            instances = null;
        }
        super.onDestroy();
    }

    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All flags are reset before the tapped row is marked, so this tap leaves only
                // that row selected.
                setHintShowRight();
                setOneShow(position);
                //name是传的关键字，nameName获取关键字对应的值
                Intent intent = new Intent();
                intent.putExtra("name", mDdata.data.get(position).codekey);
                intent.putExtra("nameName", mDdata.data.get(position).codevalue);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void getHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getSelectValue");
        // Status is sent in lower case as "status"; any other STATE, for example "type", is sent
        // unchanged.
        if ("Status".equals(STATE)) {
            params.put("selecttype", "status");
        }else {
            params.put("selecttype",STATE);
        }

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Gson gson = new Gson();
                if (response.body() == null) {
                    showDialog.onDismissLoadingDialog();
                    return;
                }
                mDdata = gson.fromJson(response.body().toString(), NewTaskBean.class);
                showDialog.onDismissLoadingDialog();
                if (!mDdata.result) {
                    Toast.makeText(NewStateActivity.this, "获取状态失败", Toast.LENGTH_SHORT).show();
                    // On a false result the rows are cleared, so the adapter below is still built
                    // but shows nothing.
                    mDdata.data.clear();
                }
                mAdapter = new NewTaskAdapter(NewStateActivity.this,mDdata);
                stateList.setAdapter(mAdapter);
                // Must come after the adapter is assigned, because setEqule writes selection flags
                // into mAdapter.
                setEqule();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showDialog.onDismissLoadingDialog();
            }
        });
    }

    /**
     * Clears the selection flag at every row index of the current data.
     */
    public void setHintShowRight() {

        for (int i = 0; i < mDdata.data.size(); i++) {
            mAdapter.setIsSelector(i, false);
        }
    }

    ///设置选择的Item
    public void setOneShow(int i) {
        mAdapter.setIsSelector(i, true);
    }

    /**
     * Marks every row whose codevalue equals content and passes content to the adapter. With
     * content "A" and rows "A" and "B", only row 0 is marked; duplicate matches are all marked.
     */
    public void setEqule(){
        for (int i = 0; i < mDdata.data.size(); i++) {
            if(content.equals(mDdata.data.get(i).codevalue)){
                mAdapter.setIsSelector(i, true);
                mAdapter.setStrContent(content);
            }
        }
    }


}
