package com.fenvanix.mobile.view.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BusinessProductAutomaticListAdapter;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.MasterExtralBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.model.LabelBean;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ZiProductUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.ListViewForScrollView;
import com.fenvanix.mobile.widget.NewMyScroLL;
import com.fenvanix.mobile.widget.ProgressBarView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * A fragment despite its name. It shows detail fields, labels and product rows, and exposes its
 * scroll view for header scrolling.
 */
public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {


    private FrameLayout flState;
    /**
     * 最新阶段标记列表
     */
    RecyclerView rvBusinessChanceStages;

    /**
     * 计划阶段标记
     */
    TextView tvMarkStage;
    /**
     * 计划阶段标记(已完成)
     */
    TextView tvMarkStageCompleted;
    /**
     * 标记阶段为结束
     */
    TextView tvMarkStageFinish;
    /**
     * 触发通知
     */
    TextView tvTriggerMessage;

    /**
     * 商机标记存盘
     */
    TextView tvMarkSaving;
    /**
     * 选择结束阶段
     */
    TextView tvSelectFinishedStage;
    NewMyScroLL scrollviewbeau;
    /**
     * 阶段标记（底部LL）
     */
    LinearLayout llBusinessStages;
    /**
     * 结束阶段类型
     */
    TextView tvChangeFinishedStage;
    LinearLayout label_ll, guanjll;

    LinearLayout allview, ll_zichanpindong;
    TextView shouqilai, groupName;
    LinearLayout addgroup;
    ListViewForScrollView beaudetialChanpinlist;

    TextView xiaojiName, zhekouName, shuiName, tiaozhengName, leijiName;
    TextView xiaojiBizhong, xiaojiValue, zhekouBizhong, zhekouValue, shuiBizhong, shuiValue, tiaozhengBizhong, tiaozhengValue, leijiBizhong, leijiValue;
    GridLayout label_value;
    private LinearLayout groupll;
    private String recordid;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();
    private boolean isshowallView = false;//是否显示全部
    BusinessProductAutomaticListAdapter busi_adapter;
    List<JSONObject> listproductjson = new ArrayList<>();
    MasterExtralBean masterExtralBean = new MasterExtralBean();
    public boolean isShowCallView = true;
    private BackTrueDialog callDialog;
    public MakeTureDialog makeDialog;

    private String getJson(String layouid) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            String objid = null;
            // The record id prefix selects objId. With an unknown prefix objid stays null, and
            // org.json's put with a null value removes the key, so "objId" is left out of the
            // result. A null recordid throws here.
            if (recordid.startsWith("002")) {
                objid = "opportunity";
            } else if (recordid.startsWith("011")) {
                objid = "201100000006130OosPK";
            } else if (recordid.startsWith("021")) {
                objid = "invoices";
            } else if (recordid.startsWith("032")) {
                objid = "20210525cloudccorder";
            } else if (recordid.startsWith("092")) {
                objid = "2021127purchaseorder";
            }
            json.put("objId", objid);
            json.put("recordId", recordid);
            json.put("layoutId", layouid);
        } catch (JSONException e) {
            e.printStackTrace();
            // Callers get an empty string, not partial JSON, when building fails.
            return "";
        }
        return json.toString();
    }


    public void setExtralFieldData(List<GetSalveInfoBean.ExtrafieldBean> list, List<GetSalveInfoBean.FieldBean> list1, List<GetSalveInfoBean.MasterFieldList> fieldListList, List<JSONObject> list2) {
        // With fewer than two extra-field entries, the price and exchange-rate keys keep their
        // previous values.
        if (!ListUtils.isEmpty(list) && list.size() >= 2) {
            masterExtralBean.jiage_key = list.get(0).apiname;//价格的apiname
            masterExtralBean.huilv_key = list.get(1).apiname;//汇率的apiname
        }


        // Fields named by the discount-percentage or tax keys are skipped. zhekoubaifenbi_key and
        // shuizhong_key must be non-null. Each call appends rows and never clears
        // ll_zichanpindong.
        for (int i = 0; i < fieldListList.size(); i++) {
            if (!masterExtralBean.zhekoubaifenbi_key.equals(fieldListList.get(i).getSchemefieldName())
                    && !masterExtralBean.shuizhong_key.equals(fieldListList.get(i).getSchemefieldName())) {
                View automasterLayout = LayoutInflater.from(mContext).inflate(R.layout.shangwu_auto_item, null);
                //--获取相关视图控件
                TextView automaster_name = automasterLayout.findViewById(R.id.automaster_name);//属性名字
                TextView bizhong = automasterLayout.findViewById(R.id.bizhong);//选择币种
                TextView value_text = automasterLayout.findViewById(R.id.value);//只读数值
                EditText value_edit = automasterLayout.findViewById(R.id.value_edit);//输入框数值


                automaster_name.setText(fieldListList.get(i).getName());
                // Only schema field type "c" shows the currency chooser.
                if ("c".equals(fieldListList.get(i).getSchemefieldType())) {
                    bizhong.setVisibility(View.VISIBLE);//需要选择币种
                } else {
                    bizhong.setVisibility(View.GONE);

                }
                value_edit.setVisibility(View.GONE);
                value_text.setVisibility(View.VISIBLE);
                // Only the first row of list2 supplies values. Without it, the value keeps the
                // layout's default text.
                if (list2 != null && list2.size() > 0) {
                    value_text.setText(checkJiage(list2.get(0).getString(fieldListList.get(i).getSchemefieldName())));
                }

                ll_zichanpindong.addView(automasterLayout);

            }

        }
    }


    public List<JSONObject> getDataforJSON(List<String> list) {
        List<JSONObject> listData = new ArrayList<>();
        if (!ListUtils.isEmpty(listData)) {
            listData.clear();
        }
        if (!ListUtils.isEmpty(list)) {

            for (int i = 0; i < list.size(); i++) {
                listData.add(com.alibaba.fastjson.JSONObject.parseObject(list.get(i)));
            }
        }
        return listData;
    }

    /**
     * busi_adapter must be set before this is called. The product list is replaced in place, so
     * the adapter keeps the same list instance.
     */
    public void setEditData(List<JSONObject> jsonObjectList, List<JSONObject> jsonObjectList1, List<GetSalveInfoBean.FieldListBean> fieldListBeanList) {
        if (listproductjson != null) {
            listproductjson.clear();
            listproductjson.addAll(ZiProductUtils.getDataforJSONZhuan(jsonObjectList));
            busi_adapter.setLabelAndValue(listproductjson, fieldListBeanList);
        }
    }


    /**
     * Normalises a price string for display. Null becomes "0". Commas are stripped, but if the
     * original holds a space, the second space-separated part of the original replaces that
     * result, so its commas survive. For example, "1,200.00" gives "1200.00", while "USD 1,200.00"
     * gives "1,200.00".
     */
    public String checkJiage(String jiage) {
        String result;
        if (jiage != null) {
            result = jiage.contains(",") ? jiage.replace(",", "") : jiage;
            // 带空格时取原始值的第二段
            if (jiage.contains(" ")) {
                String[] valu = jiage.split(" ");
                if (valu.length >= 2) {
                    result = valu[1];
                }
            }
        } else {
            result = "0";
        }

        return result;
    }


    public void setLabel(List<LabelBean.DataBean> labels) {

        // Existing labels are cleared first, so repeated calls replace labels instead of adding to
        // them.
        label_value.removeAllViews();
        if (!ListUtils.isEmpty(labels)) {
            for (int i = 0; i < labels.size(); i++) {
                View labelview = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);
                TextView label_value_name = labelview.findViewById(R.id.label_value_name);
                if (!TextUtils.isEmpty(labels.get(i).getName())) {
                    label_value_name.setText(labels.get(i).getName());
                }


                LinearLayout.LayoutParams mparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                GridLayout.LayoutParams params_label = new GridLayout.LayoutParams(mparams);
                //外边边距间距
                params_label.rightMargin = 10;
                params_label.leftMargin = 10;
                params_label.bottomMargin = 10;
                labelview.setLayoutParams(params_label);

                label_value.addView(labelview);


                // Colour codes not matched here keep the layout's default background.
                if ("hong".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(labels.get(i).getColor())) {
                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
            }
        }
    }

    public void setColorInit(ProgressBarView progressbar, int color, int picolor, int progress) {
        progressbar.setReachedBarColor(getResources().getColor(color));
        progressbar.setUnreachedBarColor(getResources().getColor(picolor));
        progressbar.setProgress(progress);
    }


    public void callPhoneOne(String phoneNumbers) {
        // makeDialog is created once and reused, while callDialog is rebuilt on every call.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }

        callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                if (StringUtils.isNotBlank(phoneNumbers)) {
                    SystemUtils.sendCall(mContext, phoneNumbers);
                    callDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
                isShowCallView = true;
            }
        });
        callDialog.show();
        callDialog.setTextTitle(phoneNumbers);
        callDialog.SetTureText(getString(R.string.call2));
        callDialog.setNoTitle();

    }

    public void setView() {
        scrollviewbeau = findViewById(R.id.scrollviewbeau);
        groupll = findViewById(R.id.addgroup);
        rvBusinessChanceStages = findViewById(R.id.rv_business_chance_stages);
        tvMarkStage = findViewById(R.id.tv_mark_stage);

        tvMarkStageCompleted = findViewById(R.id.tv_mark_stage_completed);
        tvMarkStageFinish = findViewById(R.id.tv_mark_stage_finish);
        tvTriggerMessage = findViewById(R.id.tv_trigger_message);
        llBusinessStages = findViewById(R.id.ll_business_stages);
        tvMarkSaving = findViewById(R.id.tv_mark_saving);
        tvSelectFinishedStage = findViewById(R.id.tv_select_finished_stage);
        tvChangeFinishedStage = findViewById(R.id.tv_change_finished_stage);
        label_value = findViewById(R.id.label_value);
        label_ll = findViewById(R.id.label_ll);
        shouqilai = findViewById(R.id.shouqilai);
        allview = findViewById(R.id.allview);
        groupName = findViewById(R.id.groupName);
        addgroup = findViewById(R.id.addgroup);
        beaudetialChanpinlist = findViewById(R.id.beaudetial_chanpinlist);

        xiaojiName = findViewById(R.id.xiaoji_name);
        zhekouName = findViewById(R.id.zhekou_name);
        shuiName = findViewById(R.id.shui_name);
        tiaozhengName = findViewById(R.id.tiaozheng_name);
        leijiName = findViewById(R.id.leiji_name);
        xiaojiBizhong = findViewById(R.id.xiaoji_bizhong);
        xiaojiValue = findViewById(R.id.xiaoji_value);
        zhekouBizhong = findViewById(R.id.zhekou_bizhong);
        zhekouValue = findViewById(R.id.zhekou_value);
        shuiBizhong = findViewById(R.id.shui_bizhong);
        shuiValue = findViewById(R.id.shui_value);
        tiaozhengBizhong = findViewById(R.id.tiaozheng_bizhong);
        tiaozhengValue = findViewById(R.id.tiaozheng_value);
        leijiBizhong = findViewById(R.id.leiji_bizhong);
        leijiValue = findViewById(R.id.leiji_value);
        guanjll = findViewById(R.id.guanjll);

        ll_zichanpindong = findViewById(R.id.ll_zichanpindong);
        flState = findViewById(R.id.flState);

    }

    List<CreateAndEditFragment.DongGuize> listGuize = new ArrayList<>();


    public Bitmap bitmap = null;

    public Bitmap getBitmap() {

        return bitmap;
    }

    /**
     * HeaderScrollHelper uses this view. It stays null until setView has run.
     */
    @Override
    public View getScrollableView() {

        return scrollviewbeau;
    }

    /**
     * Stores the capture for getBitmap, which returns null until this has run.
     */
    public void getPicture() {

        bitmap = getBitmapByView(scrollviewbeau);


    }

    /**
     * 获取ScrollView控件的截图
     */

    public static Bitmap getBitmapByView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        scrollView.draw(canvas);
        FileOutputStream out = null;
        try {
            // A PNG copy is written to a fixed path. If the file cannot be opened, this is only
            // logged and the bitmap is still returned.
            out = new FileOutputStream("/sdcard/screen_test.png");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out != null) {
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * 展开所有布局：显示所有区域
     * 筛选布局：隐藏空布局
     */
    public void showAllViewOrGoneView() {
        //判断显示或者隐藏
        if (isshowallView) {
            shouqilai.setText(R.string.xianshiyitian);

            //显示所有pane和控件
            for (int j = 0; j < viewMapSection.size(); j++) {
                viewMapSection.get(j).ll_contain.setVisibility(View.VISIBLE);

            }
            for (int z = 0; z < viewMap.size(); z++) {
                if (viewMap.get(z).ll_item != null) {

                    viewMap.get(z).ll_item.setVisibility(View.VISIBLE);
                }

            }
            // This runs after every section and item has been made visible, so the loops above
            // cannot undo what it applies.
            refView(listGuize);

        } else {
            //判断是否隐藏pane区域
            shouqilai.setText(getString(R.string.xianshiquanbu));
            // A section is marked to stay visible if its id is null, or if any of its items has a
            // non-empty value and is not flagged isyincang. If viewMap is empty, the inner loop
            // never runs, so even null-id sections stay unmarked and are hidden below.
            for (int j = 0; j < viewMapSection.size(); j++) {
                for (int z = 0; z < viewMap.size(); z++) {
                    if (viewMapSection.get(j).id == null) {
                        viewMapSection.get(j).isshowall = true;
                    } else {

                        if (viewMapSection.get(j).id.equals(viewMap.get(z).sectionId)) {
                            //部分控件显示的情况下：pane也显示
                            if (!TextUtils.isEmpty(getViewForName(viewMap.get(z).name)) &&
                                    !viewMap.get(z).isyincang) {
                                viewMapSection.get(j).isshowall = true;
                                // One visible item is enough for the section, so the remaining
                                // items need not be checked.
                                break;

                            }

                        }
                    }
                }
            }
            //经过上面一步pane显示情况就确定了，隐藏pane下的所有控件
            for (int j = 0; j < viewMapSection.size(); j++) {
                if (!viewMapSection.get(j).isshowall) {
                    viewMapSection.get(j).ll_contain.setVisibility(View.GONE);
                }
            }
            //单独对控件显示隐藏
            for (int z = 0; z < viewMap.size(); z++) {
                if (TextUtils.isEmpty(getViewForName(viewMap.get(z).name))) {
                    if (viewMap.get(z).ll_item != null) {
                        viewMap.get(z).ll_item.setVisibility(View.GONE);
                    }

                }

            }
        }

    }

}
