/*
 * Fills the shared item_sales card with one season's figures. onCreateView binds the widgets, then
 * initData starts queryForecastPeriod; its callback sends the first forecast period with the
 * period "season" and isgroup "false" to queryYeji. When that reply holds a non-empty list,
 * showMydata reads its first bean and sets currency titles, formatted amounts, two progress bars
 * and two coloured difference lines. Each request starts only from the previous callback, and mEns
 * decides the wording of every label.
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
 * @Description: 季度业绩
 */

public class MyAchievementSeasonFragment extends BaseFragment{

    /**
     * First block: title, amount, bar and difference line, fed from yeji, yejimubiao and yejicha.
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
     * Second block, same layout, fed from huikuan, huikuanmubiao and huikuancha.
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
     * Fixed when the fragment object is created; only "en" gives English text, and any other
     * value, null too, gives Chinese.
     */
    String mEns = RunTimeManager.getInstance().getlanguage();


    @Override
    public int getLayoutId() {
        return R.layout.item_sales;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // Must precede initData, since the reply callbacks write straight into these fields.
        ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private void initData() {
        // Runs on every onCreateView, so each new view repeats the whole request chain.
        requestForecastPeriod();
    }



    /**
     * First of two chained requests: it fetches the forecast period and forwards the first entry's
     * value with the period "season". A null body, an unsuccessful reply, an empty list or a
     * network failure stops the chain silently and leaves the card as the layout drew it.
     */
    private void requestForecastPeriod(){

        Map<String, Object> filterMap = new HashMap<>();
        // The server binding from RunTimeManager goes with every partner-service request;
        // serviceName is the only other key here.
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
                    // The TypeToken passes the element type DataBean to JsonUtil.fromJson, which a
                    // plain List class could not carry; the unchecked cast depends on that.
                    List<ForecastCycle.DataBean> result = (List<ForecastCycle.DataBean>) JsonUtil.fromJson(response.body().getData(), listType);
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    // A null forecastPeriod is still forwarded and is sent to queryYeji as the
                    // text "null".
                    forecastPeriod = result.get(0).forecastPeriod;
                    requestMyAchievements("season", forecastPeriod);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });

    }




    /**
     * Builds the queryYeji request from the two arguments and passes a non-empty decoded list to
     * showMydata. A null body, an unsuccessful reply or a failure returns and leaves the views
     * untouched.
     */
    private void requestMyAchievements(String period, String forecastPeriod){

        Map<String, Object> filterMap = new HashMap<>();
        filterMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        filterMap.put("serviceName", "queryYeji");
        // Concatenating "" makes each value a String; a null becomes the text "null" instead of an
        // absent key.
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
                    // Same decoding as the forecast request, with AchieveBean items.
                    List<Achievements.AchieveBean> result = (List<Achievements.AchieveBean>) JsonUtil.fromJson(response.body().getData(), listType);


                    // Guarantees the non-empty list that showMydata indexes without checking.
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
     * Works only on result.get(0). After titles, amounts and bars it writes the two difference
     * lines, choosing text order and colour span by language and by whether yejicha or huikuancha
     * contains "-".
     */
    private void showMydata(List<Achievements.AchieveBean> result) {


        if ("en".equals(mEns)) {
            // The code is appended unchanged, e.g. "EUR" yields "Achievement (EUR)".
            tvAchievementTitle.setText("Achievement (" + result.get(0).currencyCode + ")");
            tvPaymentTitle.setText("Receivables (" + result.get(0).currencyCode + ")");
        } else {

            tvAchievementTitle.setText("业绩 (" + result.get(0).currencyCode + ")");
            tvPaymentTitle.setText("回款 (" + result.get(0).currencyCode + ")");
        }
        // Empty text for a null amount, otherwise the string as returned by
        // MoneyFormatUtil.addComma.
        tvAchievement.setText(result.get(0).yeji == null ? "" : MoneyFormatUtil.addComma(result.get(0).yeji));
        tvPayment.setText(result.get(0).huikuan == null ? "" : MoneyFormatUtil.addComma(result.get(0).huikuan));

        // The division is skipped for null and the exact texts "0" and "0.0". The result is truncated
        // toward zero, e.g. yeji 3300 against yejimubiao 4000 gives 82. ProgressBar clamps values
        // outside its range.
        if (result.get(0).yeji != null && !result.get(0).yeji.equals("0.0") && !result.get(0).yeji.equals("0") ) {
            // Double.parseDouble throws NumberFormatException on a non-numeric yeji or yejimubiao.
            // A zero target makes the quotient infinite, and the int cast yields
            // Integer.MAX_VALUE.
            int yejiprogress = (int) (Double.parseDouble(result.get(0).yeji)*100 / Double.parseDouble(result.get(0).yejimubiao));
            pbAchievement.setProgress(yejiprogress);
        } else {
            // Reached for null, "0" and "0.0" only; other zero spellings such as "0.00" are
            // divided.
            pbAchievement.setProgress(0);
        }

        if (result.get(0).huikuan != null && !result.get(0).huikuan.equals("0.0") && !result.get(0).huikuan.equals("0")) {
            // E.g. huikuan 4500 against huikuanmubiao 5000 gives 90.0, stored as 90.
            int huikuanprogress = (int) (Double.parseDouble(result.get(0).huikuan)*100 / Double.parseDouble(result.get(0).huikuanmubiao));
            pbPayment.setProgress(huikuanprogress);
        } else {
            pbPayment.setProgress(0);
        }
        // A text containing "-" counts as the target exceeded, any other non-null text as a
        // shortfall.
        if ("en".equals(mEns)) {
            if (result.get(0).yejicha == null) {
                tvAchievementDifference.setText("");
            } else if (result.get(0).yejicha.contains("-")) {
                // "-350" becomes "350" here, then is formatted and appended after the message.
                String substring = result.get(0).yejicha.substring(1);

                String mess = "Cool! Your target achieved, exceeding";
                String amount = MoneyFormatUtil.addComma(substring);
                String exceeding = "";
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(mess + "" + amount + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // Colour starts where the message ends, so it covers only the amount.
                style.setSpan(foregroundColorSpan, mess.length(), style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);

            } else {

                // Shortfall text puts the formatted amount first, then this message with its
                // leading space.
                String mess = " less than commitment this Q";
                String amount = MoneyFormatUtil.addComma(result.get(0).yejicha);
                String exceeding = mess;
                SpannableStringBuilder style = new SpannableStringBuilder();
                //设置文字
                style.append(amount + "" + exceeding);

                //设置部分文字颜色
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#17315C"));
                // The span covers the leading amount, from 0 to amount.length().
                style.setSpan(foregroundColorSpan, 0, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvAchievementDifference.setText(result.get(0).yejicha == null ? "" : style);


            }

            // Same three cases for huikuancha, with the receivables wording.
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
                String mess = " less than total receivables this Q";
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

            // Chinese wording keeps the null and minus-sign rules, but every message stands before
            // its amount.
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

                // The message leads and the formatted yejicha follows, which is why the span below
                // starts at mess.length().
                String mess = "离本季目标金额还差";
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
                // Receivables shortfall in the same order: message, then formatted huikuancha,
                // coloured from mess.length() to the end.
                String mess = "离本季回款额还差";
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
