/*
 * Shows a team's totals for the current year. It asks the partner service for the current forecast
 * period, then for grouped totals for "year" in that period. The first record returned fills two
 * rows, achievement and receivables, each with a title, a formatted amount, a progress bar and a
 * coloured difference sentence. onCreateView binds the views and starts the chain, and each
 * callback continues only after a successful reply with a non-empty list. Neither request nor the
 * binding handle is kept in a field, so onDestroyView only defers to the base class.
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
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamAchievementYearFragment extends BaseFragment {

    /**
     * These eight view fields have no access modifier so a binding class in the same package can
     * assign them directly. They stay null until ButterKnife.bind runs in onCreateView.
     */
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
     * Read once, at construction. Only the exact value "en" selects English; any other value, null
     * included, gives the Chinese texts.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    /**
     * This layout is shared with the season fragment, and it must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens before initData so the fields are set before any reply arrives. The
        // returned Unbinder is not stored, so this fragment never clears the fields itself.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {
        requestForecastPeriod();
    }

    /**
     * First step of the chain. It sends the session's server binding with the service name, and on
     * success passes the first period's forecastPeriod to requestMyAchievements with "year". A
     * null body, a reply that is not successful, a null or empty parsed list, or a network failure
     * ends the chain silently.
     */
    public void requestForecastPeriod() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryForecastPeriod");
        // The Call is enqueued without being stored, so nothing in this class can cancel it later.
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    //解析
                    Type type = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    List<ForecastCycle.DataBean> forecastCycle = JsonUtil.fromJson(response.body().getData(), type);
                    // Only element 0 is used; a null or empty list stops the chain before the
                    // second request.
                    if (forecastCycle == null || forecastCycle.isEmpty()) return;
                    String forecastPeriod = forecastCycle.get(0).forecastPeriod;
                    requestMyAchievements("year", forecastPeriod);
                }
            }

            // Left empty, so a network error leaves the views as they were.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Second step. It asks for grouped totals ("isgroup" is the text "true") for the given period
     * name and forecast period. Both are joined with "" before going into the map, so a null
     * forecastPeriod is sent as the text "null".
     */
    private void requestMyAchievements(String period, String forecastPeriod) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("binding", RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName", "queryYeji");
        maps.put("period", period + "");
        maps.put("isgroup", "true");
        maps.put("forecastPeriod", forecastPeriod + "");
        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) return;
                if (response.body().isSuccess()) {
                    //解析
                    Type type = new TypeToken<List<Achievements.AchieveBean>>() {
                    }.getType();
                    List<Achievements.AchieveBean> achieveBeans = JsonUtil.fromJson(response.body().getData(), type);
                    // A null or empty list leaves the views untouched; this is why showMydata can
                    // read element 0 without testing the size.
                    if (achieveBeans != null && achieveBeans.size() > 0) {
                        showMydata(achieveBeans);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Everything comes from the first record. The titles carry its currencyCode, the amounts go
     * through MoneyFormatUtil.addComma, each progress bar is the amount as a share of its target,
     * and each difference line is one of three texts. The view fields must be bound when this
     * runs.
     */
    private void showMydata(List<Achievements.AchieveBean> achieveBeans) {
        if ("en".equals(mEns)) {
            // A null currencyCode is joined in as the text "null", giving "Achievement (null)".
            tvAchievementTitle.setText("Achievement" + " (" + achieveBeans.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables" + " (" + achieveBeans.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩" + " (" + achieveBeans.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款" + " (" + achieveBeans.get(0).currencyCode + ")");

        }
        // A null amount shows as empty text instead of going to the formatter.
        tvAchievement.setText(achieveBeans.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(achieveBeans.get(0).yeji));
        tvPayment.setText(achieveBeans.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(achieveBeans.get(0).huikuan));
        // Only a missing value or the exact strings "0.0" and "0" count as zero and skip the
        // division. Progress is a truncated percentage of the target: 2500 of 10000 gives 25, and
        // 1999 of 2000 gives 99. ProgressBar clamps values above its max.
        if (achieveBeans.get(0).yeji != null && !achieveBeans.get(0).yeji.equals("0.0") && !achieveBeans.get(0).yeji.equals("0")) {
            // The amount and its target are parsed with Double.parseDouble, so a non-numeric value
            // in either throws NumberFormatException inside the callback.
            int yeji = (int) (Double.parseDouble(achieveBeans.get(0).yeji) * 100 / Double.parseDouble(achieveBeans.get(0).yejimubiao));
            pbAchievement.setProgress(yeji);
        } else {
            pbAchievement.setProgress(0);
        }
        if (achieveBeans.get(0).huikuan != null && !achieveBeans.get(0).huikuan.equals("0.0") && !achieveBeans.get(0).huikuan.equals("0")) {
            int huikuan = (int) (Double.parseDouble(achieveBeans.get(0).huikuan) * 100 / Double.parseDouble(achieveBeans.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuan);
        } else {
            pbPayment.setProgress(0);
        }
        // For each difference value, null clears the line. A value containing a minus sign is
        // shown as a surplus, and anything else as the amount still needed this year. The same
        // choice repeats for receivables and in the Chinese branch.
        if ("en".equals(mEns)) {
            if (achieveBeans.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (achieveBeans.get(0).yejicha.contains("-")) {
                // substring(1) drops the first character, so "-820" becomes "820" and the sentence
                // shows the surplus without its sign.
                String substring = achieveBeans.get(0).yejicha.substring(1);
                String money = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("Cool! Your target achieved, exceeding").append(money);
                // 37 is the length of the English prefix appended before the amount, so only the
                // amount, from index 37 to the end, is coloured.
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(achieveBeans.get(0).yejicha == null ? "" : spanBuilder);
            } else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(MoneyFormatUtil.addComma(achieveBeans.get(0).yejicha)).append(" less than commitment this Year");
                // Here the amount leads the sentence. The coloured range ends at the length of the
                // comma-formatted difference.
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, MoneyFormatUtil.addComma(achieveBeans.get(0).yejicha).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(achieveBeans.get(0).yejicha == null ? "" : spanBuilder);
            }
            // Receivables use the same three cases as the achievement difference, with their own
            // shortfall wording.
            if (achieveBeans.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (achieveBeans.get(0).huikuancha.contains("-")) {
                String substring = achieveBeans.get(0).huikuancha.substring(1);
                String money = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("Cool! Your target achieved, exceeding").append(money);
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(achieveBeans.get(0).huikuancha == null ? "" : spanBuilder);
            } else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append(MoneyFormatUtil.addComma(achieveBeans.get(0).huikuancha)).append(" less than total receivables this Year");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, MoneyFormatUtil.addComma(achieveBeans.get(0).huikuancha).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(achieveBeans.get(0).huikuancha == null ? "" : spanBuilder);
            }
        } else {
            if (achieveBeans.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (achieveBeans.get(0).yejicha.contains("-")) {
                String substring = achieveBeans.get(0).yejicha.substring(1);
                String money = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("已完成目标，超出金额").append(money);
                // The Chinese surplus prefix has ten characters, so the span from 10 to the end
                // covers only the amount.
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(achieveBeans.get(0).yejicha == null ? "" : spanBuilder);
            } else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("离本年目标金额还差").append(MoneyFormatUtil.addComma(achieveBeans.get(0).yejicha));
                // 9 is the length of the yearly shortfall prefix; the receivables prefix below has
                // eight characters, hence 8. Changing any of these texts means changing its offset
                // too.
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 9, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(achieveBeans.get(0).yejicha == null ? "" : spanBuilder);
            }
            if (achieveBeans.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (achieveBeans.get(0).huikuancha.contains("-")) {
                String substring = achieveBeans.get(0).huikuancha.substring(1);
                String money = MoneyFormatUtil.addComma(substring);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("已完成目标，超出金额").append(money);
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(achieveBeans.get(0).huikuancha == null ? "" : spanBuilder);
            } else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                spanBuilder.append("离本年回款额还差").append(MoneyFormatUtil.addComma(achieveBeans.get(0).huikuancha));
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 8, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(achieveBeans.get(0).huikuancha == null ? "" : spanBuilder);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only the base class cleanup runs here; requests started in initData are not cancelled
        // and finish on their own.
        super.onDestroyView();
    }
}
