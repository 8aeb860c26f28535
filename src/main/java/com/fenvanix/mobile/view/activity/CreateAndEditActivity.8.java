package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.net.async.ZentarioXutilCallBack;
import com.fenvanix.cloudframe.net.async.HttpXutil;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GuanJImgBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.http.RequestParams;

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    private String prefix;// 对象 ID

    private String recordID;
    ToastUtil toastUtil;
    private LinearLayout container;
    private ZentaRioTitleBar headerbar;
    /**
     * One entry per rendered field, searched by section and position or by fieldPropertyID.
     */
    private List<ViewValue> viewMap = new ArrayList<>();// 承载所有控件
    private String isalldone;
    private boolean isclick;
    // 承载上传图片的 地址等信息
    PushImgBean pushImgBean = new PushImgBean();
    private Dialog builderx;//透明转菊花
    private String fuwenbenclick;//判断是否是富文本 的点击
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();//图片上传
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();//富文本
    private int clickPos = 0;
    private int imgstate = 0;//图片上传状态的标志
    private boolean isdaizhinum = false;
    public int clickCount = 1;


    /**
     * Keeps at most 10 images per field, keyed by pushImgBean.name and counting the ones already
     * stored. For example, 8 stored plus 3 selected makes 11, so the selection is rejected with
     * message 2 and nothing changes.
     */
    public void setphotos(List<ImageFolderBean> select) {

        if (mAddImageArrayMap.get(pushImgBean.name) != null) {
            if (mAddImageArrayMap.get(pushImgBean.name).size() + select.size() > 10) {
                handler.sendEmptyMessage(2);
                return;
            }
        } else {
            if (select.size() > 10) {
                handler.sendEmptyMessage(2);
                return;
            }
        }
        // A multi-image selection replaces the field's list instead of adding to it. A single
        // camera image (imageForPhoto) is appended, and any other single image replaces the list.
        // An empty selection stores nothing but still sends message 1.
        if (select.size() > 1) {
            mAddImageArrayMap.put(pushImgBean.name, select);
        } else if (select.size() == 1) {
            if (select.get(0).imageForPhoto) {
                if (mAddImageArrayMap.get(pushImgBean.name) != null) {
                    // The stored list is the selection list passed in earlier, so appending here
                    // also changes that caller's list.
                    mAddImageArrayMap.get(pushImgBean.name).addAll(select);
                } else {
                    mAddImageArrayMap.put(pushImgBean.name, select);
                }
            } else {
                mAddImageArrayMap.put(pushImgBean.name, select);
            }
        }
        handler.sendEmptyMessage(1);

    }


    /**
     * 查找 赋予带值属性
     */
    private void chazhaodaizhi(String daoshuaid, String chazhaoxinjianname) {

        for (int i = 0; i < getfieldReltaion("master").size(); i++) {
            /**
             * 如果是编辑界面，进行判断 否则不需要判断
             *      总字段一条条匹配
             *          获取指定字段和指定字段的带值对应的父字段进行匹配，
             *          2.然后判断匹配后的指定字段和当前查找的字段id是一致
             */
            for (int j = 0; j < getfieldList("master").size(); j++) {
                // 1.获取了指定字段的id 这个判断为了编辑的时候  用时获取
                if (StringUtils.isEmpty(recordID)
                        || !"false".equals(getfieldList("master").get(j).iscover)) {
                    String expression = getfieldList("master").get(j).expression;

                    // This returns from the whole method, so one field without a comma in its
                    // expression stops the search for every later field.
                    if (TextUtils.isEmpty(expression) || !expression.contains(",")) {
                        return;
                    }
                    if (TextUtils.isEmpty(chazhaoxinjianname)) {
                        return;
                    }

                    String[] s = expression.split(",");
                    // 2.父字段达式中有父字段的apiName
                    if (s.length > 1) {
                        if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
                            if (!TextUtils.isEmpty(s[0])) {

                                // The match ignores case. For an expression "a,b", both the
                                // relation apiName and the looked-up name must equal "a".
                                if (getfieldReltaion("master").get(i).apiName.toLowerCase().equals(s[0].toLowerCase()) && chazhaoxinjianname.toLowerCase().equals(s[0].toLowerCase())) {
                                    GetDependData(daoshuaid, getfieldList("master").get(j).id, expression);


                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Clears the same dependent fields that chazhaodaizhi fills. Here the match is case-sensitive
     * and there is no empty check, so expression and chazhaoxinjianname must be non-null.
     */
    private void cleanchazhaodaizhi(String daoshuaid, String chazhaoxinjianname) {

        for (int i = 0; i < getfieldReltaion("master").size(); i++) {

            // 清除指定字段信息
            for (int j = 0; j < getfieldList("master").size(); j++) {

                String expression = getfieldList("master").get(j).expression;

                String[] s = expression.split(",");
                // 2.父字段达式中有父字段的apiName
                if (s.length > 1) {
                    if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
                        if (getfieldReltaion("master").get(i).apiName.equals(s[0])) {
                            if (chazhaoxinjianname.equals(s[0])) {
                                String fieldId = getfieldList("master").get(j).id;
                                isDone("", fieldId,null);
                            }

                        }
                    }
                }
            }

        }
    }



    /**
     * 富文本插入上传后的图片
     */
    public void onEventMainThread(GuanJImgBean garlleyImg) {
        if (garlleyImg.isok) {
            String imageid = garlleyImg.imageid;
            String imagepath = garlleyImg.imagepath;
            FuWenBenEdittext fuWenBenEdittext = null;
            if (!ListUtils.isEmpty(listfuwenben)) {
                // clickPos must be a valid index into listfuwenben.
                fuWenBenEdittext = listfuwenben.get(clickPos);
            }
            if (fuWenBenEdittext != null && "true".equals(fuwenbenclick)) {
                fuwenbenclick = "false";
                fuWenBenEdittext.setPhoto(UrlManager.viewImg(garlleyImg.imageid), " ");
            }
        } else {
            // A failed upload lowers the upload-state counter.
            imgstate = imgstate - 1;
        }
    }


    /**
     * Focus gain clears the hint, highlights the field and marks it as touched. Focus loss
     * restores the hint only when one was given.
     */
    private void ChangeBackGround(final EditText editText, final int postion, final int section, final String hinttext) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //监听焦点变化

                if (hasFocus) {
                    editText.setHint("");
                    editText.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(postion, section);
                    isclick = true;

                } else {
                    if (!TextUtils.isEmpty(hinttext)) {
                        editText.setHint(hinttext);
                    }

                    editText.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }

        });
    }


    /**
     * Every entry with the same section and position is marked, including duplicates.
     */
    private void MarkClick(int postion, int section) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (section == viewMap.get(i).section && postion == viewMap.get(i).position) {
                viewMap.get(i).haveMark = true;
            }
        }
    }

    //必填是非必填的标志
    int tagtag = 0;

    /**
     * Counts one more unfilled required field and re-enables the title bar's right button, with
     * clickCount back at 1.
     */
    private void changeRed(TextView tag) {

        tagtag++;
        tag.setBackgroundResource(R.drawable.bitianmeitian);
        clickCount = 1;
        headerbar.setRightTextIsClick(true);
        isalldone = "-1";
    }

    /**
     * Maps each dependent field id to its option list. Only control values equal to the control
     * field's current value count. Entries with empty options or a null value are skipped, and a
     * later match overwrites an earlier one for the same id.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> dependid, String fieldid) {
        Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<>();
        for (int i = 0; i < getcontrolContainer1("master").size(); i++) {
            if (fieldid.equals(getcontrolContainer1("master").get(i).controlfield)) {
                for (int j = 0; j < getcontrolContainer1("master").get(i).controlVals.size(); j++) {
                    for (int k = 0; k < getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.size(); k++) {
                        for (int f = 0; f < dependid.size(); f++) {
                            if (dependid.get(f).equals(getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).dependfieldid)) {
                                if (getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).vals.size() != 0
                                        && getcontrolContainer1("master").get(i).controlVals.get(j).val != null) {
                                    if (getcontrolContainer1("master").get(i).controlVals.get(j).val.equals(iscontral(fieldid))) {
                                        map.put(dependid.get(f), getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).vals);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        return map;
    }

    /**
     * Returns the control field of the last matching entry, or null when there is none.
     */
    private String dependContain(String dependid) {
        String fieldid = null;

        for (int i = 0; i < getdependContain("master").size(); i++) {
            if (dependid.equals(getdependContain("master").get(i).id)) {
                fieldid = getdependContain("master").get(i).controlfieldid;
            }
        }
        return fieldid;
    }

    /**
     * Returns every dependent field id for a control field, or an empty list.
     */
    private List<String> dependContainid(String fieldid) {
        List<String> controlfieldids = new ArrayList<>();
        for (int i = 0; i < getdependContain("master").size(); i++) {
            if (fieldid.equals(getdependContain("master").get(i).controlfieldid)) {
                controlfieldids.add(getdependContain("master").get(i).id);
            }
        }
        return controlfieldids;
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    /**
     * @param daoshuaid        查找字段ID
     * @param slectFieldId     需要赋值的字段ID
     * @param matchingvalue    带值表达式
     */
    private void GetDependData(String daoshuaid, final String slectFieldId, String matchingvalue) {
        final Gson gson = new Gson();

        RequestParams params1 = new RequestParams(UrlManager.getInterfaceUrl());
        params1.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params1.addBodyParameter("serviceName", "queryRelatedField");
        params1.addBodyParameter("relatedId", daoshuaid);
        if (StringUtils.isEmpty(prefix)) {
            String substring = recordID.substring(0, 3);
            params1.addBodyParameter("objId", substring);
        } else {
            params1.addBodyParameter("objId", prefix);
        }
        params1.addBodyParameter("expression", matchingvalue);

        // The binding is masked in the log.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=queryRelatedField&relatedId=" + daoshuaid + "&objId=" + prefix + "&expression=" + matchingvalue);
        HttpXutil.postHttp(params1, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
            @Override
            public void handleSuccess(SearchForData.SearchForDataItem t, String flag) {
                Gson gson1 = gson;
                if (t != null) {

                    if (t != null) {
                        String datavalueid = t.fieldValueid;

                        // Set before isDone so the update is known to come from a lookup value. A
                        // failed request leaves the target field unchanged.
                        isdaizhinum = true;
                        isDone(t.fieldValue + "", slectFieldId, datavalueid);
                        return;
                    }
                }

            }

            @Override
            public void handleFailure(String flag) {

            }
        });

    }



    /**
     * 拼出记录ID和各字段值组成的JSON数组字符串，没有匹配到任何字段时返回null
     */
    private String intentSearch(List<String> controlAndDependfeld, String isLookupMark) {
        Boolean avalible = false;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");// 头部
        List<String> fieldvalue = new ArrayList<>();// 字段值
        fieldvalue.add(recordID == null ? "" : recordID);

        int ifJieDuan = 0;
        for (int i = 0; i < controlAndDependfeld.size(); i++) {
            String n = "";
            // With "_lkid" the suffix is added before matching against lookup field ids.
            if ("_lkid".equals(isLookupMark)) {
                n = controlAndDependfeld.get(i) + "_lkid";
            } else {
                n = controlAndDependfeld.get(i);
            }
            int dependnum = 0;
            for (int k = 0; k < getlookupListx("master").size(); k++) {

                if (n.equals(getlookupListx("master").get(k).fieldId)) {
                    dependnum++;
                    if (ifJieDuan == 0) {

                        // Value priority is the control value, then the field value id, then the
                        // lookup's own fieldValue.
                        if (StringUtils.isNotEmpty(iscontral(n))) {

                            fieldvalue.add(iscontral(n));
                        } else {


                            if (StringUtils.isNotEmpty(getfieldValueId(n))) {

                                fieldvalue.add(getfieldValueId(n));
                            } else {
                                fieldvalue.add(getlookupListx("master").get(k).fieldValue);
                            }
                        }

                    } else {

                        if (StringUtils.isNotEmpty(iscontral(n))) {

                            fieldvalue.add(iscontral(n));
                        } else {


                            if (StringUtils.isNotEmpty(getfieldValueId(n))) {

                                fieldvalue.add(getfieldValueId(n));
                            } else {
                                fieldvalue.add(getlookupListx("master").get(k).fieldValue);
                            }
                        }
                    }

                    avalible = true;
                    ifJieDuan++;
                }
            }
            // An empty entry keeps each value at the same position as its input field.
            if (dependnum == 0) {
                fieldvalue.add("");
            }
        }

        for (int i = 0; i < fieldvalue.size(); i++) {
            if (i == fieldvalue.size() - 1) {
                stringBuffer.append(fieldvalue.get(i) + "\"");
            } else {
                stringBuffer.append(fieldvalue.get(i) + "\",\"");
            }
        }
        String matchingvalue = stringBuffer.append("]").toString();

        // Returns null when no input field matched a lookup, even though the array was built.
        if (!avalible) {
            matchingvalue = null;
        }

        return matchingvalue;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lowers the shared marker count, stops event delivery and closes any open toast.
        CApplication.Markerposition = CApplication.Markerposition - 1;
        unRegister();
        if (toastUtil != null) {
            toastUtil.dissmiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives focus to the container so no input field holds it when the screen returns.
        fouseconter();
    }

    private void fouseconter() {
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
    }


    /**
     * Builds a loading dialog that cannot be cancelled and has no dim. The window is 1% of the
     * screen, so 1080x1920 gives 10x19 px.
     */
    private void showtoumingDialog() {
        builderx = new Dialog(mContext);
        builderx.setCancelable(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.transition_dialog, null);
        builderx.setContentView(inflate);
        builderx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//自定义背景色
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int swidth = dm.widthPixels;
        int sheight = dm.heightPixels;
        WindowManager.LayoutParams params = builderx.getWindow().getAttributes();
        params.width = (int) (swidth * 0.01);//系数调节宽度
        params.height = (int) (sheight * 0.01);
        builderx.getWindow().setDimAmount(0.0f);//弹出背景半透的设置
        builderx.setCanceledOnTouchOutside(false);//点击屏幕不会关闭dialog
        builderx.getWindow().setAttributes(params);
    }


    /**
     * For the option whose codevalue matches, fills two fields, chosen by fieldPropertyID, with
     * the option's probability and forecast type. Nothing happens for a null id or an empty list.
     */
    private void jieduankeneng(String probilyid) {
        if (probilyid != null) {
            if (getjsonmsg("master") != null && getjsonmsg("master").size() > 0) {
                for (int i = 0; i < getjsonmsg("master").size(); i++) {
                    if (probilyid.equals(getjsonmsg("master").get(i).codevalue)) {

                        for (int k = 0; k < viewMap.size(); k++) {
                            if ("ffe201100003956Mg8kH".equals(viewMap.get(k).fieldPropertyID)) {
                                // Read-only fields ("1") show the value in a label and also store
                                // it with putObject. Editable fields only get the text in their
                                // input. Both kinds are marked as touched.
                                if ("1".equals(viewMap.get(k).readonly)) {
                                    TextView chacevalue = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.readonly_lable);

                                    if (chacevalue != null) {
                                        chacevalue.setText(getjsonmsg("master").get(i).probability);
                                        putObject(viewMap.get(k).name, chacevalue.getText().toString(), true);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);
                                } else {
                                    EditText def_input = (EditText) viewMap.get(k).viewvalue.findViewById(R.id.type_s_inpute);

                                    if (def_input != null) {
                                        def_input.setText(getjsonmsg("master").get(i).probability);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);

                                }
                            }
                            if ("ffe201320292aalexYM".equals(viewMap.get(k).fieldPropertyID)) {
                                if ("1".equals(viewMap.get(k).readonly)) {

                                    TextView cachetext = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.readonly_lable);
                                    if (cachetext != null) {
                                        cachetext.setText(getjsonmsg("master").get(i).forecasttype);
                                        putObject(viewMap.get(k).name, cachetext.getText().toString(), true);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);
                                } else {
                                    TextView cachetext = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.type_l_inpute);
                                    if (cachetext != null) {
                                        cachetext.setText(getjsonmsg("master").get(i).forecasttype);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);

                                }


                            }

                        }

                    }
                }

            }
        }
    }

}
