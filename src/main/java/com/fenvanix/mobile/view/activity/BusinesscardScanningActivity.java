/*
 * Runs a fragment screen that offers card-photo capture, QR scanning and a capture screen. init
 * registers with EventEngine, sets up the title bar and rows, then starts two server requests. One
 * fills the two row captions from the "getScanMenuName" labels. The other reads create permissions
 * for prefixes 001, 003 and 004, hides rows that are not permitted and stores the flags "khlxr"
 * and "qz" through SpUtil. Clicks start other screens for a result, and onActivityResult handles
 * what comes back: a photo path, or QR JSON that is checked and sent to the "scaned" service
 * before SecondLogin opens.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.bus.MenuToggleEvent;
import com.fenvanix.cloudframe.bus.MenuToggleEventR;
import com.fenvanix.cloudframe.model.MenuModel;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ScanBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.MoreJurisdictionEntity;
import com.fenvanix.mobile.entity.home.CreateJurisdictionEntity;
import com.fenvanix.mobile.event.BeauEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.Data;
import com.fenvanix.mobile.model.loginyz;
import com.fenvanix.mobile.search.SearchActivity;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.MainUIActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.permissionx.guolindev.PermissionX;
import com.zbar.lib.CaptureActivity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinesscardScanningActivity extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarSearchClickListener, View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {


    private LinearLayout qianke, kehu;
    private RelativeLayout saoma, card_zichan;
    private String codes, imagePath;

    /**
     * Both flags start true, so a prefix that is missing from the permission response counts as
     * permitted. The kehu click passes both flags on to the picture screen.
     */
    private boolean kehuqx = true;
    private boolean contastqx = true;

    /**
     * Each flag turns true when its prefix appears in the permission response, whatever the
     * permission says, and nothing in this class resets it to false.
     */
    public boolean boolKh = false;
    public boolean boollxr = false;
    public boolean boolqz = false;

    private TextView tvName1, tvName2;
    private View qiankeLine,kehuLine;

    private CallLogLoadingDialog loadingDialog;

    /**
     * Captions come from the label request and stay null until its response arrives.
     */
    private String label004, label001, label003;

    private ZentaRioTitleBar headerbar;
    private boolean canBack = false;
    private List<MoreJurisdictionEntity> lists;

    /**
     * Holds "Lead" until the 004 record supplies a non-empty apiName. The value is sent with the
     * qianke click and again with the 10008 photo result.
     */
    private String apinames = "Lead";

    @Override
    public int getLayoutId() {
        return R.layout.businesscardscanning;
    }

    /**
     * setupView must run before request and MessageSetNCL: request's callback writes tvName1 and
     * tvName2, and getJurisdiction, called inside setupView, may change row visibility at once
     * when offline.
     */
    @Override
    public void init() {
        super.init();
        EventEngine.register(this);
        // With no arguments, canBack keeps its default false, so the header goes through
        // setHeader.
        if (getArguments() != null) {
            canBack = getArguments().getBoolean("canBack");
        }
        headerbar = findViewById(R.id.headerbar);
        if (canBack) {
            headerbar.setLeftImageVisi();
        } else {
            if (canBack) {
                headerbar.setLeftImageVisi();
            } else {
                setHeader(headerbar,this);
            }
        }
        headerbar.setOnTitleBarClickListener(this);
        setupView();
        request();
        MessageSetNCL();
    }

    /**
     * Fetches captions for records 001, 003 and 004. For each record, tabname is used when it is
     * non-empty, otherwise label.
     */
    private void request() {
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> map = new HashMap<>();
        map.put("recordIds", "001,003,004");
        map.put("serviceName", "getScanMenuName");
        map.put("binding", binding);
        CCData.INSTANCE.getPartnerService().getFilter2(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty or unsuccessful body leaves the captions as they are, and a network
                // failure is ignored, so the rows keep their layout text.
                if (response.body() == null) return;
                JsonObject<Object> body = response.body();
                if (!body.isSuccess()) return;
                ScanBean scanBean = JsonUtil.fromJson(body, ScanBean.class);
                List<ScanBean.DataBean> data = scanBean.getData();

                // If a record id appears more than once, its last entry wins.
                for (int index = 0; index < data.size(); index++) {
                    if ("004".equals(data.get(index).getRecordid())) {
                        if (TextUtils.isEmpty(data.get(index).getTabname())) {
                            label004 = data.get(index).getLabel();
                        } else {
                            label004 = data.get(index).getTabname();
                        }
                        // apinames falls back to "Lead" here, so a 004 entry without an apiName
                        // replaces any value set earlier.
                        if (!TextUtils.isEmpty(data.get(index).getApiName())) {
                            apinames = data.get(index).getApiName();
                        } else {
                            apinames = "Lead";
                        }
                    } else if ("001".equals(data.get(index).getRecordid())) {
                        if (TextUtils.isEmpty(data.get(index).getTabname())) {
                            label001 = data.get(index).getLabel();
                        } else {
                            label001 = data.get(index).getTabname();
                        }
                    } else if ("003".equals(data.get(index).getRecordid())) {
                        if (TextUtils.isEmpty(data.get(index).getTabname())) {
                            label003 = data.get(index).getLabel();
                        } else {
                            label003 = data.get(index).getTabname();
                        }
                    }
                }
                // If no 004 record arrived, label004 is still null, and Java string concatenation
                // then appends the text "null".
                tvName1.setText(getString(R.string.save_card_as) + label004);
                String cl3;
                // Example: label001 "A" and label003 "B" give "A" + ji + "B"; only "A" gives "A";
                // with neither, tvName2 shows only the prefix.
                if (!TextUtils.isEmpty(label001) && !TextUtils.isEmpty(label003)) {
                    cl3 = label001 + getString(R.string.ji) + label003;
                } else if (!TextUtils.isEmpty(label001)) {
                    cl3 = label001;
                } else if (!TextUtils.isEmpty(label003)) {
                    cl3 = label003;
                } else {
                    cl3 = "";
                }
                tvName2.setText(getString(R.string.save_card_as) + cl3);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    /**
     * canBack is unboxed when stored, so passing null throws a NullPointerException.
     */
    public static BusinesscardScanningActivity newInstance(Boolean canBack) {
        BusinesscardScanningActivity businesscardScanningActivity = new BusinesscardScanningActivity();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        businesscardScanningActivity.setArguments(args);
        return businesscardScanningActivity;
    }

    private void setupView() {
        ImageView saoyiso_backuser = findViewById(R.id.saoyiso_backuser);
        saoyiso_backuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        qianke = findViewById(R.id.cord_qianke);
        kehu = findViewById(R.id.cord_kehu);
        saoma = findViewById(R.id.card_login);
        card_zichan = findViewById(R.id.card_zichan);
        qiankeLine = findViewById(R.id.cord_qianke_line);
        kehuLine = findViewById(R.id.cord_kehu_line);
        tvName1 = findViewById(R.id.tvName1);
        tvName2 = findViewById(R.id.tvName2);
        // All four rows share this fragment as their listener, and onClick tells them apart by
        // comparing the view.
        qianke.setOnClickListener(this);
        kehu.setOnClickListener(this);
        saoma.setOnClickListener(this);
        card_zichan.setOnClickListener(this);
        // The loading dialog is shown before the permission request. It is dismissed when that
        // request completes, or at once when there is no network.
        loadingDialog = new CallLogLoadingDialog(getActivity(), R.style.DialogLoadingTheme);
        loadingDialog.show();
        loadingDialog.settext(getString(R.string.zhengzaijiazais));
        // Runs after the rows are assigned above, because its offline branch changes their
        // visibility straight away.
        getJurisdiction();
    }


    /**
     * The three checks are separate, so every result also reaches the last block unless it is
     * 10002 with code -2. The zxing parser returns null for request codes it did not issue, so
     * those results go on to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Expects the "result" extra to hold JSON for loginyz, with at least uuid and hostName.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            String inters = intent.getStringExtra("result");
            // Malformed JSON throws, and a null string gives a null model, so model.uuid throws;
            // either way the catch shows the same "saonoerweima" toast.
            try {
                Gson gson = new Gson();
                loginyz model = gson.fromJson(inters, loginyz.class);

                HashMap<String, Object> map = new HashMap<>();
                map.put("serviceName", "scaned");
                map.put("uuid", model.uuid);

                // The host is accepted only when getInterfaceYm() contains it or it equals the
                // fixed address; any other host gets the toast and no request.
                if (UrlManager.getInterfaceYm().contains(model.hostName) || "203.0.113.10:9004".equals(model.hostName)) {
                    CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                        @Override
                        public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                            if (response.body() == null) return;
                            JsonObject<Object> body = response.body();
                            // On success, the validTime from the response is passed to SecondLogin
                            // as "time" along with host and uuid. SecondLogin is started from this
                            // fragment, so its result comes back here as 10002.
                            if (body.isSuccess()) {
                                Type type = new TypeToken<Data>() {
                                }.getType();
                                Data data = JsonUtil.fromJson(body.getData(), type);
                                Intent second = new Intent(mContext, SecondLogin.class);
                                second.putExtra("hostname", model.hostName);
                                second.putExtra("uuid", model.uuid);
                                second.putExtra("time", data.validTime);
                                startActivityForResult(second, 10002);
                            } else {
                                showToast(body.getReturnInfo());
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                        }
                    });
                } else {
                    showToast(getResources().getString(R.string.saonoerweima));
                    return;
                }
            } catch (Exception e) {
                showToast(getResources().getString(R.string.saonoerweima));
            }
        }
        // Builds on state saved at click time: codes is set in onClick and apinames by request.
        // Both ride along with the photo path to NameCordKingActivity.
        if (requestCode == 10008 && resultCode == Activity.RESULT_OK) {
            imagePath = intent.getStringExtra("photo_path");
            Intent int1 = new Intent(getActivity(), NameCordKingActivity.class);
            int1.putExtra("imagepath", imagePath);
            int1.putExtra("codes", codes);
            int1.putExtra("apiName", apinames);
            startActivity(int1);
        }

        // A SecondLogin result of -2 reopens CaptureActivity under the same code 10002, so its
        // result returns to this branch again.
        if (requestCode == 10002 && resultCode == -2) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 10002);
        } else {
            // The parser is non-null only for the scan started through IntentIntegrator in
            // onClick. Null contents mean the scan ended without a code, and the toast is shown.
            IntentResult scanResult =
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                if (scanResult.getContents() == null) {
                    showToast(getResources().getString(R.string.saonoerweima));
                } else {
                    try {
                        Gson gson = new Gson();
                        loginyz model = gson.fromJson(scanResult.getContents(), loginyz.class);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("serviceName", "scaned");
                        map.put("uuid", model.uuid);
                        // Applies the same host rule and "scaned" call as the 10001 branch, this
                        // time to the zxing scan text.
                        if (UrlManager.getInterfaceYm().contains(model.hostName) || "203.0.113.10:9004".equals(model.hostName)) {
                            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                                @Override
                                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                    if (response.body() == null) return;
                                    JsonObject<Object> body = response.body();
                                    if (body.isSuccess()) {
                                        Type type = new TypeToken<Data>() {
                                        }.getType();
                                        Data data = JsonUtil.fromJson(body.getData(), type);
                                        Intent second = new Intent(mContext, SecondLogin.class);
                                        second.putExtra("hostname", model.hostName);
                                        second.putExtra("uuid", model.uuid);
                                        second.putExtra("time", data.validTime);
                                        startActivityForResult(second, 10002);
                                    } else {
                                        showToast(body.getReturnInfo());
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                                }
                            });
                        } else {
                            showToast(getResources().getString(R.string.saonoerweima));
                        }
                    } catch (Exception e) {
                        showToast(getResources().getString(R.string.saonoerweima));
                    }
                }
            } else {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Maps each prefix to create permission: objstatus "true" and permMap.add true mean permitted.
     * The kehu row is hidden only when both 001 and 003 are denied, and the qianke row whenever
     * 004 is denied.
     */
    private void getJurisdiction() {
        if (NetStateUtils.isNetworkConnected(getActivity())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("binding", RunTimeManager.getInstance().getServerBinding());
            map.put("serviceName", "getObjectPermissionByPrefixs");
            map.put("prefixs", "001,003,004");
            CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // Dismissing first closes the dialog even when the body is empty or
                    // unsuccessful.
                    loadingDialog.dismiss();
                    if (response.body() == null) return;
                    JsonObject<Object> body = response.body();
                    if (body.isSuccess()) {
                        Type type = new TypeToken<List<CreateJurisdictionEntity.JurisBean>>() {
                        }.getType();
                        List<CreateJurisdictionEntity.JurisBean> lists = JsonUtil.fromJson(body.getData(), type);
                        loadingDialog.dismiss();
                        for (int k = 0; k < lists.size(); k++) {
                            if (lists.get(k).objPrefix.equals("001")) {
                                if (lists.get(k).objstatus.equals("true")) {
                                    if (lists.get(k).permMap.add) {
                                        kehuqx = true;
                                    } else {
                                        kehuqx = false;
                                    }
                                } else {
                                    kehuqx = false;
                                }
                                boolKh = true;
                            }
                            if (lists.get(k).objPrefix.equals("003")) {

                                if (lists.get(k).objstatus.equals("true")) {
                                    if (lists.get(k).permMap.add) {
                                        contastqx = true;
                                    } else {
                                        contastqx = false;
                                    }
                                } else {
                                    contastqx = false;
                                }
                                boollxr = true;
                            }
                            if (lists.get(k).objPrefix.equals("004")) {
                                if (lists.get(k).objstatus.equals("true")) {
                                    if (lists.get(k).permMap.add) {
                                    } else {
                                        qianke.setVisibility(View.GONE);
                                        qiankeLine.setVisibility(View.GONE);
                                    }
                                } else {
                                    qianke.setVisibility(View.GONE);
                                    qiankeLine.setVisibility(View.GONE);
                                }
                                boolqz = true;
                            }
                        }
                        // Example: 001 permitted and 003 with objstatus "false" give kehuqx true
                        // and contastqx false, so kehu stays visible. Because both prefixes
                        // appeared, "khlxr" is stored as "true".
                        if (kehuqx == false && contastqx == false) {
                            kehu.setVisibility(View.GONE);
                            kehuLine.setVisibility(View.GONE);
                        }
                        // The stored flags outlive this screen and are read back by the offline
                        // branch below.
                        if (boolKh && boollxr) {
                            SpUtil.putString(getActivity(), "khlxr", "true");
                        } else {
                            SpUtil.putString(getActivity(), "khlxr", "false");
                        }
                        if (boolqz) {
                            SpUtil.putString(getActivity(), "qz", "true");
                        } else {
                            SpUtil.putString(getActivity(), "qz", "false");
                        }
                    }

                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    loadingDialog.dismiss();
                }
            });
        } else {
            loadingDialog.dismiss();
            SpUtil.putString(getActivity(), "khlxr", "true");
            String khlxr = SpUtil.getString(getActivity(), "khlxr");
            String qz = SpUtil.getString(getActivity(), "qz");
            if ("true".equals(khlxr)) {
                kehu.setVisibility(View.VISIBLE);
                kehuLine.setVisibility(View.VISIBLE);
            } else {
                kehu.setVisibility(View.GONE);
                kehuLine.setVisibility(View.GONE);
            }
            // Any stored value other than "true" hides the qianke row and its divider.
            if ("true".equals(qz)) {
                qianke.setVisibility(View.VISIBLE);
                qiankeLine.setVisibility(View.VISIBLE);
            } else {
                qianke.setVisibility(View.GONE);
                qiankeLine.setVisibility(View.GONE);
            }
        }
    }


    /**
     * These IEventLife hooks register and unregister this fragment with EventEngine. init also
     * registers directly, and onDestroy unregisters before calling the base class.
     */
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // codes is stored before launching so the 10008 result can send it on with the photo. Only
        // the qianke path passes apiName here, and only kehu passes the permission flags.
        if (v == qianke) {
            codes = "lead";
            Intent intent = new Intent(getActivity(), SelectPictureNamecordActivity.class);
            intent.putExtra("codes", codes);
            intent.putExtra("apiName", apinames);
            startActivityForResult(intent, 10008);
        }
        if (v == kehu) {
            codes = "account";
            Intent intent = new Intent(getActivity(), SelectPictureNamecordActivity.class);
            intent.putExtra("kehuqx", kehuqx);
            intent.putExtra("contastqx", contastqx);
            intent.putExtra("codes", codes);
            startActivityForResult(intent, 10008);
        }
        // Scanning starts only when the camera permission is granted. A first denial shows the
        // explanation toast and asks again, and a permanent denial offers the settings dialog.
        // forSupportFragment sends the scan result to this fragment's onActivityResult.
        if (v == saoma) {
            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA)
                    .onBeforeRequestExplain((scope, deniedList) -> {
                        ToastCompat.makeTipToast(getString(R.string.permission_camera)).show();
                        scope.showRequestAgain(deniedList);
                    }).onForwardToSettings((scope, deniedList) -> {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                    })
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            IntentIntegrator integrator = IntentIntegrator.forSupportFragment(BusinesscardScanningActivity.this);
                            integrator.setDesiredBarcodeFormats("QR_CODE");
                            integrator.setOrientationLocked(true);
                            integrator.setPrompt(getString(R.string.scan_tips));
                            integrator.initiateScan();
                        }
                    });
        }
        if (v == card_zichan) {
            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 10003);
        }
    }

    /**
     * Standalone use (canBack) closes the host activity; otherwise a screen is opened with the
     * fixed key "zentario_mobile_004".
     */
    @Override
    public void onClickLeft(View view) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(), "zentario_mobile_004");
        }
    }

    /**
     * Posts MenuToggleEventR when opened with canBack and MenuToggleEvent otherwise, both with the
     * same arguments.
     */
    @Override
    public void onClickRight(View view) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    /**
     * Sets the badge from the message count. Example: 5 shows "5" with setTzView(1). 150 switches
     * to setTzView(0) and setNumView(1). 0 clears both. For 1 to 99, setNumView is not called, so
     * it keeps its earlier state.
     */
    public void MessageSetNCL() {
        long nx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(nx + "");
        if (nx > 0) {
            headerbar.setTzView(1);
            if (nx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }

    /**
     * Casts the host to MainUIActivity, so this fragment must be hosted there, and the returned
     * menu list must be Serializable to go into the bundle.
     */
    @Override
    public void onClickSearch(View view) {
        List<MenuModel> menu = new ArrayList<>();
        menu = ((MainUIActivity) getActivity()).getSendmenus();
        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("sort.filter", (Serializable) menu);
        searchIntent.putExtras(bundle);
        startActivity(searchIntent);
    }

    private void getUserJurisdiction(String str) {
    }

    public void onEventMainThread(BeauEventList.MoreJurisdictionEvent str) {
    }
}
