/*
 * Shows a searchable list of related object types from the server and passes the user's final pick
 * back to the caller. onCreate fills the header from the NewObjId and NewObjName extras, shows a
 * loading dialog and calls getHttp. getHttp posts a getLookupobj request with the current keyword
 * and shows either the parsed rows or the empty-state text. Tapping a row opens NewListActivity;
 * when that screen returns data, this one hands those values and the tapped objid to its own
 * caller with result code 22 and finishes.
 */
package com.fenvanix.mobile.view.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewRelatedAdapter;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewRelatedActivity extends Activity implements TextView.OnEditorActionListener {
    public TextView mBtnBack;
    private NewTaskBean mDdata;
    private EditText mSearch;
    private ListView relateListView;
    private TextView relateNoData;
    /**
     * Read once when the activity object is built; only the value "en" selects the English texts,
     * and any other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    public static NewRelatedActivity instance;
    private UtilsShowDialog showDialog;
    private ImageView objImage;
    private TextView objName;
    /**
     * Empty on the first request, so the keyword parameter starts as an empty string;
     * onEditorAction replaces it with the trimmed search text.
     */
    private String mSearchData = "";
    private String NewObjId = "";
    private String NewObjName = "";
    /**
     * objid of the last tapped row, sent back as objId in onActivityResult along with the values
     * the child screen returns.
     */
    public String mOBJID="";
    String ObjName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_relate);
        ButterKnife.bind(this);
        showDialog = new UtilsShowDialog(this);
        instance = this;
        mBtnBack = (TextView) findViewById(R.id.mBtnBack);
        mSearch = (EditText) findViewById(R.id.mSearch);
        mSearch.setOnEditorActionListener(this);
        objName = (TextView) findViewById(R.id.objName);
        relateNoData = (TextView) findViewById(R.id.relateNoData);
        objImage = (ImageView) findViewById(R.id.objImage);
        NewObjId = getIntent().getStringExtra("NewObjId");
        NewObjName = getIntent().getStringExtra("NewObjName");
        // Skipped only when the extra is exactly the empty string; getStringExtra gives null for a
        // missing extra, and null is not equal to "", so setIcom still runs in that case.
        if (!"".equals(NewObjId)) {
            setIcom();
        }
        initView();
        getHttp();
    }

    @Override
    protected void onResume() {
        if (!"".equals(NewObjId)) {
            setIcom();
        }
        super.onResume();
    }

    /**
     * Looks up the static field of R.drawable whose name equals NewObjId (NewObjId "abc" reads
     * R.drawable.abc) and shows that resource; getInt ignores its argument for a static field. Any
     * exception from the read leaves the image as it was.
     */
    public void setIcom() {
        objName.setText(NewObjName);
        Field field = null;
        try {
            field = R.drawable.class.getField(NewObjId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        int resourceId ;
        try {
            resourceId = field.getInt(field.getName());
            // Resource ids are positive, so a value of zero or less falls back to the default
            // icon.
            if(resourceId>0){
                objImage.setImageResource(resourceId);
            }else {
                objImage.setImageResource(R.drawable.cloudtab_weixsld);
            }
        } catch (Exception e) {
        }
    }


    private void initView() {
        if ("en".equals(mEns)) {
            showDialog.onShowLoadingDialog("loading...");
        } else {
            showDialog.onShowLoadingDialog("正在加载...");
        }
        // The list must be found here, before getHttp runs, because getHttp attaches the item
        // click listener to it.
        relateListView = (ListView) findViewById(R.id.relateListView);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewRelatedActivity.this.finish();
            }
        });
    }

    public void getHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getLookupobj");
        params.put("keyword", mSearchData);
        // The serviceName parameter selects the server operation; binding comes from the runtime
        // manager.
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                showDialog.onDismissLoadingDialog();
                Gson gson = new Gson();
                // Retrofit gives a null body for a non-2xx response, so such replies show the
                // empty state.
                if (response.body() == null) {
                    nodata(true);
                    return;
                }
                // The body's toString text is parsed again as JSON into NewTaskBean, which is kept
                // in mDdata so row taps can read it later.
                mDdata = gson.fromJson(response.body().toString(), NewTaskBean.class);
                // A false result only adds a toast; the data check below still runs on the same
                // bean.
                if (!mDdata.result) {
                    if ("en".equals(mEns)) {
                        Toast.makeText(NewRelatedActivity.this, "Save failed", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewRelatedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                }
                if (mDdata != null) {
                    if (ListUtils.isEmpty(mDdata.data)) {
                        nodata(true);
                    } else {
                        nodata(false);
                        NewRelatedAdapter adapter = new NewRelatedAdapter(NewRelatedActivity.this, mDdata);
                        relateListView.setAdapter(adapter);

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showDialog.onDismissLoadingDialog();
                Toast.makeText(NewRelatedActivity.this, "接口调用失败", Toast.LENGTH_SHORT).show();
                nodata(true);
            }
        });
        //ListView设置item点击事件监听器
        relateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // position indexes mDdata.data from the latest reply, which is the list the
                // current adapter was built from.
                Intent intent = new Intent();
                intent.setClass(NewRelatedActivity.this, NewListActivity.class);
                intent.putExtra("ID", mDdata.data.get(position).objid);
                intent.putExtra("Name", mDdata.data.get(position).labelname);
                mOBJID=mDdata.data.get(position).objid;
                startActivityForResult(intent,2);
            }
        });
    }

    private void nodata(boolean no) {
        if (no) {
            relateNoData.setVisibility(View.VISIBLE);
            relateListView.setVisibility(View.GONE);
        } else {
            relateNoData.setVisibility(View.GONE);
            relateListView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Only requestCode is checked, not resultCode, so any non-null reply to request 2 is passed
     * on. The keys are renamed on the way (AV becomes AvA, AVname becomes AvAname) and the stored
     * mOBJID is added as objId. A null data returns before super is called.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        } else {
            if (2 == requestCode) {
                String AV =data.getStringExtra("AV");
                String AVname =data.getStringExtra("AVname");
                ObjName =data.getStringExtra("ObjName");
                Intent intent = new Intent();
                intent.putExtra("AvA",AV);
                intent.putExtra("AvAname",AVname);
                intent.putExtra("objId",mOBJID);
                intent.putExtra("ObjName",ObjName);

                setResult(22, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for other actions leaves them to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mSearchData = mSearch.getText().toString().trim();
            getHttp();
            //隐藏虚拟键盘
            ((InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
