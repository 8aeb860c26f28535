/*
 * Shows the labels the caller has already chosen, lets the user search for more by keyword, and
 * returns the adapter's list on save. The incoming "data" extra seeds both msaveList, the chosen
 * labels, and mList, the list the LabelAdapter displays. A keyboard search asks the server's
 * "searchTags" service for labels of the object type objId and marks results whose id is already
 * in msaveList. Clearing the search box copies the adapter's list into msaveList.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.LabelAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectLabelActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Backing list of the adapter; searches replace its contents in place rather than swapping in
     * a new list object.
     */
    List<CreateAndEditBean.zentarioLabelModel> mList = new ArrayList<>();
    LabelAdapter adapter;
    /**
     * Labels treated as already chosen; used to mark search results as selected.
     */
    List<CreateAndEditBean.zentarioLabelModel> msaveList;
    @BindView(R.id.mSearch)
    EditText mSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.labelListView)
    ListView labelListView;
    private String objId;
    private String recordId;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initView();
        addListener();
    }

    private void initView() {
        headerbar.setTitle(getString(R.string.label));
        headerbar.setRightText(getString(R.string.save));
        headerbar.setmLeftText(getString(R.string.file_cancel));
        headerbar.setOnTitleBarClickListener(this);

        recordId = getIntent().getStringExtra("recordId");
        objId = getIntent().getStringExtra("objId");
        // objId is cut to its first three characters; when it is absent, it is taken from the
        // first three characters of recordId, so "a0B9xy" gives "a0B". A recordId of three
        // characters or fewer leaves objId empty or null.
        if (TextUtils.isEmpty(objId)) {
            if (!TextUtils.isEmpty(recordId) && recordId.length() > 3) {
                objId = recordId.substring(0, 3);
            }
        }else {
            if (objId.length() > 3){
                objId = objId.substring(0,3);
            }
        }

        // A missing or empty extra gives a fresh empty list, so the later clear and addAll calls
        // work; otherwise the chosen labels are shown from the start.
        msaveList = (List<CreateAndEditBean.zentarioLabelModel>) getIntent().getSerializableExtra("data");
        if (ListUtils.isEmpty(msaveList)) {
            msaveList = new ArrayList<>();
        } else {
            mList.addAll(msaveList);
        }

        initAdapter();


    }

    private void addListener() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any text shows the clear icon. Emptying the box hides it and copies the list the
                // adapter currently holds into msaveList, making that list the saved selection.
                if (editable.length() > 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.GONE);
                    adapter.setDataDelete(adapter.getList());
                    adapter.changeData(adapter.getList());
                    msaveList.clear();
                    msaveList.addAll(adapter.getList());
                }
            }
        });

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text starts a request; returning false
                // leaves the event to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearch.getText())) {
                        return false;
                    }
                    initdata();
                }
                return false;
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty box, which runs the reset
                // above.
                mSearch.setText("");
            }
        });
    }

    private void initdata() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "searchTags");
        map.put("obj", objId);

        if (mSearch.getText() != null) {
            map.put("searchKeyWord", mSearch.getText().toString());
        }

        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                // A null body, an unsuccessful result or data that does not parse leaves the list
                // as it was.
                if (response.body() == null) {
                    return;
                }

                if (response.body().isSuccess()) {
                    Type type = new TypeToken<List<CreateAndEditBean.zentarioLabelModel>>() {
                    }.getType();
                    List<CreateAndEditBean.zentarioLabelModel> data = (List<CreateAndEditBean.zentarioLabelModel>) JsonUtil.fromJson(response.body().getData(), type);
                    if (data == null) {
                        return;
                    }
                    mList.clear();
                    mList.addAll(data);

                    // Each result starts unselected and is marked if any saved label has the same
                    // id; with saved ids {7} and results {5, 7}, only 7 is marked.
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).isselect = false;

                        for (int j = 0; j < msaveList.size(); j++) {
                            if (msaveList.get(j).id.equals(mList.get(i).id)) {
                                mList.get(i).isselect = true;
                            }
                        }
                    }
                    adapter.changeData(mList);

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void initAdapter() {
        adapter = new LabelAdapter(this, mList);
        labelListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClickLeft(View v) {
        // Finishing without setResult gives the caller RESULT_CANCELED.
        finish();
    }

    @Override
    public void onClickRight(View v) {
        Intent intent = new Intent();
        // The adapter's list is returned rather than msaveList, so the result is whatever the
        // adapter holds at save time.
        intent.putExtra("data", (Serializable) adapter.getList());
        setResult(RESULT_OK, intent);
        finish();
    }

}
