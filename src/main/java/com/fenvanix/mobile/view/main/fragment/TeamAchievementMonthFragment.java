/*
 * Shows group achievement and payment figures for the month against their targets, with two
 * progress bars and colored shortfall lines. Loading is a chain of two partner-service calls
 * started from onCreateView: queryForecastPeriod returns periods, the first one's forecastPeriod
 * goes to queryYeji for period month with isgroup true, and the first returned record fills the
 * views. A null body, unsuccessful result, empty list or failure at either step stops the chain
 * silently and leaves the views as the layout drew them. The language code read at construction
 * picks English or Chinese wording.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.home.Achievements;
import com.fenvanix.mobile.entity.home.ForecastCycle;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamAchievementMonthFragment extends BaseFragment {
    @BindView(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @BindView(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.pb_payment)
    ProgressBar pbPayment;
    @BindView(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    /**
     * Read once when the fragment is constructed; only "en" switches showMydata to English text.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    private void initData() {
        requestForecastPeriod();
    }

    private void requestForecastPeriod() {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mMap.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService().getFilter(mMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type listType = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    List<ForecastCycle.DataBean> list = JsonUtil.fromJson(response.body().getData(), listType);
                    // Only the first period is used; with none, no achievement request is made.
                    if (list != null && list.size() > 0) {
                        String forecastPeriod = list.get(0).forecastPeriod;
                        requestMyAchievements("month", forecastPeriod);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Both values are sent as strings; concatenating an empty string turns a null forecastPeriod
     * into the text "null".
     */
    private void requestMyAchievements(String period, String forecastPeriod) {
        Map<String, Object> mMap = new HashMap<>();
        mMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        mMap.put("serviceName", "queryYeji");
        mMap.put("period", period + "");
        mMap.put("isgroup", "true");
        mMap.put("forecastPeriod", forecastPeriod + "");
        CCData.INSTANCE.getPartnerService().getFilter(mMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type listType = new TypeToken<List<Achievements.AchieveBean>>() {
                    }.getType();
                    List<Achievements.AchieveBean> list = JsonUtil.fromJson(response.body().getData(), listType);
                    // Only a successful, non-empty list reaches showMydata, which reads its first
                    // element alone.
                    if (list != null && list.size() > 0) {
                        showMydata(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Missing figures become empty text rather than zero.
     */
    private void showMydata(List<Achievements.AchieveBean> list) {
        tvAchievement.setText(list.get(0).yeji == null ? "" : list.get(0).yeji);
        tvPayment.setText(list.get(0).huikuan == null ? "" : list.get(0).huikuan);
        // A value or target that is missing or sent as the exact string "0.0" leaves the bar empty
        // and skips the division.
        if (list.get(0).yeji == null || list.get(0).yejimubiao == null || list.get(0).yeji.equals("0.0") || list.get(0).yejimubiao.equals("0.0")) {
            pbAchievement.setProgress(0);
        } else {
            // The percentage of target is truncated toward zero: yeji "2599.0" over yejimubiao
            // "10000.0" gives 25.99, set as 25. A non-numeric string makes parseDouble throw
            // NumberFormatException.
            int i = (int) (Double.parseDouble(list.get(0).yeji) * 100 / Double.parseDouble(list.get(0).yejimubiao));
            pbAchievement.setProgress(i);
        }
        if (list.get(0).huikuan == null || list.get(0).huikuanmubiao == null || list.get(0).huikuan.equals("0.0") || list.get(0).huikuanmubiao.equals("0.0")) {
            pbPayment.setProgress(0);
        } else {
            // Same percentage rule for payment against its target.
            int j = (int) (Double.parseDouble(list.get(0).huikuan) * 100 / Double.parseDouble(list.get(0).huikuanmubiao));
            pbPayment.setProgress(j);
        }
        if ("en".equals(mEns)) {
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
            mSpannableStringBuilder.append(list.get(0).yejicha == null ? "" : list.get(0).yejicha);
            mSpannableStringBuilder.append(" less than commitment this Month");
            // The English line puts the shortfall first, so the color span runs from 0 to the
            // number's length; a null shortfall shows no text at all instead of the bare suffix.
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, list.get(0).yejicha == null ? 0 : list.get(0).yejicha.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : mSpannableStringBuilder);
            SpannableStringBuilder mSpannableStringBuilder3 = new SpannableStringBuilder();
            mSpannableStringBuilder3.append(list.get(0).huikuancha == null ? "" : list.get(0).huikuancha);
            mSpannableStringBuilder3.append(" less than total receivables this Month");
            mSpannableStringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, list.get(0).huikuancha == null ? 0 : list.get(0).huikuancha.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPaymentDifference.setText(list.get(0).huikuancha == null ? "" : mSpannableStringBuilder3);
        } else {
            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
            mSpannableStringBuilder.append("离本月目标金额还差");
            mSpannableStringBuilder.append(list.get(0).yejicha == null ? "" : list.get(0).yejicha);
            // The Chinese prefix is nine characters long, so the span from 9 to the end colors
            // exactly the appended shortfall.
            mSpannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 9, mSpannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvAchievementDifference.setText(list.get(0).yejicha == null ? "" : mSpannableStringBuilder);

            SpannableStringBuilder mSpannableStringBuilder3 = new SpannableStringBuilder();
            mSpannableStringBuilder3.append("离本月回款额还差");
            mSpannableStringBuilder3.append(list.get(0).huikuancha == null ? "" : list.get(0).huikuancha);
            // This prefix is eight characters long, hence the span start of 8.
            mSpannableStringBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 8, mSpannableStringBuilder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPaymentDifference.setText(list.get(0).huikuancha == null ? "" : mSpannableStringBuilder3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
