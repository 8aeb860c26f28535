/*
 * Shows yearly achievement and receivables against their targets as amounts, progress bars and
 * colored difference lines. Creating the view binds the eight widgets and starts two asynchronous
 * calls through CCData's partner service. The first call fetches the forecast period, and only its
 * success sends the second, which queries the yearly figures for that period. showMydata then
 * fills the widgets from the first returned record, in English or Chinese depending on the
 * language read when the fragment was constructed. A failed, empty or null reply ends the chain
 * silently and leaves the inflated layout unchanged.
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAchievementYearFragment extends BaseFragment {
    /**
     * MyAchievementYearFragment_ViewBinding fills these fields when ButterKnife.bind runs. They
     * must stay non-private so it can assign them.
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
     * Read once, when the fragment instance is created, so a later language change shows only in a
     * new instance. Only the exact value en selects English texts; any other value, null included,
     * selects Chinese.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout from getLayoutId. Binding must come after that and
        // before initData, because the replies write into the bound fields.
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    private void initData() {
        requestForecastPeriod();
    }

    /**
     * First of two chained calls. The yearly query needs forecastPeriod, so it is sent only after
     * this one succeeds. A null body, an unsuccessful result, an empty list or a network failure
     * stops the chain and leaves the views as inflated.
     */
    private void requestForecastPeriod() {
        // The server binding plus a serviceName selects the back-end operation. Both calls in this
        // file go through getFilter; only the keys of this map differ.
        Map<String, Object> datas = new HashMap<>();
        datas.put("binding", RunTimeManager.getInstance().getServerBinding());
        datas.put("serviceName", "queryForecastPeriod");
        CCData.INSTANCE.getPartnerService()
                .getFilter(datas)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            // The forecast data is parsed from the body's string form with a fresh
                            // Gson, not from getData. This depends on toString yielding the JSON
                            // shape of ForecastCycle.
                            ForecastCycle forecastCycle = new Gson().fromJson(response.body().toString(), ForecastCycle.class);
                            if (forecastCycle == null || forecastCycle.data == null || forecastCycle.data.isEmpty()) return;
                            // Only the first period in the list is used; later entries are
                            // ignored.
                            String forecastPeriod = forecastCycle.data.get(0).forecastPeriod;
                            requestMyAchievements("year",forecastPeriod);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });

    }

    /**
     * Sends the yearly query. Concatenating with the empty string turns a null period or
     * forecastPeriod into the text null instead of throwing, so the request is still sent.
     */
    private void requestMyAchievements(String period,String forecastPeriod) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryYeji");
        map.put("period", "" + period);
        map.put("isgroup", "false");
        map.put("forecastPeriod", "" + forecastPeriod);
        CCData.INSTANCE.getPartnerService()
                .getFilter(map)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) return;
                        if (response.body().isSuccess()) {
                            // The anonymous TypeToken subclass keeps the full List<AchieveBean>
                            // generic type at runtime, so that type reaches JsonUtil.
                            Type type = new TypeToken<List<Achievements.AchieveBean>>() {
                            }.getType();
                            List<Achievements.AchieveBean> achieveBeans = (List<Achievements.AchieveBean>) JsonUtil.fromJson(response.body().getData(), type);
                            // A null or empty list leaves the views as inflated. Otherwise the
                            // whole list is passed on, though showMydata reads only index 0.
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
     * Fills every widget from the first record. The titles carry its currencyCode, the amounts are
     * comma-formatted, the bars show percent of target, and the difference texts change wording by
     * sign and language. It must run after binding, since it writes straight to the view fields.
     */
    private void showMydata(List<Achievements.AchieveBean> mydata) {
        if ("en".equals(mEns)) {
            tvAchievementTitle.setText("Achievement (" + mydata.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + mydata.get(0).currencyCode + ")");
        } else {
            tvAchievementTitle.setText("业绩 (" + mydata.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + mydata.get(0).currencyCode + ")");

        }
        // A null amount leaves the text empty, and the matching bar below then drops to 0.
        tvAchievement.setText(mydata.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(mydata.get(0).yeji));
        tvPayment.setText(mydata.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(mydata.get(0).huikuan));
        // A missing amount, or a zero written as "0" or "0.0", skips the division and sets the bar to 0.
        // Otherwise progress is the percentage of target, truncated by the int cast: 30000 of
        // 120000 gives 25.
        if (mydata.get(0).yeji != null && !mydata.get(0).yeji.equals("0.0") && !mydata.get(0).yeji.equals("0")) {
            // Other spellings of zero, such as 0.00, still go through the division and give 0 for
            // any positive target.
            int progressAchievement = (int) (Double.parseDouble(mydata.get(0).yeji) * 100 / Double.parseDouble(mydata.get(0).yejimubiao));
            pbAchievement.setProgress(progressAchievement);
        }else{
            pbAchievement.setProgress(0);
        }
        if (mydata.get(0).huikuan != null && !mydata.get(0).huikuan.equals("0.0") && !mydata.get(0).huikuan.equals("0")) {
            int progressPayment = (int) (Double.parseDouble(mydata.get(0).huikuan) * 100 / Double.parseDouble(mydata.get(0).huikuanmubiao));
            pbPayment.setProgress(progressPayment);
        }else{
            pbPayment.setProgress(0);
        }

        // The four difference blocks below follow one pattern in each language. Null clears the
        // line, a value containing a minus reports the surplus, and anything else reports the
        // remaining gap.
        if ("en".equals(mEns)) {
            if (mydata.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (mydata.get(0).yejicha.contains("-")) {
                // A minus means the target was exceeded. substring(1) drops the first character,
                // taken to be the sign, so -1500 becomes 1500 before MoneyFormatUtil.addComma
                // formats it.
                String a = mydata.get(0).yejicha.substring(1);
                String b = MoneyFormatUtil.addComma(a);
                SpannableStringBuilder builderb = new SpannableStringBuilder();
                builderb.append("Cool! Your target achieved, exceeding");
                builderb.append(b);
                // 37 is the length of the English prefix, so the color covers exactly the appended
                // amount. Changing the prefix text requires changing this offset.
                builderb.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, builderb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(mydata.get(0).yejicha == null ? "" : builderb);
            } else {
                String a = MoneyFormatUtil.addComma(mydata.get(0).yejicha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(a);
                builder.append(" less than commitment this Year");
                // Here the amount comes first, so the span runs from 0 to its formatted length and
                // the trailing words keep the default color.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(mydata.get(0).yejicha == null ? "" : builder);
            }

            //回款金额
            if (mydata.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (mydata.get(0).huikuancha.contains("-")) {
                String a = mydata.get(0).huikuancha.substring(1);
                String b = MoneyFormatUtil.addComma(a);
                SpannableStringBuilder builderb = new SpannableStringBuilder();
                builderb.append("Cool! Your target achieved, exceeding");
                builderb.append(b);
                // Same 37-character prefix as the achievement line, so both offsets must follow
                // the shared wording.
                builderb.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 37, builderb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(mydata.get(0).huikuancha == null ? "" : builderb);
            } else {
                String a = MoneyFormatUtil.addComma(mydata.get(0).huikuancha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(a);
                builder.append(" less than total receivables this Year");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 0, a.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(mydata.get(0).huikuancha == null ? "" : builder);
            }
        } else {
            //业绩金额

            if (mydata.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (mydata.get(0).yejicha.contains("-")) {
                String a = mydata.get(0).yejicha.substring(1);
                String b = MoneyFormatUtil.addComma(a);
                SpannableStringBuilder builderb = new SpannableStringBuilder();
                builderb.append("已完成目标，超出金额");
                builderb.append(b);
                // 10 is the length of the Chinese surplus prefix, so only the appended amount is
                // colored.
                builderb.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, builderb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(mydata.get(0).yejicha == null ? "" : builderb);
            } else {
                String a = MoneyFormatUtil.addComma(mydata.get(0).yejicha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("离本年目标金额还差");
                builder.append(a);
                // 9 matches the length of this shortfall prefix. The receivables prefix below is
                // one character shorter, which is why it uses 8.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 9, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(mydata.get(0).yejicha == null ? "" : builder);


            }
            //回款金额
            if (mydata.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (mydata.get(0).huikuancha.contains("-")) {
                String a = mydata.get(0).huikuancha.substring(1);
                String b = MoneyFormatUtil.addComma(a);
                SpannableStringBuilder builderb = new SpannableStringBuilder();
                builderb.append("已完成目标，超出金额");
                builderb.append(b);
                builderb.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 10, builderb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(mydata.get(0).huikuancha == null ? "" : builderb);
            } else {
                String a = MoneyFormatUtil.addComma(mydata.get(0).huikuancha);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("离本年回款额还差");
                builder.append(a);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#17315C")), 8, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(mydata.get(0).huikuancha == null ? "" : builder);
            }

        }
    }


    /**
     * Only delegates to BaseFragment. No unbind happens here, because the result of
     * ButterKnife.bind is not kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The returned layout must contain all eight ids bound above, or binding in onCreateView
     * throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }
}
