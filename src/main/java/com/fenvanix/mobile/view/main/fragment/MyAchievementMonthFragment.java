/*
 * Fills a sales card with one month's figures. Creating the view binds the eight widgets and
 * starts two chained asynchronous requests through CCData's partner service: queryForecastPeriod
 * yields a forecast period, which the callback then sends with the period "month" to queryYeji.
 * When queryYeji returns a non-empty list, showMydata reads its first bean and writes the currency
 * titles, the two amounts, two progress bars and two coloured difference lines. The bound fields
 * and the language code mEns are the state these steps share, so the views must be bound before
 * the chain starts.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

/**
 * @Description: 月度业绩
 */

public class MyAchievementMonthFragment extends BaseFragment{

    /**
     * First block: title, amount, progress bar and difference line, filled from yeji, yejimubiao
     * and yejicha of the first bean.
     */
    @BindView(R.id.tv_achievement_title)
    TextView tvAchievementTitle;
    @BindView(R.id.tv_achievement)
    TextView tvAchievement;
    @BindView(R.id.pb_achievement)
    ProgressBar pbAchievement;
    @BindView(R.id.tv_achievement_difference)
    TextView tvAchievementDifference;

    /**
     * Second block, laid out like the first and filled from huikuan, huikuanmubiao and huikuancha.
     */
    @BindView(R.id.tv_payment_title)
    TextView tvPaymentTitle;
    @BindView(R.id.tv_payment)
    TextView tvPayment;
    @BindView(R.id.pb_payment)
    ProgressBar pbPayment;
    @BindView(R.id.tv_payment_difference)
    TextView tvPaymentDifference;
    /**
     * Read once when the instance is built, so a later language switch does not reach this
     * fragment. Only the exact text "en" picks English labels; any other value, null included,
     * picks Chinese, because "en".equals does not throw on null.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();


    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Runs before initData so the fields the reply callbacks write to already hold views from
        // this layout.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Called from every onCreateView, so a recreated view fetches both requests again.
     */
    private void initData() {
        requestForecastPeriod();
    }



    /**
     * First of two chained requests: it fetches the forecast period and passes the first entry's
     * value on with the period "month". A null body, an unsuccessful reply, an empty list or a
     * network failure ends the chain silently and leaves the card as the layout drew it.
     */
    private void requestForecastPeriod(){

        Map<String, Object> filterMap = new HashMap<>();
        // Each partner-service request carries the server binding from RunTimeManager; here
        // serviceName is the only other key.
        filterMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filterMap.put("serviceName", "queryForecastPeriod");


        CCData.INSTANCE.getPartnerService().getFilter(filterMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {

                    return;
                }
                {
                    String forecastPeriod = null;
                    Type listType = new TypeToken<List<ForecastCycle.DataBean>>() {
                    }.getType();
                    // The TypeToken carries the full List<ForecastCycle.DataBean> type, which
                    // erasure would otherwise drop, into JsonUtil.fromJson; the cast relies on
                    // that call returning such a list.
                    List<ForecastCycle.DataBean> result = (List<ForecastCycle.DataBean>) JsonUtil.fromJson(response.body().getData(), listType);
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    // A null forecastPeriod is still passed on and reaches queryYeji as the text
                    // "null".
                    forecastPeriod = result.get(0).forecastPeriod;
                    requestMyAchievements("month", forecastPeriod);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }




    /**
     * Second step of the chain: asks queryYeji for the given period and forecast period and hands
     * a non-empty result to showMydata. Every other path, onFailure included, returns without
     * touching the views.
     */
    private void requestMyAchievements(String period, String forecastPeriod){

        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filterMap.put("serviceName", "queryYeji");
        // Appending "" turns each value into a String, so a null period or forecastPeriod is sent
        // as the four-letter text "null" rather than being left out.
        filterMap.put("period", period+"");
        filterMap.put("isgroup", "false");
        filterMap.put("forecastPeriod", forecastPeriod+"");

        CCData.INSTANCE.getPartnerService().getFilter(filterMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() == null) {

                    return;
                }
                if (!response.body().isSuccess()) {

                    return;
                }
                {
                    Type listType = new TypeToken<List<Achievements.AchieveBean>>() {
                    }.getType();
                    // Decoded the same way as the forecast list, with AchieveBean as the element
                    // type.
                    List<Achievements.AchieveBean> result = (List<Achievements.AchieveBean>) JsonUtil.fromJson(response.body().getData(), listType);


                    // This check is what lets showMydata call result.get(0) without a guard; a
                    // null or empty list leaves the card as it was.
                    if (result != null && result.size() > 0) {
                        showMydata(result);
                    }

                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }

    /**
     * Reads only result.get(0) and needs a non-empty list. Titles, amounts and bars come first,
     * then the two difference lines, whose wording and coloured part depend on mEns and on whether
     * yejicha or huikuancha contains a minus sign.
     */
    private void showMydata(List<Achievements.AchieveBean> result) {

        if ("en".equals(mEns)) {
            // The currency code is concatenated as is, e.g. "USD" gives "Achievement (USD)".
            tvAchievementTitle.setText("Achievement (" + result.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + result.get(0).currencyCode + ")");
        } else {

            tvAchievementTitle.setText("业绩 (" + result.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + result.get(0).currencyCode + ")");
        }

        // A null amount shows as empty text; otherwise the raw string goes through
        // MoneyFormatUtil.addComma before display.
        tvAchievement.setText(result.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(result.get(0).yeji));
        tvPayment.setText(result.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(result.get(0).huikuan));


        // The division is skipped for null and the exact texts "0" and "0.0". The percentage is
        // truncated toward zero, e.g. yeji 2500 against yejimubiao 10000 gives 25. ProgressBar
        // clamps values outside its range.
        if (result.get(0).yeji != null && !result.get(0).yeji.equals("0.0") && !result.get(0).yeji.equals("0") ) {
            // Both strings go through Double.parseDouble, so a non-numeric yeji or yejimubiao
            // throws NumberFormatException here. A yejimubiao of "0" gives an infinite quotient,
            // which the int cast turns into Integer.MAX_VALUE.
            int yejiprogress = (int) (Double.parseDouble(result.get(0).yeji)*100 / Double.parseDouble(result.get(0).yejimubiao));
            pbAchievement.setProgress(yejiprogress);
        } else {
            // Null, "0" and "0.0" all give an empty bar; a value written as "0.00" still takes the
            // division path.
            pbAchievement.setProgress(0);
        }

        if (result.get(0).huikuan != null && !result.get(0).huikuan.equals("0.0") && !result.get(0).huikuan.equals("0")) {
            // Same rule as the first bar: huikuan 999 against huikuanmubiao 1000 gives 99.9,
            // truncated to 99.
            int huikuanprogress = (int) (Double.parseDouble(result.get(0).huikuan)*100 / Double.parseDouble(result.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuanprogress);
        } else {
            pbPayment.setProgress(0);
        }

        // A text containing "-" is read as the target exceeded, any other non-null text as a
        // shortfall.
        if ("en".equals(mEns)) {
            if (result.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (result.get(0).yejicha.contains("-")) {
                // For "-1200", substring(1) drops the leading minus and leaves "1200", which is
                // formatted and placed after the message.
                String substring = result.get(0).yejicha.substring(1);

                String mess = "Cool! Your target achieved, exceeding";
                String amount = MoneyFormatUtil.addComma(substring);
                String exceeding = "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(mess + "" + amount + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // The span runs from the end of the message to the end of the text, so only the
                // amount gets the colour.
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);

            } else {

                // Shortfall: the formatted amount comes first and this message, which begins with
                // its own space, follows it.
                String mess = " less than commitment this Month";
                String amount = MoneyFormatUtil.addComma(result.get(0).yejicha);
                String exceeding = mess;
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(amount + "" + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // Here the span covers 0 to amount.length(), colouring the amount at the start of
                // the text instead of the end.
                style.setSpan(foregroundColorSpan, 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);

            }

            // Same three cases for huikuancha, with a receivables message in the shortfall case.
            if (result.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (result.get(0).huikuancha.contains("-")) {
                String substring = result.get(0).huikuancha.substring(1);

                String mess = "Cool! Your target achieved, exceeding";
                String amount = MoneyFormatUtil.addComma(substring);
                String exceeding = "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(mess + "" + amount + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(result.get(0).huikuancha == null ? "" : style);

            } else {
                String mess = " less than total receivables this Month";
                String amount = MoneyFormatUtil.addComma(result.get(0).huikuancha);
                String exceeding = mess;
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(amount + "" + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(result.get(0).huikuancha == null ? "" : style);

            }
        } else {

            // Chinese branch: same null, minus-sign and shortfall cases as the English one, but
            // every message comes before its amount.
            if (result.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (result.get(0).yejicha.contains("-")) {
                String substring = result.get(0).yejicha.substring(1);

                String mess = "已完成目标，超出金额";
                String amount = MoneyFormatUtil.addComma(substring);
                String exceeding = "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(mess + "" + amount + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);

            } else {

                // The message leads and the formatted yejicha follows, so the span below starts at
                // mess.length() and covers only the amount.
                String mess = "离本月目标金额还差";
                String amount = result.get(0).yejicha;
                String exceeding = mess;
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(exceeding + MoneyFormatUtil.addComma(result.get(0).yejicha));

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);

            }

            if (result.get(0).huikuancha == null) {
                tvPaymentDifference.setText("");
            } else if (result.get(0).huikuancha.contains("-")) {
                String substring = result.get(0).huikuancha.substring(1);

                String mess = "已完成目标，超出金额";
                String amount = MoneyFormatUtil.addComma(substring);
                String exceeding = "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(mess + "" + amount + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(result.get(0).huikuancha == null ? "" : style);

            } else {
                // Same order as the first Chinese shortfall: message first, formatted huikuancha
                // after it, coloured from mess.length() to the end.
                String mess = "离本月回款额还差";
                String amount = result.get(0).huikuancha;
                String exceeding = mess;
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(exceeding + MoneyFormatUtil.addComma(result.get(0).huikuancha));

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPaymentDifference.setText(result.get(0).huikuancha == null ? "" : style);

            }
        }

    }
}
