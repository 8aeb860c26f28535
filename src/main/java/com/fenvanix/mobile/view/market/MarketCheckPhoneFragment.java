/*
 * Shows a name and phone number passed in as arguments and, on a button press, signs that phone
 * into a campaign through an "HMSingIn" service call. On success it shows a toast, closes the
 * activity and posts a MarketRefreshInfo event with ok set to true. UI text switches between
 * English and Chinese according to the runtime language read at construction.
 */
package com.fenvanix.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.event.MarketActivityEventList;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ViewUtils;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketCheckPhoneFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.market_tv_phone_name)
    TextView market_tv_phone_name;
    @BindView(R.id.market_tv_phone_number)
    TextView market_tv_phone_number;
    @BindView(R.id.market_btn_check)
    Button market_btn_check;
    private String mPhoneNumber;
    private String mMarketActivityId;
    private String mName;
    private String mLanguage;
    private boolean mIsEnglish;

    public MarketCheckPhoneFragment() {
        // The language is captured once here, so a language change after construction does not
        // affect this instance.
        this.mLanguage = RunTimeManager.getInstance().getlanguage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.market_checkphone_frag;
    }

    @Override
    public void init() {
        initHeader();
        // refreshInfoData must run after initHeader, because initHeader loads the values it
        // displays.
        refreshInfoData();
        headerbar.completeProgress();
    }

    /**
     * 初始化Header
     */
    private void initHeader() {
        // Only the exact value "en" selects English; any other value, including null, gives
        // Chinese text.
        if ("en".equals(mLanguage)) {
            mIsEnglish = true;
        } else {
            mIsEnglish = false;
        }
        // getArguments() must not be null, so the host must pass extras. Missing keys fall back to
        // empty strings.
        mPhoneNumber = getArguments().getString("market.phone", "");
        mName = getArguments().getString("market.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");
        this.headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        ViewUtils.setText(this.market_tv_phone_name, mName);
        ViewUtils.setText(this.market_tv_phone_number, mPhoneNumber);
        market_btn_check.setEnabled(true);
    }

    @OnClick(R.id.market_btn_check)
    public void onClickChect() {
        if (mIsEnglish) {
            showWainting("Please wait, sign in ...");
        } else {
            showWainting("请稍等,正在签到...");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceName", "HMSingIn");
        map.put("telephone", mPhoneNumber);
        // The campaign id comes from "extra.id", the same key the list screen passes to the detail
        // screen.
        map.put("campaign", mMarketActivityId);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Both dialogs and the header progress are cleared before the reply is inspected,
                // so no path leaves them showing.
                dissmissLoadingDialog();
                dismissWainting();
                headerbar.completeProgress();
                // A null body returns without any message and leaves the screen open.
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    // A failed sign-in shows the server's returnInfo and keeps the screen open, so
                    // the user can retry.
                    Toast.makeText(mContext, response.body().getReturnInfo(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mIsEnglish) {
                    showToast("Sign in success...");
                } else {
                    showToast("签到成功...");
                }
                // The activity is finished before the event is posted; the post does not depend on
                // this screen still being shown.
                onClickLeft(null);
                MarketActivityEventList.MarketRefreshInfo entity = new MarketActivityEventList.MarketRefreshInfo();
                entity.setOk(true);
                EventEngine.post(entity);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure only clears the loading state; the user gets no message and
                // the screen stays open.
                dissmissLoadingDialog();
                dismissWainting();
                headerbar.completeProgress();
            }
        });
    }

    @OnClick(R.id.market_btn_back)
    public void onClickFinish() {
        onClickLeft(null);
    }

    @Override
    public void onClickLeft(View v) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    protected boolean hasEventLife() {
        return true;
    }
}
