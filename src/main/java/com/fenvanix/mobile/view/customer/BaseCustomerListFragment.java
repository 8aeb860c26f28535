/*
 * Lists one kind of record, chosen by the subclass's getObjApiName, in two modes that share the
 * field lists. Nearby mode fills a RecyclerView inside mRefreshLayout. It requests records near
 * the stored location, then on page 1 also requests recent-access records and shows both together.
 * Search mode fills a ListView inside refreshLayout from a paged "name like" query driven by
 * currentPage. The flow starts when onNowResume's permission check sets isquery and calls lazyLoad
 * once; requestData then picks a mode from the search box text. Each type keeps its own nearby
 * page counter, and subclasses supply both adapters.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvanix.cloudframe.adapter.NewCommonAdapter;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ContactRecyAdapter;
import com.fenvanix.mobile.adapter.CustomerRecycleAdapter;
import com.fenvanix.mobile.bean.UpdateLocationPermission;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.UpdateAddressDialog;
import com.fenvanix.mobile.entity.JurisdictionEntity;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.entity.optionsenty.NearClickInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.main.fragment.BaseListFragment;
import com.fenvanix.mobile.weight.ClearEditText;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T is the row type of the search ListView adapter. The listener interfaces route ListView taps,
 * RecyclerView taps and load-more, and pull-down refresh of mRefreshLayout into this class.
 */
public abstract class BaseCustomerListFragment<T> extends BaseListFragment implements AdapterView.OnItemClickListener,CustomerRecycleAdapter.ItemClickAndMoreListener, PtrHandler {
    /**
     * Pull-down frame around the nearby RecyclerView; requestData shows it and clickSearch hides
     * it.
     */
    @BindView(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;
    /**
     * Built on first use by handlerOnDataReqestFinish, not in init.
     */
    protected NewCommonAdapter<T> mAdapter;
    /**
     * Shows search results only; nearby rows go to recylerview.
     */
    @BindView(R.id.listview1)
     ListView mListView;
    /**
     * Its text decides the mode: requestData searches when it is non-empty and loads nearby rows
     * otherwise.
     */
    @BindView(R.id.et_search_content)
    ClearEditText mSearchContent;
    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.sign_in_nosearch_data)
    LinearLayout noSearchData;
    @BindView(R.id.sign_in_nonearby_data)
    LinearLayout noNearbyData;
    /**
     * Paging container for search mode; its load-more and refresh callbacks are set in init.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Visible only while the search box is empty, switched in onTextChanged.
     */
    @BindView(R.id.sousuo_hint)
    TextView sousuoHint;
    public CallLogLoadingDialog loadingDialog;//等待提示框
    /**
     * Origin of the nearby query; queryCustomerListByType reads its latitude and longitude.
     */
    protected MapLocation location;
    public UpdateAddressDialog updateDialog;
    /**
     * Latest search box text, refreshed after every edit and on the keyboard search action;
     * queryCustomerListByTypeOld trims it to build the expression.
     */
    String searchtexts;
    /**
     * Set by clickSearch and cleared by requestData's nearby branch; SmartRefreshLayout load-more
     * uses it to choose between the search and nearby queries.
     */
    public boolean isSearch = false;
    /**
     * Query permission from onNowResume. While false, both the search and nearby handlers show the
     * no-data view and skip parsing.
     */
    boolean isquery = false;//机构权限
    /**
     * Makes lazyLoad run requestData at most once; it stays false while loadingDialog is null.
     */
    private boolean mHasLoadedOnce;//加载数据
    /**
     * Built by the first handlerRecyview call; until then, null checks skip setLoadingStatus.
     */
    CustomerRecycleAdapter recycleAdapter;

    /**
     * Each nearby page counter belongs to one object type, and only the one matching getObjApiName
     * changes. For example, paging Account to 3 leaves leadpage at 1.
     */
    int leadpage = 1;//基础分页page
    int contactpage = 1;//联系人分页page
    int accountpage = 1;//客户分页page
    int businesspage = 1;//商机分页page
    /**
     * Bound to the looper of the thread that constructs the fragment; handlerRecyview posts every
     * adapter update through it.
     */
    private Handler mhandler = new Handler();
    /**
     * Recent-access rows from setHttp. They are replaced only by a successful response with a
     * non-null list, so a failed request reuses the previous rows.
     */
    private List<NearClickInfoEntity.DataBean.GridValueBean> gridValue = new ArrayList<>();
    /**
     * Holds the search page in search mode and the nearby page in nearby mode. The nearby handler
     * replaces the reference with each parsed page, while the search handler clears and refills
     * it.
     */
    private List<NearByMapInfo.NearByMapInfo2> lists = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.qzkh_list_frag;
    }

    @Override
    public void init(){
        super.init();
        initRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Search paging advances the inherited currentPage. Nearby paging advances only
                // the current type's counter; the failure handler later rolls it back.
                if (isSearch){
                    currentPage++;
                    queryCustomerListByTypeOld(currentPage);
                }else{
                    if (getObjApiName().equals("Lead")){
                        leadpage++;
                        queryCustomerListByType(leadpage);
                    }
                    if (getObjApiName().equals("Contact")){
                        contactpage++;
                        queryCustomerListByType(contactpage);
                    }
                    if (getObjApiName().equals("Account")){
                        accountpage++;
                        queryCustomerListByType(accountpage);
                    }
                    if (getObjApiName().equals("Business")){
                        businesspage++;
                        queryCustomerListByType(businesspage);
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down on the search container goes to the inherited onRefreshData, not to
                // requestData.
                onRefreshData();
            }
        });
        updateDialog = new UpdateAddressDialog(getActivity(),R.style.DialogLoadingTheme);
        initEditText();
        // Read from the hosting activity's intent under "MapsActivity"; the nearby query depends
        // on it.
        location = (MapLocation) getActivity().getIntent().getSerializableExtra("MapsActivity");
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        // A vertical layout manager must be set before handlerRecyview attaches an adapter.
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
    //搜索使用
    private void queryCustomerListByTypeOld(int pageNum) {
        // For example, search text " ab " becomes "name like '%ab%' ORDER BY createdate Desc".
        String expression = generExp(isSearch, searchtexts.trim());
        String objApiName =getObjApiName();
        HashMap<String, Object> map = new HashMap<>();
        // Maps the type to the server's object name, so Lead becomes cloudcclead and Business
        // becomes Opportunity. Any other type sends no objectApiName.
        if (StringUtils.equals(objApiName, "Lead")) {
            map.put("objectApiName", "cloudcclead");
        } else if (StringUtils.equals(objApiName, "Account")) {
            map.put("objectApiName", "Account");
        }else if (StringUtils.equals(objApiName, "Contact")) {
            map.put("objectApiName", "Contact");
        }else if (StringUtils.equals(objApiName, "Business")) {
            map.put("objectApiName", "Opportunity");
        }
        map.put("serviceName", "pageQueryWithRoleRight");
        // Page size 15 matches the full-page test that re-enables load-more after parsing.
        map.put("pageSize", 15);
        map.put("pageNUM",pageNum);
        map.put("fields", "id,name,company,ownerid,yqhyrs,yqdrs");
        map.put("isLookupDField", "true");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("expressions", expression);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                loadingDialog.dismiss();
                // The first page ends a refresh and later pages end a load-more, so the indicator
                // that started the request is the one stopped.
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Without query permission, the empty view replaces the list before the body is
                // read.
                if (!isquery) {
                    noSearchData.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                    return;
                }
                // Load-more stays off after pages 1 and 2 unless the full-page check below turns
                // it back on. For example, page 2 with 15 rows re-enables it, and an unsuccessful
                // page 2 leaves it off.
                if (currentPage < 3) {

                    SaveTemporaryData.isShowFootView = false;
                    refreshLayout.setEnableLoadMore(false);
                }
                if (response.body() != null && response.body().isSuccess()) {//请求有结果
                    noSearchData.setVisibility(View.GONE);
                    noNearbyData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Each data element becomes one row holding id, name, owner display name
                    // (owneridccname) and secfield as company. A missing field gives an empty
                    // string.
                    Type type = new TypeToken<List<com.google.gson.JsonObject>>() {}.getType();
                    List<com.google.gson.JsonObject> mdata = JsonUtil.fromJson(response.body().getData(), type);
                    // Cleared so lists holds only this page; the adapter call below decides
                    // between replace and append.
                    if (lists != null){
                        lists.clear();
                    }
                    for (int i = 0; i < mdata.size(); i++) {
                        com.google.gson.JsonObject jsonElement = mdata.get(i);
                        String id = "";
                        if (jsonElement.has("id")) {
                            id = JsonUtil.fromField(jsonElement, "id").getAsString();
                        }
                        String name = "";
                        if (jsonElement.has("name")) {
                            name = JsonUtil.fromField(jsonElement, "name").getAsString();
                        }
                        String ownerid = "";
                        if (jsonElement.has("owneridccname")) {
                            ownerid = JsonUtil.fromField(jsonElement, "owneridccname").getAsString();
                        }
                        String company = "";
                        if (jsonElement.has("secfield")) {
                            company = JsonUtil.fromField(jsonElement, "secfield").getAsString();
                        }
                        lists.add(new NearByMapInfo.NearByMapInfo2(0, 0, id, name, null, null,ownerid,company));
                    }
                    // Second pass over the body's string form with org.json. Row i of data is
                    // paired with lists[i], and header columns 0 to 3 fill key1/value1 to
                    // key4/value4; further columns are ignored. Types Y, R, MR and Q read the
                    // lowercased apiname plus "ccname", so "OwnerId" of type Y reads
                    // "owneridccname".
                    try {
                        JSONObject object = new JSONObject(response.body().toString());
                        JSONArray data = object.optJSONArray("data");
                        JSONArray gridHeader = object.optJSONArray("gridHeader");
                        if (gridHeader != null && gridHeader.length() != 0 && data != null && data.length() != 0 && !ListUtils.isEmpty(lists)) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject gridValue = data.getJSONObject(i);
                                for (int x = 0; x < gridHeader.length(); x++) {
                                    JSONObject object1 = (JSONObject) gridHeader.get(x);
                                    String apiname;

                                    if ("Y".equals(object1.optString("ftype"))
                                            || "R".equals(object1.optString("ftype"))
                                            || "MR".equals(object1.optString("ftype"))
                                            || "Q".equals(object1.optString("ftype"))
                                    ) {
                                        apiname = String.format("%s%s", object1.optString("apiname").toLowerCase(), "ccname");
                                    } else {
                                        apiname = object1.optString("apiname");
                                    }

                                    // Guards against data holding more rows than were parsed into
                                    // lists.
                                    if (lists.size() > i) {
                                        switch (x) {
                                            case 0:
                                                lists.get(i).key1 = object1.optString("label");
                                                lists.get(i).value1 = gridValue.optString(apiname);

                                                break;
                                            case 1:
                                                lists.get(i).key2 = object1.optString("label");
                                                lists.get(i).value2 = gridValue.optString(apiname);
                                                break;
                                            case 2:
                                                lists.get(i).key3 = object1.optString("label");
                                                lists.get(i).value3 = gridValue.optString(apiname);
                                                break;
                                            case 3:
                                                lists.get(i).key4 = object1.optString("label");
                                                lists.get(i).value4 = gridValue.optString(apiname);
                                                break;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Load-more is offered only when this page was full. For example, 15 rows
                    // enables it and 9 rows disables it.
                    refreshLayout.setEnableLoadMore(lists.size() >= 15 ? true : false);
                    // Page 1 replaces the ListView data and later pages append. The raw List cast
                    // bridges NearByMapInfo2 rows to the adapter's T.
                    handlerOnDataReqestFinish(currentPage == 1, (List) lists);
                } else {
                    // An unsuccessful later page leaves the rows already shown in place.
                    if (currentPage == 1) {
                        noSearchData.setVisibility(View.VISIBLE);
                        noNearbyData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A failed later page steps currentPage back so the next load-more asks for the
                // same page again.
                loadingDialog.dismiss();
                if (currentPage == 1) {
                    refreshLayout.finishRefresh();
                    noSearchData.setVisibility(View.VISIBLE);
                    noNearbyData.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                } else {
                    currentPage--;
                    refreshLayout.finishLoadMore();
                }
            }
        });

    }

    //初始获取客户的基础信息方法
    private void queryCustomerListByType(int pageNum) {

        // Fetches records within distance 3000 of the stored location, using the prefix code of
        // the current object type. A null body or a failed call ends the loading state and steps
        // the page counter back.
        String objApiName = getObjApiName();
        // The prefix codes match those in setHttp and onNowResume: Lead 004, Account 001, Contact
        // 003, Business 002.
        HashMap<String, Object> map = new HashMap<>();

        if (StringUtils.equals(objApiName, "Lead")) {
            map.put("prefix", "004");
        } else if (StringUtils.equals(objApiName, "Account")){
            map.put("prefix", "001");
        }else if (StringUtils.equals(objApiName, "Contact")){
            map.put("prefix", "003");
        }else if (StringUtils.equals(objApiName, "Business")){
            map.put("prefix", "002");
        }

        // The longitude key is sent as spelled, "langitude".
        map.put("latitude", String.valueOf(location.getLatitude()));//经纬度信息
        map.put("langitude", String.valueOf(location.getLongitude()));
        map.put("distance","3000");
        // Paging keys are sent only for positive pages; every shown caller passes 1 or more.
        if (pageNum > 0) {
            map.put("pageNUM", pageNum);
            map.put("pageSize", 15);
        }

        map.put("isLookupDField", "true");
        map.put("serviceName", "getNearbyObject");//获取数据的API
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // pageNum is captured so the rollback compares the counter with the page actually
                // requested.
                if (response.body() == null) {
                    onNearbyFailed(pageNum);
                    return;
                }
                onNearbyResponse(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                onNearbyFailed(pageNum);
            }
        });
    }

    /**
     * Handles a non-null nearby body. Page 1 is rendered later by setHttp together with recent
     * records; later pages are appended here.
     */
    protected void onNearbyResponse(JsonObject<Object> result) {
        loadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        // The page is read from the counter when the response arrives, not from the requested
        // page. On page 1 the old rows are dropped and a ContactRecyAdapter has its finish flag
        // reset.
        if(currentNearbyPage() == 1 ){//第一页的数据，清空原有的数据，
            lists.clear();
            if (recycleAdapter != null && recycleAdapter instanceof ContactRecyAdapter){
                ContactRecyAdapter contactRecyAdapter = (ContactRecyAdapter) recycleAdapter;
                contactRecyAdapter.setIsfinish(false);
            }
        }
        // Without query permission, the nearby list is hidden before the body is parsed.
        if (!isquery) {
            loadingDialog.dismiss();
            noSearchData.setVisibility(View.VISIBLE);
            recylerview.setVisibility(View.GONE);
            return;
        }
        if (result.isSuccess()) {
            // Only a non-empty data list replaces lists; an empty or unsuccessful one sets loading
            // status 2 and leaves the rows as they were.
            NearByMapInfo nearByMapInfo = JsonUtil.fromJson(result.getData(), NearByMapInfo.class);
            if (nearByMapInfo.getData() != null && !nearByMapInfo.getData().isEmpty()) {

                lists = nearByMapInfo.getData();
                List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                if (nearByMapInfo.getGridHeader() != null) {
                    gridHeader = nearByMapInfo.getGridHeader();
                }
                // Fills up to four display columns per row from the header, like the search
                // parser. Types Y, R and MR (not Q) use the "ccname" field, and a column is set
                // only when the row has that key. Any exception stops filling and leaves later
                // rows partly filled.
                if (!ListUtils.isEmpty(gridHeader)) {
                    try {
                        JsonArray gridValu = JsonUtil.fromField(result.getData(), "data").getAsJsonArray();
                        if (gridValu != null && gridValu.size() != 0 && !ListUtils.isEmpty(lists)) {
                            for (int i = 0; i < gridValu.size(); i++) {
                                com.google.gson.JsonObject gridValu2 = gridValu.get(i).getAsJsonObject();
                                for (int x = 0; x < gridHeader.size(); x++) {
                                    NearClickInfoEntity.DataBean.GridHeaderBean object1 = gridHeader.get(x);
                                    String apiname;
                                    if ("Y".equals(object1.getFtype())
                                            || "R".equals(object1.getFtype())
                                            || "MR".equals(object1.getFtype())
                                    ) {
                                        apiname = String.format("%s%s", object1.getApiname().toLowerCase(), "ccname");
                                    } else {
                                        apiname = object1.getApiname();
                                    }

                                    if (gridValu2.has(apiname)) {
                                        // getAsString can throw for a non-primitive value; the
                                        // catch below absorbs it.
                                        String gridValue2 = gridValu2.get(apiname).getAsString();
                                        if (lists.size() > i) {
                                            switch (x) {
                                                case 0:
                                                    lists.get(i).key1 = object1.getLabel();
                                                    lists.get(i).value1 = gridValue2;
                                                    break;
                                                case 1:
                                                    lists.get(i).key2 = object1.getLabel();
                                                    lists.get(i).value2 = gridValue2;
                                                    break;
                                                case 2:
                                                    lists.get(i).key3 = object1.getLabel();
                                                    lists.get(i).value3 = gridValue2;
                                                    break;
                                                case 3:
                                                    lists.get(i).key4 = object1.getLabel();
                                                    lists.get(i).value4 = gridValue2;
                                                    break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Status 1 follows a page that had rows; status 2 is set in both branches that had
                // none.
                if (recycleAdapter != null){
                    mRefreshLayout.refreshComplete();
                    recycleAdapter.setLoadingStatus(1);
                }

                // Later pages are appended here. For example, with accountpage at 2 the adapter
                // adds only this page's rows. Page 1 waits for setHttp, which replaces the adapter
                // data.
                if (currentNearbyPage() != 1){
                    handlerRecyview(currentNearbyPage() == 1, gridValue, lists);
                }
            } else {
                if (recycleAdapter != null){
                    recycleAdapter.setLoadingStatus(2);
                }
            }
        }else {
            if (recycleAdapter != null){
                recycleAdapter.setLoadingStatus(2);
            }

        }
        // While the current type's page counter is 1, the recent-access request follows every
        // nearby response, including an empty or unsuccessful one.
        if (currentNearbyPage() == 1){
            setHttp();
        }
    }

    //最近访问轨迹方法
    private void setHttp() {
        // Fetches recent-access records for the current object type and fills gridValue with up to
        // four display columns per row. It then replaces the RecyclerView content with both the
        // recent rows and the current nearby rows. Without a successful response, the nearby rows
        // are shown with the recent rows already held.
        String objApiName = getObjApiName();
        // Uses the same prefix codes as the nearby query so both lists describe one object type.
        HashMap<String, Object> map = new HashMap<>();

        if (StringUtils.equals(objApiName, "Lead")) {
            map.put("prefix", "004");
        } else if (StringUtils.equals(objApiName, "Account")){
            map.put("prefix", "001");
        }else if (StringUtils.equals(objApiName, "Contact")){
            map.put("prefix", "003");
        }else if (StringUtils.equals(objApiName, "Business")){
            map.put("prefix", "002");
        }
        map.put("isLookupDField", "true");
        map.put("serviceName", "getRecentAccessRecord");//获取数据的API
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    // Parses the body's string form into NearClickInfoEntity; gridValue changes
                    // only when the parsed list is non-null.
                    NearClickInfoEntity nearClickInfoEntity = JsonUtil.fromJson(response.body().toString(), NearClickInfoEntity.class);
                    if (nearClickInfoEntity !=null && nearClickInfoEntity.getData() != null){
                        if (nearClickInfoEntity.getData().getGridValue() !=null){
                            gridValue = nearClickInfoEntity.getData().getGridValue();
                        }
                    }
                    List<NearClickInfoEntity.DataBean.GridHeaderBean> gridHeader = null;
                    if (nearClickInfoEntity !=null && nearClickInfoEntity.getData() != null){
                        if (nearClickInfoEntity.getData().getGridHeader() !=null){
                            gridHeader = nearClickInfoEntity.getData().getGridHeader();
                        }
                    }

                    // Header columns 0 to 3 fill key/value 1 to 4 of each recent row, with lookup
                    // types Y, R and MR read through "ccname". Nothing is filled when gridValue is
                    // empty.
                    if (!ListUtils.isEmpty(gridHeader)) {
                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            JSONObject optObj = object.optJSONObject("data");
                            if (optObj != null) {
                                JSONArray gridValu = optObj.optJSONArray("gridValue");
                                if (gridValu != null && gridValu.length() != 0 && !ListUtils.isEmpty(gridValue)) {
                                    for (int i = 0; i < gridValu.length(); i++) {
                                        JSONObject gridValu2 = gridValu.getJSONObject(i);
                                        for (int x = 0; x < gridHeader.size(); x++) {
                                            NearClickInfoEntity.DataBean.GridHeaderBean object1 = gridHeader.get(x);
                                            String apiname;
                                            if ("Y".equals(object1.getFtype())
                                                    || "R".equals(object1.getFtype())
                                                    || "MR".equals(object1.getFtype())
                                            ) {
                                                apiname = String.format("%s%s", object1.getApiname().toLowerCase(), "ccname");
                                            } else {
                                                apiname = object1.getApiname();
                                            }
                                            // Skips response rows beyond the parsed recent list.
                                            if (gridValue.size() > i) {
                                                switch (x) {
                                                    case 0:
                                                        gridValue.get(i).key1 = object1.getLabel();
                                                        gridValue.get(i).value1 = gridValu2.optString(apiname);
                                                        break;
                                                    case 1:
                                                        gridValue.get(i).key2 = object1.getLabel();
                                                        gridValue.get(i).value2 = gridValu2.optString(apiname);
                                                        break;
                                                    case 2:
                                                        gridValue.get(i).key3 = object1.getLabel();
                                                        gridValue.get(i).value3 = gridValu2.optString(apiname);
                                                        break;
                                                    case 3:
                                                        gridValue.get(i).key4 = object1.getLabel();
                                                        gridValue.get(i).value4 = gridValu2.optString(apiname);
                                                        break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Replaces the adapter content, passing nearby rows and recent rows together.
                    handlerRecyview(true, gridValue, lists);
                    mRefreshLayout.refreshComplete();
                    loadingDialog.dismiss();

                } else {
                    showNearbyWithoutRecent();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showNearbyWithoutRecent();
            }
        });

    }

    /**
     * Renders page 1 with whatever recent rows were kept, then ends the loading state exactly as
     * the success path does.
     */
    private void showNearbyWithoutRecent() {
        handlerRecyview(true, gridValue, lists);
        mRefreshLayout.refreshComplete();
        loadingDialog.dismiss();
    }

    /**
     * Unknown type names count as page 1, so the first-page paths in onNearbyResponse still run.
     */
    private int currentNearbyPage() {
        String objApiName = getObjApiName();
        if ("Lead".equals(objApiName)) return leadpage;
        if ("Contact".equals(objApiName)) return contactpage;
        if ("Account".equals(objApiName)) return accountpage;
        if ("Business".equals(objApiName)) return businesspage;
        return 1;
    }

    /**
     * Ends the loading state and sets status 1 on the adapter. Only a failed page above 1 rolls
     * back, and only if the counter still equals that page. For example, leadpage 3 failing gives
     * 2, but if requestData reset it to 1 meanwhile it stays 1.
     */
    private void onNearbyFailed(int pageNum) {
        loadingDialog.dismiss();
        mRefreshLayout.refreshComplete();
        if (recycleAdapter != null) {
            recycleAdapter.setLoadingStatus(1);
        }
        if (pageNum > 1) {
            String objApiName = getObjApiName();
            if ("Lead".equals(objApiName) && leadpage == pageNum) leadpage--;
            if ("Contact".equals(objApiName) && contactpage == pageNum) contactpage--;
            if ("Account".equals(objApiName) && accountpage == pageNum) accountpage--;
            if ("Business".equals(objApiName) && businesspage == pageNum) businesspage--;
        }
    }

    private void initRefresh() {
        // Keeps the refresh header shown for at least 1000, as set on the library call.
        mRefreshLayout.setLoadingMinTime(1000);//加载最少需要的时间
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        // Key under which the header keeps its last-update time.
        header.setLastUpdateTimeKey("refreshdown2");
        getResources().getIntArray(R.array.google_colors);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    public void onNowResume() {
        // Asks the server whether the current type may be queried; this is the entry point that
        // leads to the first data load.
        Map<String, Object> maps = new HashMap<>();
        maps.put("Content-Type", "application/json");
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        if (getObjApiName().equals("Lead")) {
            maps.put("prefix", "004");
        }
        if (getObjApiName().equals("Contact")) {
            maps.put("prefix", "003");
        }
        if (getObjApiName().equals("Account")) {
            maps.put("prefix", "001");
        }
        if (getObjApiName().equals("Business")) {
            maps.put("prefix", "002");
        }
        maps.put("serviceName", "getObjectPermissionByPrefix");
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body, an unsuccessful result or a failed call leaves isquery unchanged
                // and loads nothing.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {

                    Type type = new TypeToken<JurisdictionEntity>() {
                    }.getType();
                    JurisdictionEntity jurisdictionEntity = JsonUtil.fromJson(response.body().getData(), type);
                    // Reset before reading so a permission lost since the last resume clears an
                    // earlier true. A null entity keeps it false and skips loading.
                    isquery = false;
                    if (jurisdictionEntity == null) {
                        return;
                    }
                    if (jurisdictionEntity.query == true) {
                        isquery = true;
                    }
                    // lazyLoad loads only once, so later resumes just refresh isquery.
                    lazyLoad();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }



    protected void lazyLoad() {

        // The flag is set only after the dialog is shown and requestData runs, so a null dialog
        // lets a later call try again.
        if (!mHasLoadedOnce) {
            if (loadingDialog != null) {
                loadingDialog.show();
                loadingDialog.settext(getString(R.string.loading));
                requestData();
                mHasLoadedOnce = true;
            }
        }

    }

    //软键盘搜索动作
    private void initEditText() {
        // The keyboard search key hides the keyboard and consumes the event. Empty text reloads
        // nearby rows; other text starts a search.
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    searchtexts = mSearchContent.getText().toString();
                    if (TextUtils.isEmpty(searchtexts)) {
                        requestData();
                    } else {
                        clickSearch();
                    }
                    return true;
                }
                return false;
            }
        });
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box switches back to nearby rows at once, without pressing search.
                if (mSearchContent.length() > 0) {
                    sousuoHint.setVisibility(View.GONE);
                } else {
                    sousuoHint.setVisibility(View.VISIBLE);
                    requestData();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchtexts = mSearchContent.getText().toString();
            }
        });
    }
    //软键盘搜索动作
    public void clickSearch() {

        // Switches to search mode. The search container is shown, the nearby frame is hidden, and
        // paging restarts at page 1.
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.loading));
        refreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        isSearch = true;
        currentPage = 1;
        queryCustomerListByTypeOld(currentPage);
    }

    /**
     * Supplies the ListView adapter for search results; called once.
     */
    protected abstract NewCommonAdapter<T> createNewAdapter();

    protected void handlerOnDataReqestFinish(boolean shoudClear, List<T> data) {
        // The adapter and item listener are attached once, on the first delivered page.
        if (mAdapter == null) {
            mAdapter = createNewAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }
        if (shoudClear) {
            mAdapter.changeData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    /**
     * Supplies the RecyclerView adapter for nearby and recent rows; called once.
     */
    protected abstract CustomerRecycleAdapter createNewRecyAdapter();

    //将数据添加到adapter中
    protected void handlerRecyview(final boolean shoudClear, final List<NearClickInfoEntity.DataBean.GridValueBean> datanew, final List<NearByMapInfo.NearByMapInfo2> datanearby) {
        //一定要切换到主线程中
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                // A replace gives the adapter both nearby and recent rows, while an append adds
                // only nearby rows.
                if (recycleAdapter == null) {

                    recycleAdapter = createNewRecyAdapter();
                    recylerview.setAdapter(recycleAdapter);
                    recycleAdapter.setItemClickListener(BaseCustomerListFragment.this);
                }
                if (shoudClear) {
                    recycleAdapter.changeData(datanearby, datanew);
                } else {
                    recycleAdapter.addData(datanearby);
                }
            }
        });
    }

    /**
     * Compared against "Lead", "Contact", "Account" and "Business" throughout the class; any other
     * value sends no prefix or object name.
     */
    protected abstract String getObjApiName();


    @Override
    public void requestData() {
        // Shows the nearby frame first; a non-empty search box then hands off to clickSearch,
        // which hides it again. Otherwise only the current type's counter resets to 1 before page
        // 1 is requested.
        refreshLayout.setVisibility(View.GONE);
        noSearchData.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(mSearchContent.getText().toString())){
            clickSearch();
        }else {
            isSearch = false;
            if (getObjApiName().equals("Lead")){
                leadpage = 1;
            }
            if (getObjApiName().equals("Contact")){
                contactpage = 1;
            }
            if (getObjApiName().equals("Account")){
                accountpage = 1;
            }
            if (getObjApiName().equals("Business")){
                businesspage = 1;
            }
            Log.e("requestData",getObjApiName()+";"+this.getClass().getName());
            queryCustomerListByType(1);
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-down starts only when the RecyclerView is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, recylerview, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-down reloads through requestData, so non-empty search text turns the gesture into a
        // search.
        requestData();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the ListView row to the typed hook below.
        onItemClick(position, mAdapter.getItem(position));
    }
    /**
     * Empty by default; subclasses override it to react to search result taps.
     */
    protected void onItemClick(int position, T item) {
    }
    public void UpdateLocation(final NearByMapInfo.NearByMapInfo2 info, final MapLocation location, final int qiandaos) {
        // Asks whether the record may be edited. Edit permission opens updateDialog with the
        // record, location and qiandaos; any other answer or a failed call opens EditorActivity
        // for the record instead.
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", info.getId());
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                JsonUtil.toJson(params));
        CCData.INSTANCE.getCCWSService().getUpdateLocationPermission(body).enqueue(new Callback<JsonObject<UpdateLocationPermission.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<UpdateLocationPermission.DataBean>> call, Response<JsonObject<UpdateLocationPermission.DataBean>> response) {
                int permd = 0;
                // permd becomes 1 only when the HTTP call succeeded, result is true, data is
                // present and isEdit is true.
                if (response.isSuccessful() && response.body().getResult() && response.body().getData() != null) {
                    if (response.body().getData().isIsEdit()) {
                        permd = 1;
                    }
                }
                if (permd == 1) {
                    updateDialog.show();
                    updateDialog.setdata(info, location, qiandaos);

                } else {
                    // The same extras are sent on the failure path below.
                    Intent intent = new Intent(mContext, EditorActivity.class);
                    intent.putExtra("CustomerActivity", "签到拜访 ");
                    intent.putExtra("urlId", info.getId());
                    intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
                    intent.putExtra("MapsActivity", location);
                    intent.putExtra("key", "0");
                    intent.putExtra("isSet", "true");
                    intent.putExtra("from", "map");
                    intent.putExtra("caename", info.getName());
                    intent.putExtra("name", mContext.getResources().getString(R.string.qiandaoxx));
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<UpdateLocationPermission.DataBean>> call, Throwable t) {
                Intent intent = new Intent(mContext, EditorActivity.class);
                intent.putExtra("CustomerActivity", "签到拜访 ");
                intent.putExtra("urlId", info.getId());
                intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
                intent.putExtra("MapsActivity", location);
                intent.putExtra("key", "0");
                intent.putExtra("isSet", "true");
                intent.putExtra("from", "map");
                intent.putExtra("caename", info.getName());
                intent.putExtra("name", mContext.getResources().getString(R.string.qiandaoxx));
                mContext.startActivity(intent);
            }
        });
    }

    //加载更多
    @Override
    public void onRecyLoadMore() {
        // Status 0 is set before the request; the response or failure handler later sets 1 or 2.
        if (recycleAdapter != null) {
            recycleAdapter.setLoadingStatus(0);
        }
        if (getObjApiName().equals("Lead")){

            // Pre-increment stores the requested page in the counter, which is what onNearbyFailed
            // compares against when it rolls back.
            queryCustomerListByType(++leadpage);
        }

        if (getObjApiName().equals("Contact")){

            queryCustomerListByType(++contactpage);

        }
        if (getObjApiName().equals("Account")){

            queryCustomerListByType(++accountpage);

        }

        if (getObjApiName().equals("Business")){

            queryCustomerListByType(++businesspage);

        }
    }


    private String generExp(boolean isSearch, String s) {
        // For example, O'Neil gives "name like '%O''Neil%' ORDER BY createdate Desc".
        if (isSearch) {
            // quotes in the search text are doubled so they stay inside the literal
            return "name like '%" + s.replace("'", "''") + "%' ORDER BY createdate Desc";
        } else {
            // Outside search, the always-true condition selects every row, newest first.
            return "1=1 ORDER BY createdate Desc";
        }
    }
}
