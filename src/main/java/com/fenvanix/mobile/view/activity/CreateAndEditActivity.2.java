package com.fenvanix.mobile.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新建和编辑界面
 */
public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        IEventLife, GeocodeSearch.OnGeocodeSearchListener
{

    public String skyeyesearch;

    private String recordID;//编辑记录的id
    private String RecordTypeID;//新建时的记录类型ID
    private String chanegrecordtypeID;//更换后的记录类型ID

    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<>();
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg
            = new HashMap<>();
    private Map<String, String> searchMap = new HashMap<>();//查找列表


    private String prefix;//操作对象的前缀
    private String objectApiName;//操作的对象
    private String objectnames = "";//操作对象的名称

    private String xuanXiangKaName = "";//操作对象名称
    private String caoGaoJson = "";//拿到草稿中，当前页面的json串
    private boolean isCaogao = false;//是否是草稿
    private boolean isEdite = false;//是否编辑

    private ZentaRioTitleBar headerbar;
    private LinearLayout position_layout;//需要设置定位信息的布局

    private MapLocation currentLoc;//当前定位信息

    private TextView position_text;//定位的显示

    private List<CreateAndEditDongTai> DongTaiList;//动态规则列表

    HashMap<String, Object> hashMapshangwu = new HashMap<>();//用于预填字段的数据


    /*
    * 获取草稿里的值
    * */

    public String setData(String str) {
        // The literal is the receiver of equals, so a null draft does not throw before the null
        // check runs.
        if (!"".equals(caoGaoJson) && caoGaoJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(caoGaoJson);
                // Only the first element of the draft array is read. A key missing from it yields
                // "" from optString. A parse failure also falls through to "".
                return jsonArray.optJSONObject(0).optString(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /*清除定位*/
    public void deleteLocation() {
        // Requires currentLoc to be set, since it is read below without a null check. The layout
        // is hidden first, whatever the field checks that follow decide.
        position_layout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(currentLoc.getAddress())) {//详细地址
            position_text.setText("");
        }

        // The altitude view is blanked only when an altitude is held and it is not the text
        // "4.9E-324". The stored altitude below uses only the "4.9E-324" test, so keep the two
        // conditions in step.
        if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
            getViewForApiName("altitude").setText("");
        }
        if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            getViewForApiName("position").setText("");
        }
        if (getViewForApiName("jingweidula") != null) {
            getViewForApiName("jingweidula").setText("");
        }
        if (getViewForApiName("jingweiduco") != null) {
            getViewForApiName("jingweiduco").setText("");
        }
        if (!"4.9E-324".equals(currentLoc.getHaiba())) {
            putObject("altitude", "", true);
        }
        // Position and both coordinate values are always blanked in the stored data, even when
        // their views are absent or were left as they were.
        putObject("position", "", true);
        putObject("jingweidula", "", true);
        putObject("jingweiduco", "", true);

        if (getViewForApiName("signindistance") != null) {
            getViewForApiName("signindistance").setText("");
        }
        putObject("signindistance", "", true);
    }


    //按对象前缀返回只读字段集合。
    public List<String> getlistReadonly() {
        // A new list is built on every call. Prefixes not listed here get an empty list, so
        // nothing is locked for them. The field names differ per prefix, so adding a prefix also
        // needs a matching branch in setShangWuData.
        List<String> listReadonly = new ArrayList<>();
        if (TextUtils.equals("00k", prefix)) {
            listReadonly.add("product2");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitprice");
            listReadonly.add("quantity");
            listReadonly.add("discount");
            listReadonly.add("subtotal");
        } else if (TextUtils.equals("012", prefix)) {
            listReadonly.add("chanpin");
            listReadonly.add("cpdm");
            listReadonly.add("productspecification");
            listReadonly.add("xsjg");
            listReadonly.add("shuliang");
            listReadonly.add("xiaoji");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("zongjia");
            listReadonly.add("zhekou");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("033", prefix)) {
            listReadonly.add("product2id");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitprice");
            listReadonly.add("quotedquantity");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("totalprice");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("022", prefix)) {
            listReadonly.add("plan");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("rate");
            listReadonly.add("qty");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("totalamount");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("093", prefix)) {
            listReadonly.add("product");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitPrice");
            listReadonly.add("quantity");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("taxamount");
            listReadonly.add("totalamount");
            listReadonly.add("total");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        }
        return listReadonly;
    }

    /**
     * Fills fields whose name equals a prefill key. Lookup values use key + "chazhaoname" as the
     * display text and key as the id. Option values use key + "xuanxiangliebiaoname". Any other
     * value is used as both text and id. searchMap is updated only for the last two cases. Does
     * nothing when the prefill map is empty.
     */
    public void setShangWuData(List<CreateAndEditBean.sectionsModel> sectionsModels) {
        if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
            //用传入的数据给对应字段赋值。
            for (String key : hashMapshangwu.keySet()) {
                if (key == null) {
                    continue;
                }
                for (int z = 0; z < sectionsModels.size(); z++) {
                    if (ListUtils.isEmpty(sectionsModels.get(z).fieldList)) {
                        continue;
                    }
                    for (int h = 0; h < sectionsModels.get(z).fieldList.size(); h++) {
                        if (key.equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {//如果找到对应的字段
                            if (hashMapshangwu.get(key + "chazhaoname") != null && hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key + "chazhaoname").toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                            } else if (hashMapshangwu.get(key + "xuanxiangliebiaoname") != null && hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key + "xuanxiangliebiaoname").toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                                searchMap.put(key, hashMapshangwu.get(key).toString());
                            } else if (hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key).toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                                searchMap.put(key, hashMapshangwu.get(key).toString());
                            }

                            // Fields in the read-only list are locked whenever their key matches,
                            // even if no value was copied.
                            for (int m = 0; m < getlistReadonly().size(); m++) {
                                if (key.equals(getlistReadonly().get(m))) {
                                    //只读集合中的字段不可改
                                    sectionsModels.get(z).fieldList.get(h).fieldProperty.readonly = "1";
                                }
                            }
                        }
                    }
                }
            }
            //仅在新建时清空字段。
            if (TextUtils.isEmpty(recordID)) {
                for (int z = 0; z < sectionsModels.size(); z++) {
                    if (ListUtils.isEmpty(sectionsModels.get(z).fieldList)) {
                        continue;
                    }
                    for (int h = 0; h < sectionsModels.get(z).fieldList.size(); h++) {
                        if (TextUtils.equals("00k", prefix)) {
                            if ("opportunity".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("012", prefix)) {
                            if ("bjdmc".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("033", prefix)) {
                            if ("orderid".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {

                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("022", prefix)) {
                            if ("invoice".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("093", prefix)) {
                            if ("purchaseorders".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        }
                    }
                }
            }
        }
    }


    /*
    * 清空字段的默认值和显示值，并设为只读。
    * */
    public void setdatanull(CreateAndEditBean.fieldListModel model) {
        // Changes the model in place. Default, current value and both ids are cleared. readonly
        // "1" is the same marker the read-only list sets.
        model.fieldProperty.defaultvalue = "";
        model.fieldProperty.defaultvalueid = "";
        model.fieldValue = "";
        model.fieldValueId = "";
        model.fieldProperty.readonly = "1";
    }


    private void initView() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "newPageForMobile");
        map.put("obj", prefix);

        // A new record asks for the page of RecordTypeID. An edit always sends recordid, and sends
        // recordType only when a changed type is set.
        if (StringUtils.isEmpty(recordID)) {
            map.put("recordType", RecordTypeID);
        } else {
            if (!StringUtils.isEmpty(chanegrecordtypeID)) {
                map.put("recordType", chanegrecordtypeID);
            }
            map.put("recordid", recordID);
        }

        // Retrofit on Android delivers these callbacks on the main thread, so the header and views
        // can be touched directly.
        CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    CreateAndEditBean.CreateAndEditDate createAndEditDate = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(
                            response.body().getData()
                            , CreateAndEditBean.CreateAndEditDate.class);


                    // Any exception while reading the response is swallowed. Fields assigned
                    // before the failure keep their new values, and the rest keep what they held
                    // before.
                    try {
                        sectionsData = createAndEditDate.sections;
                        skyeyesearch = createAndEditDate.businessVerify;

                        // Each part is stored under "master" only when present. A response lacking
                        // a part leaves the earlier entry in place.
                        if (createAndEditDate.dependContainer != null) {
                            mapdependContain.put("master", createAndEditDate.dependContainer);
                        }
                        if (createAndEditDate.controlContainer != null) {
                            mapcontrolContainer1.put("master", createAndEditDate.controlContainer);
                        }
                        if (createAndEditDate.fieldList != null) {
                            mapfieldList.put("master", createAndEditDate.fieldList);
                        }
                        if (createAndEditDate.fieldReltaion != null) {
                            mapfieldReltaion.put("master", createAndEditDate.fieldReltaion);
                        }
                        if (createAndEditDate.lookupList != null) {
                            maplookupListx.put("master", createAndEditDate.lookupList);
                        }
                        if (createAndEditDate.jsonmsg != null) {
                            mapjsonmsg.put("master", createAndEditDate.jsonmsg);
                        }


                        objectApiName = createAndEditDate.objectApiName;

                        objectnames = createAndEditDate.tablabel;
                        if (StringUtils.isEmpty(recordID)) {
                            //表示新建
                            headerbar.setTitle(mContext.getResources().getString(R.string.xinjian) + createAndEditDate.tablabel);
                        } else {
                            headerbar.setTitle(mContext.getResources().getString(R.string.bianjikong) + createAndEditDate.tablabel);
                            // isEdite becomes true only here, after an edit page has loaded. It is
                            // never reset to false.
                            isEdite = true;
                        }
                        xuanXiangKaName = createAndEditDate.tablabel;

                    } catch (Exception e) {

                    }


                    // With no sections, neither the views nor the dynamic rules are built.
                    if (sectionsData == null) {
                        return;
                    }
                    // Prefill must change the models before createItemView renders them. Swapping
                    // these two calls would show the unfilled values.
                    setShangWuData(sectionsData);

                    try {
                        createItemView(sectionsData, isCaogao, skyeyesearch);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The rules are kept so text watchers can re-run them, and they are evaluated
                    // once now that the views exist.
                    if (!ListUtils.isEmpty(createAndEditDate.dynamicList)) {
                        DongTaiList = createAndEditDate.dynamicList;
                        getDongGuize(createAndEditDate.dynamicList);
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On network failure a custom toast is shown and the screen is closed, so the form
                // never opens without its layout.
                View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                white_crying_face_titles.setText(getString(R.string.Network_error));
                ToastUtil toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(CreateAndEditActivity.this, "", 3000).show();
                finish();
            }
        });

    }

    public void setListenerForTv(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-evaluates all dynamic rules. Before the rules arrive from
                // the server this is a no-op.
                if (ListUtils.isEmpty(DongTaiList)) return;
                getDongGuize(DongTaiList);
            }
        });
    }
}
