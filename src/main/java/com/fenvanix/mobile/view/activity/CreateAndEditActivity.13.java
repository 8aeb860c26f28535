package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

/**
 *   新建和编辑界面.
 */
public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,
        IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * This list holds one entry per rendered field, in display order. Lookups by apiname scan it
     * linearly and stop at the first match.
     */
    private List<ViewValue> viewMap = new ArrayList<>();
    private MapLocation currentLoc;
    private AMapLocation lastDBLocation;
    private String kkxxdz;


        /**
         * 地图选择
         * @param model
         */
        private void openmapactivity(CreateAndEditBean.fieldListModel model) {
            ChangeMapDialog mapDialog_t = new ChangeMapDialog(CreateAndEditActivity.this, R.style.DialogLoadingTheme);
            mapDialog_t.setapiname(model.fieldProperty.apiname);
            // A last location counts as known only when its latitude is neither 0 nor
            // Double.MIN_VALUE. Inside China, and when no location is known, an empty apiname
            // opens nothing. Outside China the Google map opens without any apiname.
            if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                    if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                        if (Tools.isGooglePlayServiceAvailable(mContext)) {
                            mapDialog_t.show();
                        } else {
                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                            intent.putExtra("apiname", model.fieldProperty.apiname);
                            // Every map screen is started with request code 5212, so the result
                            // handler cannot tell the Google and GaoDe pickers apart by code.
                            startActivityForResult(intent, 5212);
                        }
                    }
                } else {
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        Intent intent = new Intent(mContext, GooGleMapActivity.class);
                        startActivityForResult(intent, 5212);
                    } else if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", model.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        mapDialog_t.show();
                    } else {
                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", model.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);
                    }
                }
            }
        }


    /**
     * Each key of mapex becomes a JEXL variable of the same name. A null result is turned into "",
     * so callers never receive null.
     */
    public static Object convertToCode(String codeStr, Map<String, Object> mapex) {
        JexlEngine jexlEngine =  new JexlEngine();
        //参数是表达式字符串，回参是表达式对象
        Expression expression =  jexlEngine.createExpression(codeStr);
        //JexlContext接口用于设置和获取值，其实现类MapContext包装了一个Map并且重写了set和get方法
        JexlContext context =  new MapContext();
        //把map中的变量赋给表达式上下文
        for (String str : mapex.keySet()) {
            context.set(str, mapex.get(str));
        }
        if(expression.evaluate(context)==null){

            return "";

        }else{
            return expression.evaluate(context);
        }

    }

    public class ExpressionBean {
        public String id;
        public String expression;
    }

    /**
     * This returns the current text of the first entry in viewMap whose name matches. It returns
     * "" for a null name, an unknown name, or a missing input view.
     */
    public String getViewForName(String apiname) {
        String str = "";
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return str;
            }
            if (apiname.equals(viewMap.get(i).name)) {
                // A readonly value of "0" means the field is editable. Any other value, including
                // null, is read from the read-only label.
                if ("0".equals(viewMap.get(i).readonly)) {//判断非只读字段
                    // These types show their value in a TextView with id type_l_inpute. The same
                    // type groups appear in getViewForApiName, so both lists must stay in step.
                    if ("cloudcctag".equals(viewMap.get(i).type)//

                            || "L".equals(viewMap.get(i).type)

                            || "ct".equals(viewMap.get(i).type)

                            ||  "D".equals(viewMap.get(i).type)

                            || "F".equals(viewMap.get(i).type)

                            || "Q".equals(viewMap.get(i).type)

                            || "Y".equals(viewMap.get(i).type)

                            || "M".equals(viewMap.get(i).type)

                            || "MR".equals(viewMap.get(i).type)) {

                        TextView tv_val = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_val != null) {
                            return tv_val.getText().toString();
                        }
                        return str;
                    } else if ("X".equals(viewMap.get(i).type)

                            || "J".equals(viewMap.get(i).type)) {
                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (et_val != null) {
                            return et_val.getText().toString();
                        }
                        return str;

                    } else if ("B".equals(viewMap.get(i).type)) {

                        CheckBox cb_val = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        // A checkbox yields "true" or "false", never "". A missing checkbox reads
                        // as "false".
                        if (cb_val != null && cb_val.isChecked()) {
                            return "true";
                        }
                        return "false";

                    } else {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (et_val != null) {
                            return et_val.getText().toString();
                        }
                        return str;
                    }


                } else {//判断只读字段
                    TextView tv_rea = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (tv_rea != null) {
                        return tv_rea.getText().toString();
                    }
                    return str;
                }
            }
        }
        return str;
    }
    /**
     * This is the view-returning counterpart of getViewForName. It uses the same matching and type
     * grouping and returns null where that method returns "". A CheckBox and an EditText can both
     * be returned because both are TextView subclasses.
     */
    public TextView getViewForApiName(String apiname) {
        TextView view_t = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return view_t;
            }
            if (apiname.equals(viewMap.get(i).name)) {
                if ("0".equals(viewMap.get(i).readonly)) {//判断非只读字段
                    if ("cloudcctag".equals(viewMap.get(i).type)

                            || "L".equals(viewMap.get(i).type)

                            || "ct".equals(viewMap.get(i).type)

                            || "D".equals(viewMap.get(i).type)

                            || "F".equals(viewMap.get(i).type)

                            || "Q".equals(viewMap.get(i).type)

                            || "Y".equals(viewMap.get(i).type)

                            || "M".equals(viewMap.get(i).type)

                            || "MR".equals(viewMap.get(i).type)) {

                        TextView tv_val = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_val != null) {
                            return tv_val;
                        }
                        return view_t;
                    } else if ("X".equals(viewMap.get(i).type)

                            || "J".equals(viewMap.get(i).type)) {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (et_val != null) {
                            return et_val;
                        }
                        return view_t;
                    } else if ("B".equals(viewMap.get(i).type)) {

                            CheckBox cb_val = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);

                            if (cb_val != null) {
                                return cb_val;
                            }
                            return view_t;
                    } else {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);

                        if (et_val != null) {
                            return et_val;
                        }
                        return view_t;

                    }

                } else {//判断只读字段

                    TextView tv_rea = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (tv_rea != null) {
                        return tv_rea;
                    }
                    return view_t;
                }
            }
        }
        return view_t;
    }

    private String jingweiduco;
    private String jingweidula;
    private double distancedou;
    private String distance;
    private void addressToLoca() {
        // Nothing is computed until a current position exists. There are two paths: stored
        // coordinates give the distance at once, and otherwise the address kkxxdz is geocoded.
        if(currentLoc ==null){
            return;
        }
        //比较当前地址和目标地址的之间的距离，如果可以的话，进行比对，
        if(!TextUtils.isEmpty(jingweidula)&&!TextUtils.isEmpty(jingweiduco)){
            // jingweidula is used as the latitude and jingweiduco as the longitude. Both must be
            // numeric strings, because Double.valueOf throws on anything else. The distance is the
            // straight-line value from AMapUtils, not a route.
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(),currentLoc.getLongitude()), new LatLng(Double.valueOf(jingweidula),Double.valueOf(jingweiduco)));
            // A distance of exactly 0 is skipped, so the signindistance field keeps whatever value
            // it held before.
            if(distancedou!=0) {
                // "#.00" always keeps two decimals, but the integer part is optional. For example,
                // 1234.567 gives "1234.57" and 0.5 gives ".50". Rounding uses DecimalFormat's
                // default half-even mode.
                DecimalFormat df = new DecimalFormat("#.00");

                distance = df.format(distancedou);

                if (getViewForApiName("signindistance") != null) {
                    getViewForApiName("signindistance").setText(distance);
                }
                putObject("signindistance", distance, true);
            }
        }else{//没有拿到经纬度，对地址进行地理编码，

                // With neither coordinates nor an address, the distance is left untouched.
                if (!TextUtils.isEmpty(kkxxdz)) {

                    GeocodeSearch geocodeSearch = null;
                    try {
                        geocodeSearch = new GeocodeSearch(this);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }

                    geocodeSearch.setOnGeocodeSearchListener(this);

                    // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                    GeocodeQuery query = new GeocodeQuery(kkxxdz,"");
                    /*执行异步查询接口请求*/
                    geocodeSearch.getFromLocationNameAsyn(query);

                }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 地址无法解析时没有结果
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocoding candidate is used. This block formats and stores the value the
        // same way as addressToLoca, so a change to one should be made in both.
        GeocodeAddress bean = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint point = bean.getLatLonPoint();
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(),currentLoc.getLongitude()), new LatLng(point.getLatitude(),point.getLongitude()));
        if(distancedou!=0) {
            DecimalFormat df = new DecimalFormat("#.00");

            distance = df.format(distancedou);
            if (getViewForApiName("signindistance") != null) {
                getViewForApiName("signindistance").setText(distance);
            }
            putObject("signindistance", distance, true);
        }

    }

    public static class ViewValue {

        public String labelName;
        public String name;
        public String fieldValue;
        // 当前字段类型
        public  String type;
        //第几项
        public int position;

        public String isRequired;
        public String fieldValueId;
        /**
         * A value of "0" marks the field as editable. The value lookups read any other value as
         * read-only.
         */
        public String readonly;

        public String objname;
        public String value;
        public String readonlyChange;
        public String fieldPropertyID;
        public String ReturnvalueID;

        /**
         * This is the index of the section the field belongs to.
         */
        public int section;
        /**
         * This is the root of the field's row. The value lookups search it by view id, so its
         * layout must contain the ids expected for its type.
         */
        public View viewvalue;

        public ImageView imageViewBT;//必填标志星号的icon
        public LinearLayout ll_readonly;
        public LinearLayout ll_noreadonly;
        public TextView itemView_tv;
        public ImageView imgdeleteimg;
        public TextView imgpushtv;
        public GridViewInputImgAdapter gridViewInputImgAdapter;
        public String zentarioImgType;
        public boolean isyincang;
        public LinearLayout ll_item;

        public View section_View;
        public boolean haveMark;
        public String sectionId;

        public TextView line_xian_img;
        public TextView readonly_tv;
    }


    public static class Viewitem {
        public String actionid;// 对应的id;
        public String mainconditionid;//主条件id
        public String type;//字段类型
        public String fieldName;//字段名
        public String secondconditionid;
        public String labelName;
        public String fieldType;
        public String sectionid;
        public String field_id;
        public String zentarioImgType;
    }

    public static class TwoView {
        public String id;
        public List<Boolean> list;
    }

    public static class DongGuize{
        public String id;
        public boolean isAllow;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
    }

    /**
     * 区域view
     */
    public static class ViewSection {
        public String id;
        public boolean isshow;
        public boolean isshowall;
        public String name;
        public View ll_contain;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_and_edit;
    }


    /**
     * This always returns an empty tag.
     */
    public String getTag() {
        return "";
    }
}
