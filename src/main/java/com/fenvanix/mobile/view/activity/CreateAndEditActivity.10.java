package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.EyeSeachDialog;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener,IEventLife,GeocodeSearch.OnGeocodeSearchListener {
    private boolean isclick;
    private EyeSeachDialog eyeDialog;
    private Map<String, String> searchMap = new HashMap<>();
    /**
     * Field rows, looked up by name or fieldPropertyID when results come back.
     */
    private List<ViewValue> viewMap=new ArrayList<>();

    List<DongGuize> listGuize = new ArrayList<>();//全局的动态规则
    public static class TwoView{
        public String id;
        public List<Boolean> list;
    }

    /**
     * One entry per condition. isAllow tells whether the condition's actions apply.
     */
    public static class DongGuize{
        public String id;
        public boolean isAllow;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;

    }

    /**
     * 计算还可以添加的图片数量，解析失败时返回1
     */
    public Integer CheckImgNum(String num, List list){
        // Returns how many more images may be added, e.g. num "9" with 4 items gives 5. An empty
        // num counts as a limit of 1. The result goes negative when the list already exceeds num.
        // A non-numeric num, or a null list with an empty num, falls into the catch and yields 1.
        try {
            if (TextUtils.isEmpty(num)){
                return 1 - list.size();
            }else if (ListUtils.isEmpty(list)){
                return Integer.valueOf(num);
            }else {
                return Integer.valueOf(num) - list.size();
            }
        }catch (Exception e){
            return 1;
        }
    }

    /**
     * Updates and marks every entry with this name. An empty fieldname changes nothing.
     */
    private void SetReturnvalueID(String fieldname, String id){
        if (StringUtils.isNotEmpty(fieldname)){
            for (int i = 0; i < viewMap.size(); i++) {
                if (fieldname.equals(viewMap.get(i).name)){
                    viewMap.get(i).ReturnvalueID = id;
                    viewMap.get(i).haveMark=true;
                }
            }
        }

    }

    /** 弹出对话框判断是否跳转sky引擎 */
    public void GetDialog(final String context) {
        eyeDialog = new EyeSeachDialog(this, R.style.DialogLoadingTheme);
        eyeDialog.show();
        // This one listener handles both buttons: right opens the search screen with the given
        // text, and left only closes the dialog.
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {

                eyeDialog.dismiss();
                Intent intent = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                intent.putExtra("context", context);
                startActivity(intent);

            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map<String,String> map = (Map<String, String>) intent.getSerializableExtra("data");//关联两个字段的值
        String data = intent.getStringExtra("name");//直接输入的值
        intent.getStringExtra("id");
        String tag = intent.getStringExtra("tag");
        // A "1" tag with a typed name takes precedence, and the "data" map is then ignored.
        if ("1".equals(tag)&&data!=null){
            SetEyeData(data);//设置sky查询出来的结果给账号输入框
        }else if (map!=null){
            SetEyeDataAll(map);
        }
    }

    public void SetEyeData(String data) {
        // Every entry named "name" is filled, not only the first.
        for (int i = 0; i < viewMap.size(); i++) {
            if ("name".equals(viewMap.get(i).name)){
                EditText name = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                name.setText(data);
                searchMap.put("name",data);
                isclick=true;

            }
        }
    }

    public void SetEyeDataAll(Map<String,String> data) {
        if (data.size()>0){
            for (Map.Entry<String, String> entry : data.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                for (int i = 0; i < viewMap.size(); i++) {
                    // Entries are matched by fieldPropertyID, but searchMap is keyed by the
                    // entry's name.
                    if (entry.getKey().equals(viewMap.get(i).fieldPropertyID)){
                        // Each of the three widget lookups is independent, so every one that
                        // exists in this row receives the value.
                        EditText name=null;
                        try {
                            name = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        }catch (Exception e){

                        }
                        TextView lablename=null;
                        try {
                            lablename = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        }catch (Exception e){

                        }
                        TextView namereal=null;
                        try {
                            namereal = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        }catch (Exception e){

                        }
                        if (name!=null){
                            name.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }
                        if (lablename!=null){
                            lablename.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }
                        if (namereal!=null){
                            namereal.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }

                    }
                }

            }
        }

    }

    /**
     * 2级规则
     * @param mainCondition
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition, boolean allow){
        // All second-level conditions are collected first, so each expression can be built against
        // the full set.
        List<TwoView> listtwo=new ArrayList<TwoView>();
        listtwo.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)) {
            for (int i = 0; i < mainCondition.dynamicPageConditions.size(); i++) {
                String    defaultFilter=getExpremission(listtwo,mainCondition.dynamicPageConditions.get(i).label,mainCondition.dynamicPageConditions.get(i).id);
                Map<String,Object> params = new HashMap<>();
                Object expResult = null;
                try {
                    expResult = CreateAndEditActivity.convertToCode(defaultFilter, params);
                } catch (Exception e) {

                }
                DongGuize dongGuize=new DongGuize();
                dongGuize.id=mainCondition.dynamicPageConditions.get(i).id;
                if (allow){
                    if ("".equals(expResult)||expResult==null){
                        dongGuize.isAllow=false;
                    }else {
                        // Only a Boolean true result allows the sub-rule. Any other non-null,
                        // non-empty result is expected to be a Boolean for this cast. A failed
                        // evaluation leaves expResult null and so counts as not allowed.
                        if ((Boolean) expResult){
                            dongGuize.isAllow=true;
                        }else {
                            dongGuize.isAllow=false;
                        }
                    }
                }else {
                    dongGuize.isAllow=false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(i).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(i).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(i).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(i).action_readonlys;
                listGuize.add(dongGuize);
            }
        }
        // The main condition's own rule is appended after its sub-rules. listGuize is only
        // appended to here, so repeated calls accumulate entries.
        DongGuize d = new DongGuize();
        d.id=mainCondition.id;
        d.isAllow=allow;
        d.action_requireds = mainCondition.action_requireds;
        d.action_showFields = mainCondition.action_showFields;
        d.action_showSections = mainCondition.action_showSections;
        d.action_readonlys = mainCondition.action_readonlys;
        listGuize.add(d);
    }
    /**
     * 格式化时间加判断（时间特殊）
     *
     * @param type
     *            日期类型
     * @param logicalOperator
     *            运算符
     * @param leftValue
     *            当前输入值
     * @param rightValue
     *            规则设置值
     * @return
     */
    public boolean formatTime(String type, String logicalOperator,
                              String leftValue, String rightValue) {
        long nowDate = 0;
        long compareDate= 0;
        try {
            if ("T".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    // In USA format a value longer than 9 characters carries seconds, e.g.
                    // "09:30:15 PM" (11), while "09:30 PM" (8) does not. The rule value is always
                    // parsed as 24-hour "HH:mm:ss".
                    if (leftValue!=null&&leftValue.length()>9){
                        nowDate = DateUtils.stringToLong(leftValue,
                                "hh:mm:ss aa");
                    }else {
                        // An empty input compares as 0 rather than failing to parse.
                        if (TextUtils.isEmpty(leftValue)){
                            nowDate=0;
                        }else {
                            nowDate = DateUtils.stringToLong(leftValue,
                                    "hh:mm aa");
                        }

                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "HH:mm:ss");
                }else {
                    // Longer than 5 characters means seconds are present, e.g. "14:05:30"; "14:05"
                    // is parsed as HH:mm.
                    if (leftValue!=null&&leftValue.length()>5){
                        nowDate = DateUtils.stringToLong(leftValue,
                                "HH:mm:ss");
                    }else {
                        if (TextUtils.isEmpty(leftValue)){
                            nowDate=0;
                        }else {
                            nowDate = DateUtils.stringToLong(leftValue,
                                    "HH:mm");
                        }

                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "HH:mm:ss");
                }
            } else if ("F".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "MM/dd/yyyy h:mm:ss a");
                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "yyyy-MM-dd HH:mm");
                }else {
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "yyyy-MM-dd HH:mm");
                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "MM/dd/yyyy");
                    }
                    compareDate = DateUtils.stringToLong(rightValue, "yyyy-MM-dd");
                }else {
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "yyyy-MM-dd");}
                    compareDate = DateUtils.stringToLong(rightValue, "yyyy-MM-dd");
                }

            }else {
                // Unknown type: 0 against 1 makes "n", "l" and "m" true and "e", "g" and "h"
                // false.
                nowDate=0;
                compareDate=1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // logicalOperator must not be null, since a switch on a null String throws. Unknown
        // operators fall through to false.
        switch (logicalOperator) {
            case "e": // 等于
                if (nowDate - compareDate == 0) {
                    return true;
                } else {
                    return false;
                }

            case "n": // 不等于
                if (nowDate - compareDate != 0) {
                    return true;
                } else {
                    return false;
                }

            case "l": // 小于
                if (nowDate < compareDate) {
                    return true;
                } else {
                    return false;
                }

            case "g": // 大于
                if (nowDate > compareDate) {
                    return true;
                } else {
                    return false;
                }
            case "m": // 小于等于
                if (nowDate <= compareDate) {
                    return true;
                } else {
                    return false;
                }

            case "h": // 大于等于
                if (nowDate >= compareDate) {
                    return true;
                } else {
                    return false;
                }


        }
        return false;


    }
    public List<String> CheckList(String defaultValue){
        List<String> listdefault=new ArrayList<>();
        // ";" takes precedence over ",", so "a;b,c" gives [a, b,c]. Empty pieces are dropped:
        // "a;;b" gives [a, b]. A value with neither separator is kept whole, even when empty. null
        // gives an empty list.
        if (defaultValue!=null&&defaultValue.contains(";")){
            String[] split = defaultValue.split(";");
            if(split != null) {
                for(String s : split) {
                    if(!TextUtils.isEmpty(s)) {
                        listdefault.add(s);
                    }
                }
            }
        }else if(defaultValue!=null&&defaultValue.contains(",")){
            String[] split = defaultValue.split(",");
            if(split != null) {
                for(String s : split) {
                    if(!TextUtils.isEmpty(s)) {
                        listdefault.add(s);
                    }
                }
            }
        }else if (defaultValue!=null){
            listdefault.add(defaultValue);
        }
        return listdefault;
    }
    /**
     * Returns true when both lists have the same size and every item of a occurs in b. Order is
     * ignored, and duplicates are not counted: [x, x] against [x, y] is true.
     */
    private static boolean getDiffrent(List<String> a, List<String> b) {
        long start = System.nanoTime();
        if (a.size() != b.size()) {
            System.out.println(
                    "getDiffrent total times " + (System.nanoTime() - start));
            return false;
        }
        for (String item : a) {
            if (!b.contains(item)) {
                System.out.println(
                        "getDiffrent total times " + (System.nanoTime() - start));
                return false;
            }
        }
        System.out.println("getDiffrent total times " + (System.nanoTime() - start));
        return true;
    }



}
