/*
 * Lets the user pick one search filter for an entity and store it in a local database kept per
 * user. init opens the database named after the current user id, reads the entity id and prefix
 * from the launching intent, then requests the filter list. The response is parsed, and any filter
 * already stored under the same prefix and label is marked "have" before the list is shown.
 * Tapping a row keeps it in searchFilter unless it is marked. The right title button saves that
 * selection through db() and then closes the activity.
 */
package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewFilterListAdapter;
import com.fenvanix.mobile.db.NewFilterDB;
import com.fenvanix.mobile.entity.FilterDbEntity;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewFilterListActivity extends BaseActivity
        implements ZentaRioTitleBar.OnTitleBarClickListener {
    @BindView(R.id.header_left)
    TextView              headerLeft;
    @BindView(R.id.header_title)
    TextView              headerTitle;
    @BindView(R.id.header_right)
    TextView              headerRight;
    @BindView(R.id.filter_lv)
    ListView              filterLv;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar       headerbar;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    /**
     * Entity id taken from the "beau.nameid" extra and passed to the filter request.
     */
    private String        mEntityId;
    /**
     * Prefix taken from the "prefix" extra; it is written into each saved row and compared with
     * stored rows when marking filters.
     */
    private String        prefix;
    /**
     * Last row picked in the list; it stays null until a row not marked "have" is tapped, and db()
     * is only called while it is set.
     */
    private BeauListFilterEntity.SearchFilter searchFilter;
    private NewFilterDB                       db;
    /**
     * One entity object reused for every save; db() overwrites each of its fields before the
     * write.
     */
    private FilterDbEntity                    mes     = new FilterDbEntity();
    /**
     * Rows read back from the database, used only to mark filters that are already saved.
     */
    private List<FilterDbEntity>              dbdate  = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar titleBar = headerbar;
        titleBar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.yingyong));
        headerTitle.setText(mContext.getResources().getString(R.string.add_filter));
        // The database name is the user id followed by "NewFilter", so each user's saved filters
        // stay apart; for user id 42 the name is "42NewFilter".
        db = new NewFilterDB(mContext, UserManager.getManager().getUser().userId + "NewFilter");  // 创建数据库
        mEntityId = getIntent().getStringExtra("beau.nameid");
        prefix = getIntent().getStringExtra("prefix");
        // The request starts only after both extras are read, because the callback compares stored
        // rows against prefix.
        requestFilter();
    }

    private void requestFilter() {
        mBeauPresenter.getBeanFilter(mEntityId, new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                JsonObject<Object> root = response.body();
                // Retrofit gives a null body for an error status, and that case leaves the list
                // empty with no message.
                if (root != null) {
                    if (root.isSuccess()) {
                        final BeauListFilterEntity mFilter =
                                JsonUtil.fromJson(root.getData(), BeauListFilterEntity.class);
                        try {
                            if (db.isExit()) {
                                dbdate=db.findAllFilterDbEntity(FilterDbEntity.class);
                                if (dbdate.size()!=0){
                                    // 已保存过的筛选条件标记为 "have"
                                    for(int i=0;i<dbdate.size();i++){
                                        for(int j=0;j<mFilter.search_filter.size();j++){
                                            // A stored row marks a filter only when both prefix
                                            // and label match. For example, a row with prefix "A"
                                            // and label "Price" marks the "Price" filter when this
                                            // screen's prefix is "A", but not when it is "B".
                                            if(prefix.equals(dbdate.get(i).getPrefix())){
                                                if(mFilter.search_filter.get(j).label.equals(dbdate.get(i).getLabel())){
                                                    mFilter.search_filter.get(j).havedb="have";
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (DbException e) {
                            // A database error is only logged, and the list is still shown with
                            // whatever marks were set before the error.
                            e.printStackTrace();
                        }
                        // A new adapter is made on each successful response and filled with the
                        // parsed filters.
                        final NewFilterListAdapter adapter = new NewFilterListAdapter(mContext);
                        filterLv.setAdapter(adapter);
                        adapter.changeData(mFilter.search_filter);
                        adapter.setmOnSelectItemListener(
                                new NewFilterListAdapter.OnSelectItemListener() {
                                    @Override
                                    public void onSelectItem(int position, BeauListFilterEntity.SearchFilter searchFilter) {
                                        // Taps on rows already saved are ignored, so any earlier
                                        // selection stays. The stored filter is read from the
                                        // parsed list by position, not from the listener argument.
                                        if(!"have".equals(mFilter.search_filter.get(position).havedb)){
                                            NewFilterListActivity.this.searchFilter = mFilter.search_filter.get(position);
                                        }
                                    }
                                });
                    } else {
                        Toast.makeText(mContext, root.getReturnInfo(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // A network failure is ignored: no list and no message appear.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the header click handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.header_left, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.header_right:
                // Apply saves only when a row was picked, but the screen closes either way.
                if (null != searchFilter) {
                    db();
                }
                finish();
                break;
        }
    }

    /**
     * Builds a row from searchFilter plus this screen's prefix and writes it. Nothing is saved
     * when the user id is null or empty.
     */
    public void db() {
            if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {
                try {
                    //保存筛选条件到数据库
                    String  jsonArray = new Gson().toJson(searchFilter.values);
                    mes.setPrefix(prefix);
                    mes.setLabel(searchFilter.label);

                    mes.setName(searchFilter.name);
                    mes.setObid(searchFilter.id);
                    mes.setFieldType(searchFilter.fieldType);
                    mes.setValues(jsonArray);
                    db.saveFilterDbEntity(mes);
                } catch (DbException e) {
                    // A write error is only logged, and the caller still finishes the activity.
                    e.printStackTrace();
                }
            }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        if (null != searchFilter) {
            db();
        }
        finish();
    }
}
