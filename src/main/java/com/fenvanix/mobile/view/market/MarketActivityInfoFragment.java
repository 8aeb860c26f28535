/*
 * Shows one marketing campaign's details (owner and two counts) and signs a member in, either by a
 * typed phone number or by a scanned QR code. init reads the campaign name and id from the
 * arguments, registers with EventEngine, then queries the campaign record; a successful reply
 * fills the detail views. The verification button and the QR scan both end in CheckData, which
 * posts a sign-in request and reports the outcome by toast. The bus handlers react to list,
 * QR-result, check-result and refresh events; a MarketRefreshInfo event queries the record again.
 * The raw text of the last scanned code is kept so a later QR-result event can choose its dialog
 * message.
 */
package com.fenvanix.mobile.view.market;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.model.Jxmedel;
import com.fenvanix.cloudframe.util.GsonUtil;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.listbrforeadapter;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.entity.market.MarketPhoneNumberCheckResult;
import com.fenvanix.mobile.event.MarketActivityEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketActivityInfoFragment extends BaseFragment implements IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.market_btn_qrcode)
    Button market_btn_qrcode;
    @BindView(R.id.market_btn_verification)
    Button market_btn_verification;
    @BindView(R.id.market_et_phonenumber)
    TextView market_et_phonenumber;
    @BindView(R.id.market_tv_won)
    TextView tvWho;
    @BindView(R.id.shangyiwei)
    TextView shangyiwei;
    @BindView(R.id.market_tv_reqnum)
    TextView market_tv_reqnum;
    @BindView(R.id.market_tv_has_pq)
    TextView market_tv_has_pq;
    /**
     * Campaign id taken from the "extra.id" argument. It is used in the query filter, in the
     * sign-in request body, and as an extra for MarketCheckPhoneActivity.
     */
    private String mMarketActivityId;
    /**
     * First record from the latest successful query; it stays null until a non-empty list arrives.
     */
    private MarketActivityEntity mMarketActivityInfo;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.lllllsssii)
    ListView list_shangyiwei;
    /**
     * Created on the first list event only; any later list event leaves the existing adapter and
     * its data unchanged.
     */
    listbrforeadapter listbrforeadapter;

    @Override
    public void init() {
        // The header must run first because it sets mMarketActivityId, which the query below
        // needs.
        initHeader();
        register();
        refreshInfoData();
    }

    private void initHeader() {
        // Both arguments default to an empty string when absent; an empty id yields the filter
        // id=''.
        String title = getArguments().getString("extra.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");
        String telephone = mMarketActivityId;
        LogUtils.d("telephone", telephone + "mMarketActivityId");
        headerbar.setTitle(title);
        headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        showWainting(getString(R.string.qingshaodeng));
        headerbar.beginProgress();
        queryMarketActivityInfo();
    }

    private void queryMarketActivityInfo() {
        // Asks for page 1 with up to 15 campaign records, limited to the listed fields; only the
        // first record is used.
        Map map = new HashMap<String, Object>();
        map.put("serviceName", "cquery");
        map.put("objectApiName", "campaign");
        map.put("pageSize", 15);
        map.put("pageNUM", 1);
        map.put("fields", "id,name,company,ownerid,yqhyrs,yqdrs");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        // Escapes the id before quoting, e.g. O'Brien becomes id='O''Brien'.
        String expressions = "id='" + quoteLiteral(mMarketActivityId) + "'";
        map.put("expressions", expressions);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Every progress indicator is closed before the body is examined, so they clear on
                // any HTTP response, successful or not.
                dismissWainting();
                dissmissLoadingDialog();
                if (mWaiting != null) {
                    mWaiting.dismiss();
                }
                headerbar.completeProgress();
                // A missing or unsuccessful body closes the whole screen. A successful but empty
                // list leaves the views as they were.
                if (response.body() != null && response.body().isSuccess()) {
                    Type type = new TypeToken<List<MarketActivityEntity>>() {
                    }.getType();
                    List<MarketActivityEntity> list = JsonUtil.fromJson(response.body().getData(), type);
                    if (list != null && !list.isEmpty()) {
                        mMarketActivityInfo = list.get(0);
                        fillDetails();
                    }

                } else {
                    Toast.makeText(mContext, getString(R.string.meg_data_net_exception), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dismissWainting();
                dissmissLoadingDialog();
                headerbar.completeProgress();
                Toast.makeText(mContext, getString(R.string.meg_data_net_exception), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Doubles each single quote so the value stays one string literal inside the expression; null
     * becomes empty.
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("'", "''");
    }

    /**
     * Raw text of the last scanned code, set in checkIn and parsed again by the QR-result event
     * handler.
     */
    String isyizhi;
    @OnClick(R.id.market_btn_qrcode)
    public void onClickQrCode() {
        // Asks for camera and storage access. The explain step shows a tip and asks again, and
        // permanent denial leads to a settings dialog. The scan starts only when all three are
        // granted, and its result comes back through onActivityResult.
        PermissionX.init(getActivity())
                .permissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((ExplainScope scope, List<String> deniedList) -> {
                    ToastCompat.makeTipToast(getActivity().getString(R.string.permission_camera_write)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((ForwardScope scope, List<String> deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, getActivity().getString(R.string.permission_from_setting),
                                getActivity().getString(R.string.permission_ok), getActivity().getString(R.string.permission_cancel))
                )
                .request((boolean allGranted, List<String> grantedList, List<String> deniedList) -> {
                    if (allGranted) {
                        // Scans QR codes only, with camera 0 and no beep, and keeps the barcode
                        // image.
                        IntentIntegrator.forSupportFragment(MarketActivityInfoFragment.this).setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)
                                .setPrompt("请对准二维码").setCameraId(0).setBeepEnabled(false).setBarcodeImageEnabled(true).initiateScan();
                    }
                });

    }

    @OnClick(R.id.market_btn_verification)
    public void onClickVerification() {
        // CheckData only enqueues the request, so this waiting dialog is dismissed right after the
        // call, before any response arrives.
        showWainting(getString(R.string.yanzhneg_phone));
        if (market_et_phonenumber.getText().toString().trim() != null
                && !"".equals(market_et_phonenumber.getText().toString().trim())) {
            // Empty id and phone make CheckData read the phone from the text field and send an
            // empty member id.
            CheckData("", "");
            LogUtils.d("telephone", market_et_phonenumber.getText().toString() + "是否为空 ");
            dismissWainting();
            dissmissLoadingDialog();
        } else {
            Toast.makeText(mContext, R.string.shouij_null, Toast.LENGTH_SHORT).show();
            LogUtils.d("phoneerror1", "手机号码空");
            dismissWainting();
            dissmissLoadingDialog();
        }
    }

    /**
     * Posts the sign-in request, then toasts one outcome. result false gives failure.
     * isExistMember "false" with no member id (a typed phone) gives not invited. Otherwise
     * memberSignin "false" gives a successful sign-in, and any other value gives already signed
     * in.
     */
    public void CheckData(String id, String phonenumber) {
        HashMap<String, String> linkedHashMap = new HashMap<>();
        if (TextUtils.isEmpty(phonenumber)) {
            linkedHashMap.put("campaignPhone", market_et_phonenumber.getText().toString().trim());//电话号码
        } else {
            linkedHashMap.put("campaignPhone", phonenumber);//电话号码
        }
        linkedHashMap.put("campaignMemberId", id);//cmId
        linkedHashMap.put("campaignId", mMarketActivityId);//活动ID


        // The map is serialized to JSON and sent with CCData's media type.
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(linkedHashMap));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getLightingServiceNew().getMemberSingIn(body);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                dissmissLoadingDialog();
                if (response.body() == null) {
                    return;
                }
                // A response carrying a cache_header, or one not marked successful, ends silently
                // with no toast.
                if ((response.headers().get("cache_header")) != null || !response.body().isSuccess()) {
                    return;
                }
                try {
                    // The flags are read from the body's JSON text. A JSONException is only
                    // logged, so the user sees no message.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    boolean result = jsonObject.optBoolean("result", false);
                    JSONObject data = jsonObject.optJSONObject("data");
                    String isExistMember = data.optString("isExistMember");
                    String memberSignin = data.optString("memberSignin");
                    if (!result) {
                        Toast.makeText(mContext, R.string.signupfaild, Toast.LENGTH_SHORT).show();
                    } else {
                        if ("false".equals(isExistMember) && TextUtils.isEmpty(id)) {
                            Toast.makeText(mContext, R.string.no_shichangyaoyue, Toast.LENGTH_SHORT).show();
                        } else {
                            if ("false".equals(memberSignin)) {
                                Toast.makeText(mContext, R.string.qiandaosuccess, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, R.string.exist_qiandao, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                dissmissLoadingDialog();
            }
        });
    }

    /**
     * The first list received shows the label and fills the list view.
     */
    public void onEventMainThread(List<Jxmedel> list) {
        if (listbrforeadapter == null) {
            shangyiwei.setVisibility(View.VISIBLE);
            listbrforeadapter = new listbrforeadapter(mContext, list);
            list_shangyiwei.setAdapter(listbrforeadapter);

        }

    }

    /**
     * Acts only on a failed result. A URL longer than 5 characters opens a link dialog. Its text
     * depends on whether campaignId and campaignMemberId differ in the last scanned code, so
     * isyizhi must already hold that code. A shorter URL gives a plain failure toast.
     */
    public void onEventMainThread(Jxmedel jxmedel) {
        if (mWaiting != null) {
            mWaiting.dismiss();
        }
        if (!jxmedel.getResult()) {
            String msg = getString(R.string.erweima_faild);
            if (jxmedel.getUrl().length() > 5) {
                QrCodeModel qrcode = GsonUtil.json2Bean(isyizhi, QrCodeModel.class);
                String zhuce_tishi1 = getString(R.string.zhuce_tishi1);
                String zhuce_tishi2 = getString(R.string.zhuce_tishi2);
                if (!TextUtils.equals(qrcode.campaignId, qrcode.campaignMemberId)) {
                    showDiaLog(jxmedel.getUrl(), zhuce_tishi1);
                } else {
                    showDiaLog(jxmedel.getUrl(), zhuce_tishi2);
                }

            } else {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns null when the request code isn't the scanner's, which leads to the else branch
        // below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // No contents means nothing was read from the scan, so only a toast is shown.
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), getString(R.string.shibie_erweima), Toast.LENGTH_LONG).show();
            } else {
                checkIn(result.getContents());
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.erweima_faild), Toast.LENGTH_LONG).show();
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkIn(String code) {
        try {
            // Parses the scanned text as JSON into QrCodeModel. Malformed text throws, and the
            // catch below reports it with a toast.
            QrCodeModel qrcode = GsonUtil.json2Bean(code, QrCodeModel.class);
            // Stored before the null check, so even a code that yields no model replaces the
            // previous one.
            isyizhi = code;
            showWainting(getString(R.string.qiandao_shaodeng));
            if (qrcode != null) {
                // Passes the member id and phone from the code. A non-empty phone overrides the
                // text field in CheckData.
                CheckData(qrcode.campaignMemberId, qrcode.campaignPhone);
            } else {
                dismissWainting();
                showToast(getString(R.string.erweima_wuxiao));
            }
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.shibie_erweima, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An error shows its message only if non-empty. Success toasts and posts MarketRefreshInfo,
     * which this fragment also receives, so the counts are queried again.
     */
    public void onEventMainThread(MarketActivityEventList.MarketCheckResultEvent event) {
        dismissWainting();
        headerbar.completeProgress();
        if (event.isError()) {
            if (event.getMessage() != null && !"".equals(event.getMessage())) {
                Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        showToast(getString(R.string.qiandaosuccess));
        MarketActivityEventList.MarketRefreshInfo eventInfo = new MarketActivityEventList.MarketRefreshInfo();
        eventInfo.setOk(true);
        EventEngine.post(eventInfo);
    }

    public void onEventMainThread(MarketActivityEventList.MarketCheckPhoneNumberEvent event) {
        if (mWaiting != null) {
            mWaiting.dismiss();
        }
        headerbar.completeProgress();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The single | evaluates both tests. A null name makes "".equals(null) false, so either a
        // null or an empty name enters this branch.
        if (event.getData().getName() == null | "".equals(event.getData().getName())) {
            if (event.getData().getUrl().length() > 5) {
                showDiaLog(event.getData().getUrl(), getString(R.string.zhuce_tishi3));
            } else {
                Toast.makeText(mContext, R.string.zhuce_tishi4, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // With a name found, the check continues on MarketCheckPhoneActivity, which gets the
        // campaign id, the trimmed phone and the name.
        Intent intent = new Intent(mContext, MarketCheckPhoneActivity.class);
        intent.putExtra("extra.id", mMarketActivityId);
        intent.putExtra("market.phone", market_et_phonenumber.getText().toString().trim());
        intent.putExtra("market.name", event.getData().name);
        startActivity(intent);
    }

    /**
     * Shows a two-button dialog with the given message. Cancel closes it. Confirm closes it when
     * the link is null or empty, and otherwise opens the link in a viewer.
     */
    private void showDiaLog(final String string, String zhuce_tishi1) {
        final Ddialog ddialog = new Ddialog();
        View inflate = getActivity().getLayoutInflater().inflate(R.layout.define_deleted, null);
        ddialog.name = ((TextView) inflate.findViewById(R.id.titletitle));

        ddialog.name.setText(zhuce_tishi1);


        final AlertDialog create = new AlertDialog.Builder(getActivity()).create();
        create.setView(inflate);
        create.show();
        Button button = ((Button) inflate.findViewById(R.id.quxiaocanle));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                create.cancel();
            }
        });
        Button button2 = ((Button) inflate.findViewById(R.id.quedingsure));
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (null == string || "".equals(string)) {
                    create.cancel();
                } else {
                    // Drops the first and last character before parsing, e.g. "[abcde]" becomes
                    // abcde. The dialog stays open after the viewer starts.
                    String substring = string.substring(1, string.length() - 1);
                    Uri uri = Uri.parse(substring);
                    final Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Holds a reference to the dialog's title view.
     */
    class Ddialog {
        private TextView name;

    }



    /**
     * The refresh re-runs the query without a waiting dialog or header progress.
     */
    public void onEventMainThread(MarketActivityEventList.MarketRefreshInfo event) {
        queryMarketActivityInfo();
    }

    private void fillDetails() {
        tvWho.setVisibility(View.VISIBLE);
        ViewUtils.setText(market_tv_reqnum, covertString(mMarketActivityInfo.getYqhyrs()));
        ViewUtils.setText(market_tv_has_pq, covertString(mMarketActivityInfo.getYqdrs()));
        ViewUtils.setText(tvWho, getString(R.string.suoyouren) + mMarketActivityInfo.getOwneridccname());
    }

    /**
     * Empty or null input shows "0"; any other value is passed to StringUtils.remove with ".00".
     */
    private String covertString(String string) {
        if (TextUtils.isEmpty(string)) {
            return String.valueOf(0);
        }
        return StringUtils.remove(string, ".00");
    }

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_info_frag;
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void onDestroy() {
        EventEngine.uregister(this);
        super.onDestroy();
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * Gson fills these fields by name from the scanned JSON; keys that are absent leave them null.
     */
    private class QrCodeModel {
        //活动信息
        public String campaignPhone;//市场活动推广电话
        public String campaignId;//该计划的ID
        public String campaignMemberId;//会员签到CMID
    }

    public class check {
        public int checkposition = 0;
        public boolean ischeck = false;
    }



}
