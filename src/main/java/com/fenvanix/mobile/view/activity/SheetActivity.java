/*
 * Lets the user pick contacts for a report share. statusService fetches the contact list for the
 * recordID extra into list, and initdata slices it into pages of six shown through SheetAdapter.
 * The adapter's checkbox callback rebuilds stringBuilder and turns the save button on or off.
 * Saving posts that selection with the record, template and file ids from the intent, and the
 * activity closes only when the server reports success.
 */
package com.fenvanix.mobile.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.model.ServiceContactModel;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SheetAdapter;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SheetActivity extends BaseActivity {
    /**
     * Full contact list from the last successful contact request. It is replaced as a whole rather
     * than appended to, so a repeated request does not duplicate rows.
     */
    private List<ServiceContactModel.DataBean> list = new ArrayList<>();
    /**
     * Holds the current page, at most six entries. The adapter is built on this list object, and
     * initdata refills it for each page.
     */
    private List<ServiceContactModel.DataBean> listPage = new ArrayList<>();
    /**
     * Zero-based page index despite its name, moved by the previous and next buttons. Page n
     * covers list indices 6n to 6n+5.
     */
    private int pagesize = 0;
    @BindView(R.id.rv_sheet)
    RecyclerView rvSheet;
    @BindView(R.id.havedata)
    LinearLayout havedata;
    @BindView(R.id.nodata)
    TextView nodata;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.save_name)
    TextView saveName;
    @BindView(R.id.beforeyeshu)
    TextView beforeyeshu;
    @BindView(R.id.nextyeshu)
    TextView nextyeshu;
    private SheetAdapter sheetAdapter;
    /**
     * Comma-separated keys of the checked entries, each followed by a comma, e.g. "a,b,". It is
     * rebuilt on every checkbox change and sent as contactIds by shareService.
     */
    StringBuilder stringBuilder = new StringBuilder();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initadapter runs first so sheetAdapter already exists when the asynchronous contact
        // request answers and its callback calls addCheckBox and initdata.
        initadapter();
        statusService();
        initListener();
    }

    private void initadapter() {
        sheetAdapter = new SheetAdapter(listPage);
        sheetAdapter.setRefButton(new SheetAdapter.refButton() {
            @Override
            public void changebutton(Map<String, Boolean> modelMap) {
                // Clearing first makes the builder reflect only the map passed in, so entries that
                // were unchecked drop out instead of lingering from earlier calls.
                stringBuilder.delete(0, stringBuilder.length());
                for (Map.Entry<String, Boolean> stringBooleanEntry : modelMap.entrySet()) {
                    if (stringBooleanEntry.getValue()){
                        stringBuilder.append(stringBooleanEntry.getKey() + ",");
                    }
                }
                // Save is enabled only while at least one entry is checked. With none checked it
                // is greyed and disabled, so the button cannot submit an empty selection.
                if (stringBuilder.length() > 0) {
                    saveName.setEnabled(true);
                    saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                }else {
                saveName.setEnabled(false);
                saveName.setTextColor(getResources().getColor(R.color.color_888888));
                }
            }
        });
        rvSheet.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // The divider drawable replaces the platform default line between rows.
        Drawable drawable = getResources().getDrawable(R.drawable.recycle_bg);
        dividerItemDecoration.setDrawable(drawable);
        rvSheet.setAdapter(sheetAdapter);
        rvSheet.addItemDecoration(dividerItemDecoration);
    }

    private void initListener() {
        saveName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request so it covers the whole round trip; every
                // callback path in shareService dismisses it.
                loadingDialog.show();
                loadingDialog.settext(getString(R.string.zhengzaijiazais));
                shareService();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        beforeyeshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on initdata disabling this button on page zero to keep the index from
                // going below zero.
                pagesize--;
                initdata();
            }
        });
        nextyeshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on initdata disabling this button on the last page to keep the index
                // within the list.
                pagesize++;
                initdata();
            }
        });
    }

    /**
     * Rebuilds listPage for page pagesize and sets both paging buttons. Both are disabled first
     * and re-enabled only where another page exists, so every call starts from the same state.
     */
    public void initdata() {
        nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
        nextyeshu.setEnabled(false);
        beforeyeshu.setTextColor(getResources().getColor(R.color.color_888888));
        beforeyeshu.setEnabled(false);
        listPage.clear();
        // With no contacts the page stays empty and both buttons stay disabled.
        if (list.size() > 0) {

            if (pagesize != 0) {
                beforeyeshu.setTextColor(getResources().getColor(R.color.color_e5851a));
                beforeyeshu.setEnabled(true);
            }

            // Runs only when page pagesize has at least one item. Otherwise listPage stays empty
            // and the adapter is handed an empty list.
            if (list.size() > 6 * pagesize) {
                // Partial last page: with 14 contacts and pagesize 2, 14 > 12 and 14 < 18, so
                // items 12 and 13 are shown and next stays disabled.
                if (list.size() < ((pagesize + 1) * 6)) {
                    listPage.addAll(list.subList((pagesize) * 6, list.size()));
                    nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
                    nextyeshu.setEnabled(false);
                } else if (list.size() == ((pagesize + 1) * 6)) {
                    listPage.addAll(list.subList((pagesize) * 6, (pagesize + 1) * 6));
                    nextyeshu.setTextColor(getResources().getColor(R.color.color_888888));
                    nextyeshu.setEnabled(false);
                } else {
                    listPage.addAll(list.subList((pagesize) * 6, (pagesize + 1) * 6));
                    nextyeshu.setTextColor(getResources().getColor(R.color.color_e5851a));
                    nextyeshu.setEnabled(true);
                }
            }
        }
        // Passes the refilled page to the adapter so the RecyclerView shows it.
        sheetAdapter.ChangeData(listPage);
    }

    /**
     * Called from the save click after the loading dialog is shown. The dialog is dismissed once the
     * request completes, and the activity finishes on success.
     */
    public void shareService() {
        // If building the JSON fails, se stays empty and the request below is still sent with that
        // empty body.
        String se = "";
        try {
            // id, reportTemplateId and fileId come from the launching intent. contactIds carries
            // the selection built by the checkbox callback, trailing comma included.
            JSONObject json = new JSONObject()
                    .put("id", getIntent().getStringExtra("recordID"))
                    .put("contactIds", stringBuilder)
                    .put("reportTemplateId", getIntent().getStringExtra("reportTemplateId"))
                    .put("fileId", getIntent().getStringExtra("fileId"));
            se = json.toString();
        } catch (JSONException E) {
            E.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), se);
        CCData.INSTANCE.getCCWSService().saveShareReportTemplate(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // The dialog is dismissed before the null check, so a response without a body does
                // not leave it up. A null body then ends the callback with no message, and the
                // activity stays open.
                loadingDialog.dismiss();
                if (response.body() == null) {
                    return;
                }
                // Only a body reporting success closes the activity. A smile-face toast is shown
                // first, with the activity as its context.
                if (response.body().isSuccess()) {
                    loadingDialog.dismiss();
                    //提示分享成功
                    View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.dialog_near_by_company, null);
                    TextView resource = view.findViewById(R.id.black_face_tv);
                    ImageView whiteCryingFaceIv = view.findViewById(R.id.face_img);
                    whiteCryingFaceIv.setImageResource(R.drawable.smile_face);
                    resource.setText(R.string.ssdk_oks_share_completed);
                    ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
                    finish();

                } else {
                    // A body reporting failure shows the crying-face toast and keeps the activity
                    // open, so save can be pressed again.
                    View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView popupview = view.findViewById(R.id.white_crying_face_titles);
                    popupview.setText(R.string.jiekouqingqiushibai);
                    ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On a network or conversion failure the same failure toast appears, the dialog is
                // dismissed and the activity stays open.
                View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView popupview = view.findViewById(R.id.white_crying_face_titles);
                popupview.setText(R.string.jiekouqingqiushibai);
                ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
                loadingDialog.dismiss();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_activity;
    }

    /**
     * Requests the contacts that can be shared for the record named by the recordID extra, then
     * fills list and shows the first page.
     */
    public void statusService() {
        String se = "";
        try {
            JSONObject json = new JSONObject()
                    .put("id", getIntent().getStringExtra("recordID"));
            se = json.toString();
        } catch (JSONException E) {
            E.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), se);
        CCData.INSTANCE.getCCWSService().getContactListForShare(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A missing body leaves the screen as laid out, with neither havedata nor nodata
                // switched.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body's toString output is parsed again by Gson into ServiceContactModel,
                    // so that text must be JSON matching the model.
                    ServiceContactModel serviceTagModel = new Gson().fromJson(response.body().toString(), ServiceContactModel.class);
                    if (!ListUtils.isEmpty(serviceTagModel.getData())) {
                        list.clear();
                        // The adapter receives the full list for its checkbox state, while
                        // initdata renders only page pagesize, which starts at 0.
                        list.addAll(serviceTagModel.getData());
                        havedata.setVisibility(View.VISIBLE);
                        nodata.setVisibility(View.GONE);
                        if (sheetAdapter != null) {
                            sheetAdapter.addCheckBox(list);
                        }
                        initdata();
                    } else {
                        // An empty or missing data list hides the list area and shows the nodata
                        // text instead.
                        havedata.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    }


                } else {
                    // A body reporting failure only shows the crying-face toast; list and the
                    // visible rows are left unchanged.
                    View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                    TextView popupview = view.findViewById(R.id.white_crying_face_titles);
                    popupview.setText("接口请求失败，请稍后再试");
                    ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                    toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                View view = LayoutInflater.from(SheetActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView popupview = view.findViewById(R.id.white_crying_face_titles);
                popupview.setText("接口请求失败，请稍后再试");
                ToastUtil toastUtil = new ToastUtil(SheetActivity.this, view, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(SheetActivity.this, "", 3000).show();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout once super.onCreate has returned.
        ButterKnife.bind(this);

    }


}
