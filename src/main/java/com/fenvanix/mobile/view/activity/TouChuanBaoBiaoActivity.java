/*
 * Shows one page of a brief list as a scrollable table with a locked first row and column. The
 * period and briefType extras from the starting intent are sent with the current pageNum to
 * queryBriefList. In the reply, fieldList becomes the header row and the column order, and the
 * data array becomes the body rows; getValue builds the table model and DrawExcel draws it. The
 * previous and next arrows change pageNum and request again, and each reply's page and totalpage
 * numbers set which arrows are visible. A loading dialog is shown for every request and is
 * dismissed when the request fails, when no rows come back, or after the table is drawn; the right
 * title button toggles between portrait and landscape.
 */
package com.fenvanix.mobile.view.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.ExcelBean;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.dashboard.locktabview.LockTableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouChuanBaoBiaoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.previous_page)
    ImageView previous_page;
    @BindView(R.id.next_page)
    ImageView next_page;

    /**
     * Tracks the orientation last requested by onClickRight, starting as portrait; it is not read
     * back from the actual configuration.
     */
    private boolean isPortrait = true;
    public  String period;
    public  String briefType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tou_chuan_bao_biao;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Both extras are read before initData because the first request already includes them; a
        // missing extra gives null.
        period=getIntent().getStringExtra("period");
        briefType=getIntent().getStringExtra("briefType");
        // The first page is requested before the listeners below are set; its reply arrives later
        // through the Retrofit callback.
        initData();
        headerbar.setOnTitleBarClickListener(this);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the full display, including the system bar areas, and the height
        // is stored in a static field of CApplication.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        CApplication.screenHeight = dm.heightPixels;
        previous_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pageNum has no bounds check here; which arrows can be tapped depends on the
                // visibility set in onResponse.
                pageNum--;
                initData();
            }
        });
        next_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageNum++;
                initData();
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
            // The flag flips only after the request, so the first tap asks for landscape and the
            // second asks for portrait again.
            if (isPortrait) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            isPortrait = !isPortrait;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    CallLogLoadingDialog callLogLoadingDialog;
    /**
     * Each call dismisses a dialog still kept in the field, then creates a new one.
     */
    protected void showDialogTy(String waitting) {
        //显示进度Dialog
        dismissWainting();
        callLogLoadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(waitting);
    }
    @Override
    protected void dismissWainting() {
        if (null != callLogLoadingDialog) {
            callLogLoadingDialog.dismiss();
            callLogLoadingDialog = null;
        }
    }
    public int pageNum = 1;
    public int pageSize = 100;
    /**
     * Each call shows a fresh dialog and sends a new request; the page size goes out as the
     * literal 100 and the page number under the key pageNUM.
     */
    public void initData(){
        showDialogTy(getString(R.string.loading));
        Map<String, Object>  map = new HashMap<>();
        map.put("pageNUM",pageNum);
        map.put("pageSize",100);
        map.put("period",period);
        map.put("briefType",briefType);
        map.put("serviceName","queryBriefList");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().GetChuanTouData(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> body = response.body();
                // A null body, as Retrofit gives for a non-success HTTP status, closes the dialog
                // and shows the default failure text, since an empty message selects the fallback.
                if (null == body) {
                    dismissWainting();
                    faildToast("");
                    return;
                }
                JSONObject bodyBean = null;
                try {
                    // The wrapper is turned back into text and reparsed so the nested data object
                    // can be read with org.json.
                    bodyBean = new JSONObject(body.toString()).optJSONObject("data");
                    if (bodyBean == null) {
                        dismissWainting();
                        faildToast("");
                        return;
                    }
                    String  title=bodyBean.optString("title");
                    // optDouble yields NaN when a key is missing or not numeric, and NaN fails
                    // every comparison below, so in that case the arrows keep their previous
                    // visibility.
                    double currentNum=bodyBean.optDouble("page");
                    double  alItem=bodyBean.optDouble("totalpage");
                    // Worked cases: page 1 of 3 shows both arrows, then hides previous; page 2 of
                    // 3 shows both; page 3 of 3 skips this block and hides next, leaving previous
                    // as it was; page 1 of 1 hides both.
                    if (currentNum<alItem){
                        next_page.setVisibility(View.VISIBLE);
                        previous_page.setVisibility(View.VISIBLE);
                    }
                    if (currentNum==1){
                        previous_page.setVisibility(View.GONE);
                    }
                    if (currentNum==alItem){
                        next_page.setVisibility(View.GONE);
                    }

                    headerbar.setTitle(title);
                    // optJSONArray returns null for a missing key; with no rows, getValue shows
                    // the empty-state view instead of a table.
                    JSONArray  data=bodyBean.optJSONArray("data");
                    JSONArray  fieldList=bodyBean.optJSONArray("fieldList");
                    getValue(fieldList,data);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    dismissWainting();
                    faildToast("");
                }

            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable error) {
                // String.valueOf keeps a null message from breaking the log call; that same null
                // passed to faildToast falls back to the default text.
                Log.d("GetChuanTouData", String.valueOf(error.getMessage()));
                dismissWainting();
                faildToast(error.getMessage());
            }
        });
    }
    /**
     * Shows a centred custom toast; a null or empty message is replaced by the R.string.myqingqiu
     * text.
     */
    public void faildToast(String str){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View layout = inflater.inflate(R.layout.toast_white_crying_face_center, null);
        TextView titles = (TextView) layout.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(str)){
            titles.setText(mContext.getResources().getString(R.string.myqingqiu));
        }else {
            titles.setText(str);
        }

        ToastUtil toastUtil = new ToastUtil(mContext, layout, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(mContext, "", 3000).show();
    }
    /**
     * Builds the table model. Row 0 holds one header cell per fieldList entry, and each record in
     * value becomes a row with one cell per entry in the same order, so every row has as many
     * cells as the header. Blank labels and blank values become a single space.
     */
    public void getValue(JSONArray title ,JSONArray value){
        ArrayList<ArrayList<ExcelBean>> list = new ArrayList<>();
        ArrayList<ExcelBean> listTitle = new ArrayList<>();
        if (title!=null&&title.length()>0) {
            int  count=title.length();
            for (int j=0;j<count;j++){
                JSONObject  object  = title.optJSONObject(j);
                if (TextUtils.isEmpty(object.optString("labelName"))){
                    listTitle.add(new ExcelBean(" ", "",""));

                }else {
                    listTitle.add(new ExcelBean(object.optString("labelName"), "", ""));

                }
            }
        }
        // The header row is always added, even when fieldList is null or empty.
        list.add(listTitle);
        if (value!=null&&value.length()>0){
            int  conut=value.length();
            for (int j=0;j<conut;j++){
                ArrayList<ExcelBean> listone = new ArrayList<>();
                JSONObject  values=value.optJSONObject(j);
                // The columns are walked again for each record, so the key lookups follow the
                // fieldList order.
                int  titleconut=title.length();
                for (int k=0;k<titleconut;k++){
                    JSONObject  titlonefinel=title.optJSONObject(k);
                    String  titlekey=titlonefinel.optString("schemefieldName");
                    if (TextUtils.isEmpty(titlekey)||values==null){
                        listone.add(new ExcelBean(" ","",""));
                    }else {
                        // For fields of type Y or R, the displayed text is read from the key with
                        // ccname appended; for example, schemefieldName owner of type Y is read
                        // from ownerccname.
                        if ("Y".equals(titlonefinel.optString("schemefieldType"))||"R".equals(titlonefinel.optString("schemefieldType"))){
                            titlekey = titlekey + "ccname";
                        }
                        if (!TextUtils.isEmpty(values.optString(titlekey))){
                            // Only a plain name key gets the record's id and the four-argument
                            // ExcelBean with true; a suffixed key never equals name, and all other
                            // fields get a text-only cell.
                            if ("name".equals(titlekey)){
                                listone.add(new ExcelBean(values.optString(titlekey), values.optString("id"), "", true));
                            }else {
                                listone.add(new ExcelBean(values.optString(titlekey), "", ""));
                            }
                        }else {
                            listone.add(new ExcelBean(" ","",""));
                        }
                    }
                }
                list.add(listone);
            }
        }
        // Because the header row is always present, a size of 2 or more means at least one record
        // came back; with no records the empty-state view is shown instead.
        if (list.size()>=2){
            DrawExcel(list);
        }else {
            ((LinearLayout)findViewById(R.id.no_result)).setVisibility(View.VISIBLE);
            dismissWainting();
        }
    }


    /**
     * Removes whatever table the container held, so loading another page replaces the table
     * instead of stacking a second one.
     */
    public void DrawExcel(ArrayList<ArrayList<ExcelBean>> lists){
        LinearLayout include_excel = (LinearLayout) findViewById(R.id.include_excel);
        include_excel.removeAllViews();
        ((LinearLayout)findViewById(R.id.no_result)).setVisibility(View.GONE);
        LockTableView mLockTableView = new LockTableView(this, include_excel, lists,"");
        // Below Android M the table is neither configured nor shown, so the cleared container
        // stays empty; the dialog is still dismissed after this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mLockTableView.setLockFristColumn(true) //是否锁定第一列
                    .setLockFristRow(true) //是否锁定第一行
                    .setMaxColumnWidth(192) //列最大宽度
                    .setMinColumnWidth(60) //列最小宽度
                    .setMinRowHeight(40)//行最小高度
                    .setMaxRowHeight(68)//行最大高度
                    .setTextViewSize(12) //单元格字体大小
                    .setRefTime("2021-2-5")
                    .setValueBackGroudColor(R.color.white) //内容背景颜色
                    .setFristLineBackGroudColor(R.color.color_E1E1E1) //第一行、第一列背景颜色  第一行第一列为色值
                    .setFristRowBackGroudColor(R.color.color_F4F4F4) //第一行、第一列背景颜色  非第一行第一列为色值
                    .setTableHeadTextColor(R.color.color_333333) //列表头字体颜色
                    .setTableContentTextColor(R.color.color_333333) //列表中内容字体颜色
                    .setTableNameTextColor(R.color.color_006dcc)
                    .setNullableString(" ") //空值替换
                    .setisHomeTouChuan(true)
                    .setTableViewListener(new LockTableView.OnTableViewListener() {

                        @Override
                        public void onTableViewScrollChange(int x, int y) {

                        }
                    })//设置横向或者纵向滚动监听
                    .setRefTimeListener(new LockTableView.OnRefTimeListener() {
                        @Override
                        public void onRefView() {
                        }
                    })
                    .show(); //显示表格,此方法必须调用
        }
        dismissWainting();
    }

}
