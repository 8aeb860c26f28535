package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ChaZhaoSalveBean;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.MasterSalveBean;
import com.fenvanix.mobile.dialog.EyeSeachDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.google.gson.Gson;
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
 * Fragment that shows a list of child-record groups. Each group is keyed by one session id string,
 * and that same key is used in searchMapList, viewMapList, shanchumap_tv, isshowmap and the file
 * and image maps. listpos holds the session ids in the same order as the children of addview_ll.
 */
public class BaseSalveFragment extends BaseFragment {
    LinearLayout addview_ll;
    private TextView shanchu_sessction;
    private TextView creatnewzu;// 按钮创建
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();
    private Map<String, TextView> shanchumap_tv = new HashMap<>();
    List<String> listpos = new ArrayList<>();
    private Map<String, Boolean> isshowmap = new HashMap<>();

    String prefix;//前缀
    String linenum;
    int shijinum;//当前视觉条数
    String recordID;
    private Boolean isCopy;

    MasterSalveBean.MasterSalveDate SalveData;
    public int baocuntag = 1;//  -1不可保存 ，1可保存
    List<MasterSalveBean.FieldListMaster> listdata = new ArrayList<>();
    List<MasterSalveBean.FieldListMaster> listdatareadonly = new ArrayList<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<>();
    private List<CreateAndEditBean.fieldListItem> fieldList = new ArrayList<>();
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion = new ArrayList<>();

    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();//输入框存放的集合
    private String AlldataObj = "";
    private BeauPresenter mBeauPresenter = new BeauPresenter();

    private String isRequired = "false";// true 【相关列表】为必填
    //用于存放某一出的多个图片
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();
    private JSONObject object;

    /**
     * Returns one JSONObject per group that has at least one value, each carrying "sessionid" plus
     * its field entries. If the page cannot be saved, it returns a single object with an "error"
     * key instead.
     */
    public List<JSONObject> onclickRight() {//为保存
        isDone(null, null, null);
        List<JSONObject> mdatalist = new ArrayList<>();
        // A -1 here blocks saving. It is reset to 1 so the next save attempt checks again from a
        // clean state.
        if (baocuntag == -1) {
            Toast.makeText(getActivity(), "请检查页面错误", Toast.LENGTH_SHORT).show();
            baocuntag = 1;
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                obj.put("error", "请检查页面错误");
                mdatalist.add(obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return mdatalist;
        }
        for (Map.Entry<String, Map<String, String>> entry : searchMapList.entrySet()) {
            // Groups with an empty value map are left out, so an untouched new group adds nothing
            // to the result.
            if (entry.getValue().size() > 0) {
                JSONObject obj = new JSONObject();
                putObject(obj, "sessionid", entry.getKey());
                for (Map.Entry<String, String> item : entry.getValue().entrySet()) {
                    if (item != null) {
                        putObject(obj, item.getKey(), item.getValue());
                    }
                }
                mdatalist.add(obj);
            }
        }
        // When the related list is required and no group has values, the same single-"error"
        // result is returned, after a toast naming the related list.
        if ("true".equals(isRequired)) {
            if (ListUtils.isEmpty(mdatalist)) {
                Toast.makeText(getActivity(), "请添加【" + SalveData.relatedListName + "】记录", Toast.LENGTH_SHORT).show();
                baocuntag = 1;
                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    obj.put("error", "请检查页面错误");
                    mdatalist.add(obj);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                return mdatalist;
            }

        }
        return mdatalist;
    }

    /**
     * 对象名称
     *
     * @return
     */
    public String getObjectApi() {
        // Returns "" rather than null when no data argument was received.
        if (SalveData != null) {
            return SalveData.objectApi;
        } else {
            return "";
        }
    }

    /**
     * 子对象名称
     *
     * @return
     */
    public String getRelatedApiname() {
        if (SalveData != null) {
            return SalveData.relatedApiname;
        } else {
            return "";
        }
    }

    /**
     * //查找有代值关系的字段
     */
    private void cleanchazhaodaizhi(String name, String tag) {
        for (int a = 0; a < fieldReltaion.size(); a++) {// 查
            for (int i = 0; i < fieldList.size(); i++) {
                String[] childfirldStr = fieldList.get(i).expression.split(",");
                //如果查找中有代值,并且有代值关系
                if (childfirldStr.length > 1 && StringUtils.isNotEmpty(fieldReltaion.get(a).apiName) && fieldReltaion.get(a).apiName.equals(childfirldStr[0])) {
                    tag.equals(childfirldStr[0]);
                }
            }
        }
    }

    /**
     * 查找
     *
     * @param fieldlist
     * @param name
     * @param s
     */
    public void getRuleAndDataForChaZhao(MasterSalveBean.FieldListMaster fieldlist, String name, String s) {
        // The lookup request body carries the field id, lookup object id and lookup object prefix.
        String lookUpJson = getLookUpJson(fieldlist.id, fieldlist.lookupObjid, fieldlist.lookupObj);
        RequestBody createTheRequestbody = RequestBody.create(CCData.INSTANCE.getMediaType(), lookUpJson);
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(createTheRequestbody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                Object body = response.body();
                // A missing body only shows a failure toast. No selection screen is opened.
                if (body == null) {//数据获取失败toast
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView white_crying_face_titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                    white_crying_face_titles.setText(R.string.jiekouqingqiushibai);
                    ToastUtil mToastUtil = new ToastUtil(getActivity(), inflate, 0);
                    mToastUtil.Indefinite(getActivity(), "", 3000).show();
                } else {
                    String jsonVal = body.toString();
                    ChaZhaoSalveBean chaZhaoSalveBean = new Gson().fromJson(jsonVal, ChaZhaoSalveBean.class);
                    if (chaZhaoSalveBean != null) {
                        Intent searchIntent = new Intent(getActivity(), GuanJianSelectActivity.class);
                        try {
                            // Passes the "_lkid" search result when it is non-null, otherwise the
                            // "HSDIHSI" search result. Any exception leaves "lkdp" unset and the
                            // screen still opens.
                            searchIntent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_lkid", s) == null ? intentSearch(fieldlist.currentObjFields, "HSDIHSI", s) : intentSearch(fieldlist.currentObjFields, "_lkid", s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // "type" is only sent for fields of type "M".
                        if ("M".equals(fieldlist.type)) {
                            searchIntent.putExtra("type", fieldlist.type);
                        }
                        searchIntent.putExtra("lktp", chaZhaoSalveBean.data.prefix);
                        searchIntent.putExtra("lknm", fieldlist.id);
                        searchIntent.putExtra("objectApiName", chaZhaoSalveBean.data.objectApi);
                        searchIntent.putExtra("name", fieldlist.label);
                        searchIntent.putExtra("objname", fieldlist.label);
                        searchIntent.putExtra("search", name);
                        searchIntent.putExtra("value", fieldlist.fieldValue);
                        // The selection result comes back through request code 10003.
                        startActivityForResult(searchIntent, 10003);
                    }
                }
            }

            // Failures are ignored, so nothing opens and nothing is shown.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * 获取参数json
     *
     * @param id            字段id
     * @param lookupObjid   对象id
     * @param lookupPrefix  前缀
     * @return
     */
    private String getLookUpJson(String id, String lookupObjid, String lookupPrefix) {
        JSONObject createjson = new JSONObject();
        try {
            createjson.put("fieldId", id);
            createjson.put("objId", lookupObjid);
            createjson.put("prefix", lookupPrefix);
            // Returns "" if any put fails.
            return createjson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void init() {
        super.init();
        addview_ll = (LinearLayout) findViewById(R.id.addview_ll);
        creatnewzu = (TextView) findViewById(R.id.creatnewzu);
        if (getArguments() != null) {
            recordID = getArguments().getString("recordid");
            AlldataObj = getArguments().getString("object");
            isCopy = getArguments().getBoolean("isCopy", false);
            if (getArguments().getSerializable("data") != null) {
                // Every read below depends on this argument. The later SalveData accesses sit
                // outside this null check.
                SalveData = (MasterSalveBean.MasterSalveDate) getArguments().getSerializable("data");
                if (SalveData != null) {
                    isRequired = SalveData.isRequired;
                    listdata.addAll(SalveData.fieldList);
                    for (MasterSalveBean.FieldListMaster fieldListMaster : listdata) {
                        // Read-only copies are separate clones, so setting readonly on them leaves
                        // the entries in listdata unchanged for editable groups.
                        MasterSalveBean.FieldListMaster readdata = (MasterSalveBean.FieldListMaster) fieldListMaster.clone();
                        listdatareadonly.add(readdata);
                    }

                    prefix = SalveData.object;
                    linenum = SalveData.linenums;
                    // shijinum takes the server line count here, before linenum may be replaced
                    // below.
                    shijinum = Integer.valueOf(linenum);
                    jiexidata(SalveData);
                    if (!SalveData.add) {//是否新增
                        creatnewzu.setVisibility(View.GONE);
                    } else {
                        creatnewzu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        try {
            if (!ListUtils.isEmpty(SalveData.mapdatalist)) {
                // A non-empty mapdatalist overrides the server count. For example, linenums "2"
                // with three rows in mapdatalist builds three groups.
                linenum = SalveData.mapdatalist.size() + "";
            }
            for (int i = 0; i < Integer.valueOf(linenum); i++) {
                // The timestamp string becomes this group's session id for every map and listener
                // below.
                final String finalSessionid = System.currentTimeMillis() + "";
                Map<String, String> mutablebeanmap = new HashMap<>();
                View view = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                TextView selections_name_tv = (TextView) view.findViewById(R.id.selections_name_tv);
                final ImageView jiantou_tubiao = (ImageView) view.findViewById(R.id.jiantou_tubiao);
                shanchu_sessction = (TextView) view.findViewById(R.id.shanchu_sessction);
                shanchumap_tv.put(finalSessionid, shanchu_sessction);
                isshowmap.put(finalSessionid, true);
                final LinearLayout addview_ll_item = (LinearLayout) view.findViewById(R.id.addview_ll_item);
                // Titles are 1-based, so the first group reads "第1条记录".
                selections_name_tv.setText("第" + (i + 1) + "条记录");
                Map<String, Object> mapdata = new HashMap<>();
                if (!ListUtils.isEmpty(SalveData.data)) {
                    // Existing row data is only used when data is non-empty and its size does not
                    // exceed linenum. Otherwise the group starts from an empty map, like a new
                    // record.
                    if (SalveData.data.size() <= Integer.valueOf(linenum)) {
                        if (!ListUtils.isEmpty(SalveData.mapdatalist)) {
                            if (i < SalveData.mapdatalist.size()) {
                                mapdata = SalveData.mapdatalist.get(i);
                            }
                        }
                    }
                }
                if (isCopy) {
                    searchMapList.put(finalSessionid + "", mutablebeanmap);
                }
                // An existing record (recordID set) whose row says isEdit is false is drawn from
                // the read-only copies. Once set to "1" they stay read-only for any later rows
                // that use listdatareadonly.
                if (mapdata.get("isEdit")!=null&&!Boolean.parseBoolean(mapdata.get("isEdit").toString()) && !TextUtils.isEmpty(recordID)) {
                    for (int z = 0; z < listdatareadonly.size(); z++) {
                        listdatareadonly.get(z).readonly = "1";
                    }
                    createItemView(listdatareadonly, finalSessionid + "", mutablebeanmap, mapdata, addview_ll_item);
                } else {
                    createItemView(listdata, finalSessionid + "", mutablebeanmap, mapdata, addview_ll_item);
                }
                // The view is added before its id is appended to listpos. This keeps each listpos
                // index equal to the child index in addview_ll, which the delete handlers rely on.
                addview_ll.addView(view);
                searchMapList.put(finalSessionid + "", mutablebeanmap);
                listpos.add(finalSessionid);
                final Map<String, Object> finalMapdata = mapdata;
                selections_name_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // true means expanded. Each tap hides or shows the group body, swaps the
                        // arrow, then flips the flag.
                        if (isshowmap.get(finalSessionid)) {
                            addview_ll_item.setVisibility(View.GONE);
                            jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);
                        } else {
                            addview_ll_item.setVisibility(View.VISIBLE);
                            jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);
                        }
                        isshowmap.put(finalSessionid, !isshowmap.get(finalSessionid));
                    }
                });
                shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Rows with no server "id" exist only on this screen and are removed at
                        // once. Rows with an id go through showDeleteDialog.
                        if (finalMapdata == null || TextUtils.isEmpty((CharSequence) finalMapdata.get("id"))) {
                            int po = 0;
                            // The loop finds this session's position in listpos, which is also its
                            // child index in addview_ll.
                            for (int i = 0; i < listpos.size(); i++) {
                                if (finalSessionid.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(finalSessionid);
                            viewMapList.remove(finalSessionid);
                            shanchumap_tv.remove(finalSessionid);
                            mAddFileArrayMap.remove(finalSessionid);
                            mAddImageArrayMap.remove(finalSessionid);
                            // shijinum tracks the number of visible groups. refdataTitle then
                            // renumbers the remaining titles by position.
                            shijinum--;
                            refdataTitle();
                        } else {
                            showDeleteDialog(finalMapdata, finalSessionid);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        creatnewzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Incremented before the title is set, so with two groups shown the new one reads
                // "第3条记录".
                shijinum++;
                try {
                    final String s = System.currentTimeMillis() + "";
                    Map<String, String> mutablebeanmap = new HashMap<>();
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.salve_zu_item, null);
                    TextView selections_name_tv = (TextView) view1.findViewById(R.id.selections_name_tv);
                    final ImageView jiantou_tubiao = (ImageView) view1.findViewById(R.id.jiantou_tubiao);
                    final LinearLayout addview_ll_item = (LinearLayout) view1.findViewById(R.id.addview_ll_item);
                    shanchu_sessction = (TextView) view1.findViewById(R.id.shanchu_sessction);
                    selections_name_tv.setText("第" + shijinum + "条记录");
                    // New groups always use the editable field list and an empty value map.
                    createItemView(listdata, s, mutablebeanmap, new HashMap<String, Object>(), addview_ll_item);
                    addview_ll.addView(view1);
                    searchMapList.put(s, mutablebeanmap);
                    shanchumap_tv.put(s, shanchu_sessction);
                    isshowmap.put(s, true);
                    listpos.add(s);
                    selections_name_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (isshowmap.get(s)) {
                                addview_ll_item.setVisibility(View.GONE);
                                jiantou_tubiao.setImageResource(R.drawable.shang_jiantou);
                            } else {
                                addview_ll_item.setVisibility(View.VISIBLE);
                                jiantou_tubiao.setImageResource(R.drawable.xia_jiantou);
                            }
                            isshowmap.put(s, !isshowmap.get(s));
                        }
                    });
                    //添加删除
                    shanchu_sessction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int po = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (s.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            // Removal follows the same order as above, clearing every per-session
                            // map so the deleted group contributes nothing on save.
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(s);
                            viewMapList.remove(s);
                            shanchumap_tv.remove(s);
                            mAddFileArrayMap.remove(s);
                            mAddImageArrayMap.remove(s);
                            shijinum--;
                            refdataTitle();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    public void deleteRecord(String objectApi, String recordId, String finalSessionid) {


        mBeauPresenter.deleteEntity(objectApi, recordId,
                new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A null body does nothing. The group is only removed locally after the
                        // server reports success; otherwise the server's message is shown.
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            int po = 0;
                            for (int i = 0; i < listpos.size(); i++) {
                                if (finalSessionid.equals(listpos.get(i))) {
                                    po = i;
                                }
                            }
                            addview_ll.removeViewAt(po);
                            listpos.remove(po);
                            searchMapList.remove(finalSessionid);
                            viewMapList.remove(finalSessionid);
                            shanchumap_tv.remove(finalSessionid);
                            mAddFileArrayMap.remove(finalSessionid);
                            mAddImageArrayMap.remove(finalSessionid);
                            shijinum--;
                            refdataTitle();
                        } else {
                            ToastCompat.makeText(response.body().getReturnInfo()).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        ToastCompat.makeText(R.string.Network_error).show();
                    }
                });
    }

    /**
     * Titles come from child position, so after any removal they are again 1, 2, 3 with no gaps.
     */
    public void refdataTitle() {
        for (int i = 0; i < addview_ll.getChildCount(); i++) {
            View viewaa = addview_ll.getChildAt(i);
            TextView selections_name_tv = (TextView) viewaa.findViewById(R.id.selections_name_tv);
            if (selections_name_tv != null) {
                selections_name_tv.setText("第" + (i + 1) + "条记录");
            }
        }
    }

    /**
     * 接数据
     *
     * @param salveData
     */
    public void jiexidata(MasterSalveBean.MasterSalveDate salveData) {
        // Each container is a JSON array string, and each element is parsed into its bean. Entries
        // are added to the field list only after the whole array parses, so one bad element drops
        // that entire container while the others still load.
        if (salveData.controlContainer != null) {// 控制
            try {
                List<CreateAndEditBean.controlContainerModel> controlContainer = new ArrayList<>();
                //控制
                JSONArray jsonArray = new JSONArray((String) salveData.controlContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.controlContainerModel dependContainer = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.controlContainerModel.class);
                    controlContainer.add(dependContainer);
                }
                controlContainer1.addAll(controlContainer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same parsing rule as above, for the dependency rules.
        if (salveData.dependContainer != null) {//依赖容器
            try {
                List<CreateAndEditBean.dependContainerModel> morecondition = new ArrayList<>();
                JSONArray jsonArray = new JSONArray((String) salveData.dependContainer);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateAndEditBean.dependContainerModel dependContainer = new Gson().fromJson(jsonArray.get(i).toString(), CreateAndEditBean.dependContainerModel.class);
                    morecondition.add(dependContainer);
                }
                dependContain.addAll(morecondition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same parsing rule as above, for the field relations that cleanchazhaodaizhi matches by
        // apiName.
        if (salveData.fieldReltaion != null) {//字段关系
            try {
                List<CreateAndEditBean.fieldReltaionItem> beanlist = new ArrayList<>();
                //表达关系
                JSONArray fieldListArray = new JSONArray((String) salveData.fieldReltaion);
                for (int i = 0; i < fieldListArray.length(); i++) {
                    CreateAndEditBean.fieldReltaionItem bean = new Gson().fromJson(fieldListArray.get(i).toString(), CreateAndEditBean.fieldReltaionItem.class);
                    beanlist.add(bean);
                }
                fieldReltaion.addAll(beanlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same parsing rule as above, for the lookup expressions. The first comma-separated part
        // of each expression is compared with the relation apiName.
        if (salveData.lookupValueExpression != null) {// 查找
            try {
                List<CreateAndEditBean.fieldListItem> beanlist = new ArrayList<>();
                Log.e("lookupValueExpression", salveData.lookupValueExpression.toString());
                //表达式关系
                JSONArray fieldListArray = new JSONArray((String) salveData.lookupValueExpression);
                for (int i = 0; i < fieldListArray.length(); i++) {
                    CreateAndEditBean.fieldListItem bean = new Gson().fromJson(fieldListArray.get(i).toString(), CreateAndEditBean.fieldListItem.class);
                    beanlist.add(bean);
                }
                fieldList.addAll(beanlist);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 输入框背景 点进去的时候背景改变，离开背景又变回来
     *
     * @param edittext
     */
    private void ChangeBackGround(EditText edittext, String name) {
        // The hint is cleared while the field has focus. On blur it is restored only when name is
        // non-empty; the background switches between the focused and normal shapes either way.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    edittext.setHint("");
                    edittext.setBackgroundResource(R.drawable.blue_white_shape);//背景色改变
                } else {//失去焦点 变回原来的样式
                    if (!TextUtils.isEmpty(name)) {
                        edittext.setHint(name);
                    }
                    edittext.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    /**
     * 弹出天眼查dialog
     */
    public void GetDialog(final String context) {
        // The right button opens SkyEyeSearchActivity with the given text under "context". The
        // left button only closes the dialog.
        final EyeSeachDialog eyeDialog = new EyeSeachDialog(getActivity(), R.style.DialogLoadingTheme);
        eyeDialog.show();
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {
                eyeDialog.dismiss();
                Intent intent = new Intent(getActivity(), SkyEyeSearchActivity.class);
                intent.putExtra("context", context);
                startActivity(intent);
            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }

}
