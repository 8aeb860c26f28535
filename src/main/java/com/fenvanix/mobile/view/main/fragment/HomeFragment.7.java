package com.fenvanix.mobile.view.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.db.firstPageDB;
import com.fenvanix.mobile.entity.FirstPageTable;
import com.fenvanix.mobile.entity.home.HomeBriefingEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.MoneyFormatUtil;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen fragment. The part here loads the work briefing for one period, caches the raw
 * response in the home table, and fills the briefing views from it.
 */
public class HomeFragment extends BaseFragment implements IEventLife, Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener,NewCreateSaveIml.NewCreateSaveMain, ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel{

    private TextView account_name;
    private firstPageDB db;
    private TextView genjin_tv1;
    private TextView genjin_tv2;
    private TextView genjin_tv3;
    private TextView hetongname;
    private TextView jihuizongshu_tv;
    private TextView lead_name;
    private LinearLayout ll_add_follow_deal_chance;
    private LinearLayout ll_briefing_add;
    private LinearLayout ll_briefing_chance;
    private LinearLayout ll_briefing_deal;
    private LinearLayout ll_briefing_follow;
    private TextView opportunity_name;
    /**
     * Holds the cached raw briefing responses, one slot per period, and is written back to db
     * after every non-empty response.
     */
    private FirstPageTable table;
    private TextView tvBriefingLastRefreshTime;
    private TextView tv_add_customer_num;
    private TextView tv_add_opportunity_num;
    private TextView tv_add_potential_num;
    private TextView tv_briefing_no_data;
    private TextView tv_chance_lose_num;
    private TextView tv_chance_total_num;
    private TextView tv_chance_win_num;
    private TextView tv_deal_contract_money;
    private TextView tv_deal_contract_money_unit;
    private TextView tv_deal_contract_num;
    private TextView tv_deal_payment_money;
    private TextView tv_deal_payment_money_unit;
    private TextView tv_follow_email_num;
    private TextView tv_follow_phone_num;
    private TextView tv_follow_visit_num;

    /**
     * 是否工作简报刷新
     */
    public String isBriefingRefresh = "0";
    /**
     * Selected briefing period: 0 this week, 1 last week, 2 this month, 3 last month. It picks the
     * request period, the cache slot and the rendered branch.
     */
    public int mBriefingPosition = 0;

    /**
     * Requests the work briefing for the period selected by mBriefingPosition. A successful
     * response is cached and then shown through showBriefingData.
     */
    private void requestBriefingDataFromNet() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "querySalesReport");
        params.put("newBrief", "true");
        //判断是否刷新
        if("1".equals(isBriefingRefresh)){
            params.put("isCahce", "true");
        }else {
            params.put("isCahce", "false");
        }
        // One-shot flag: it is cleared right after being read, so only this request sends isCahce
        // "true". It has to be set to "1" again before each request that should send it.
        isBriefingRefresh = "0";

        // Values outside 0–3 send no period parameter at all.
        if (mBriefingPosition == 0) {
            params.put("period", "thisweek");
        } else if (mBriefingPosition == 1) {
            params.put("period", "lastweek");
        } else if (mBriefingPosition == 2) {
            params.put("period", "thismonth");
        } else if (mBriefingPosition == 3) {
            params.put("period", "lastmonth");
        }

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // An empty body ends here. Nothing is cached and the view keeps what it showed
                // before.
                JsonObject<Object> bData = response.body();
                if (bData == null) {
                    return;
                }
                // The position is read when the response arrives, not when the request was sent,
                // so the cache slot and the branch rendered below follow whatever value it has at
                // that moment. Positions map to slots as 0 → pagedata7 (thisweek), 1 → pagedata8
                // (lastweek), 2 → pagedata9 (thismonth), 3 → pagedata10 (lastmonth). Any other
                // value stores nothing, but the table is still saved.
                if (mBriefingPosition == 0) {
                    table.setPagedata7(bData.toString());
                } else if (mBriefingPosition == 1) {
                    table.setPagedata8(bData.toString());
                } else if (mBriefingPosition == 2) {
                    table.setPagedata9(bData.toString());
                } else if (mBriefingPosition == 3) {
                    table.setPagedata10(bData.toString());
                }
                // The raw response is stored before rendering, so the cached text is the same
                // string that is parsed for display.
                db.saveOrUpdate(table, "zentario_mobile_001_home");
                String json = bData.toString();
                showBriefingData(json);
            }

            // Failures are ignored. The cached table and the displayed briefing stay unchanged.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Parses the briefing JSON and fills the views for the current period. Missing counts show
     * "0", and missing labels leave the existing text.
     */
    private void showBriefingData(String json) {
        HomeBriefingEntity homeBriefingEntity = new Gson().fromJson(json, HomeBriefingEntity.class);
        // Anything other than returnCode "1" is treated as no data, the same as an empty json
        // list.
        if ("1".equals(homeBriefingEntity.returnCode)) {
            if (homeBriefingEntity.data != null
                    && homeBriefingEntity.data.json != null
                    && homeBriefingEntity.data.json.size() > 0) {

                // A null first element counts as no data. All briefing sections are hidden and the
                // empty-state text is shown.
                if (homeBriefingEntity.data.json.get(0) == null) {
                    //无数据
                    ll_briefing_add.setVisibility(View.GONE);
                    ll_briefing_follow.setVisibility(View.GONE);
                    ll_briefing_deal.setVisibility(View.GONE);
                    ll_briefing_chance.setVisibility(View.GONE);
                    ll_add_follow_deal_chance.setVisibility(View.GONE);
                    tv_briefing_no_data.setVisibility(View.VISIBLE);
                    return;
                }

                // Only the first element of the json list is ever read. Later elements are
                // ignored.
                tvBriefingLastRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + homeBriefingEntity.data.json.get(0).refreshtime);
                // Sets generic unit captions with the currency code first. The period branch below
                // overwrites them when it has its own htje_label or hkje_label.
                if (homeBriefingEntity.data.currencyCode != null) {
                    tv_deal_contract_money_unit.setText(mContext.getResources().getString(R.string.home_daily_contract_money) + "(" + homeBriefingEntity.data.currencyCode + ")");
                    tv_deal_payment_money_unit.setText(mContext.getResources().getString(R.string.home_daily_payment_money) + "(" + homeBriefingEntity.data.currencyCode + ")");
                }

                // The position and the matching period object must agree. If that object is null,
                // or the position is outside 0–3, no field is updated and the no-data view is not
                // shown, so the previous period's figures stay on screen.
                if (mBriefingPosition == 0 && homeBriefingEntity.data.json.get(0).thisweek != null) {
                    HomeBriefingEntity.DataBean.JsonBean.ThisweekBean thisweek = homeBriefingEntity.data.json.get(0).thisweek;
                    // Labels are applied only when present, so a missing label keeps the layout
                    // text or the text left by an earlier period.
                    if (thisweek.opportunity_label != null){
                        opportunity_name.setText(thisweek.opportunity_label);
                        jihuizongshu_tv.setText(thisweek.opportunity_label);
                    }
                    if (thisweek.lead_label != null){
                        lead_name.setText(thisweek.lead_label);
                    }
                    if (thisweek.account_label != null){
                        account_name.setText(thisweek.account_label);
                    }
                    // With a currency code, the caption becomes the label plus the code in
                    // brackets, e.g. label "Amount" and code "USD" give "Amount(USD)". Without a
                    // code, the bare label is used. A null label leaves the caption as it was.
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (thisweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(thisweek.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (thisweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thisweek.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (thisweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(thisweek.htje_label);
                        if (thisweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thisweek.hkje_label);
                    }
                    if (thisweek.contract_label != null)
                        hetongname.setText(thisweek.contract_label);
                    // Null counts show "0". These may be overwritten by the type-list block below.
                    tv_follow_phone_num.setText(thisweek.event_phone_num == null ? "0" : thisweek.event_phone_num);
                    tv_follow_email_num.setText(thisweek.event_email_num == null ? "0" : thisweek.event_email_num);
                    tv_follow_visit_num.setText(thisweek.event_qdbf_num == null ? "0" : thisweek.event_qdbf_num);
                    // The per-type list replaces the fixed phone, email and visit counts only when
                    // it has at least three entries. Then entries 0, 1 and 2 supply both the
                    // headings and the numbers, and any further entries are ignored. With fewer
                    // than three, the headings keep their previous text and the fixed count fields
                    // above stay.
                    if (!ListUtils.isEmpty(thisweek.event_type_list) && thisweek.event_type_list.size() > 2){
                        genjin_tv1.setText(thisweek.event_type_list.get(0).getType());
                        genjin_tv2.setText(thisweek.event_type_list.get(1).getType());
                        genjin_tv3.setText(thisweek.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(thisweek.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(thisweek.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(thisweek.event_type_list.get(2).getNum()+"");
                        // The key passed is "event_" followed by the entry's type, e.g. type
                        // "call" gives "event_call". Each count view gets the key of the entry
                        // whose number it shows.
                        GenJinTouChuan(tv_follow_phone_num,"event_"+thisweek.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+thisweek.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+thisweek.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(thisweek.lead_new_num == null ? "0" : thisweek.lead_new_num);
                    tv_add_customer_num.setText(thisweek.account_new_num == null ? "0" : thisweek.account_new_num);
                    tv_add_opportunity_num.setText(thisweek.opportunity_new_num == null ? "0" : thisweek.opportunity_new_num);

                    tv_deal_contract_num.setText(thisweek.contract_num == null ? "0" : thisweek.contract_num);
                    // A null amount shows a plain "0". Only non-null amounts go through the
                    // abbreviation formatter.
                    tv_deal_contract_money.setText(thisweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.htje));
                    tv_deal_payment_money.setText(thisweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thisweek.hkje));

                    tv_chance_total_num.setText(thisweek.opportunity_total_num == null ? "0" : thisweek.opportunity_total_num);
                    tv_chance_lose_num.setText(thisweek.opportunity_diu_num == null ? "0" : thisweek.opportunity_diu_num);
                    tv_chance_win_num.setText(thisweek.opportunity_ying_num == null ? "0" : thisweek.opportunity_ying_num);


                } else if (mBriefingPosition == 1 && homeBriefingEntity.data.json.get(0).lastweek != null) {
                    // Same field handling as the this-week branch, reading from the lastweek
                    // object.
                    HomeBriefingEntity.DataBean.JsonBean.LastweekBean lastweek = homeBriefingEntity.data.json.get(0).lastweek;
                    if (lastweek.opportunity_label != null){
                        opportunity_name.setText(lastweek.opportunity_label);
                        jihuizongshu_tv.setText(lastweek.opportunity_label);
                    }
                    if (lastweek.lead_label != null){
                        lead_name.setText(lastweek.lead_label);
                    }
                    if (lastweek.account_label != null){
                        account_name.setText(lastweek.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (lastweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastweek.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (lastweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastweek.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (lastweek.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastweek.htje_label);
                        if (lastweek.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastweek.hkje_label);
                    }
                    if (lastweek.contract_label != null)
                        hetongname.setText(lastweek.contract_label);
                    tv_follow_phone_num.setText(lastweek.event_phone_num == null ? "0" : lastweek.event_phone_num);
                    tv_follow_email_num.setText(lastweek.event_email_num == null ? "0" : lastweek.event_email_num);
                    tv_follow_visit_num.setText(lastweek.event_qdbf_num == null ? "0" : lastweek.event_qdbf_num);
                    if (!ListUtils.isEmpty(lastweek.event_type_list) && lastweek.event_type_list.size() > 2){
                        genjin_tv1.setText(lastweek.event_type_list.get(0).getType());
                        genjin_tv2.setText(lastweek.event_type_list.get(1).getType());
                        genjin_tv3.setText(lastweek.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(lastweek.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(lastweek.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(lastweek.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+lastweek.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+lastweek.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+lastweek.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(lastweek.lead_new_num == null ? "0" : lastweek.lead_new_num);
                    tv_add_customer_num.setText(lastweek.account_new_num == null ? "0" : lastweek.account_new_num);
                    tv_add_opportunity_num.setText(lastweek.opportunity_new_num == null ? "0" : lastweek.opportunity_new_num);

                    tv_deal_contract_num.setText(lastweek.contract_num == null ? "0" : lastweek.contract_num);
                    tv_deal_contract_money.setText(lastweek.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.htje));
                    tv_deal_payment_money.setText(lastweek.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastweek.hkje));

                    tv_chance_total_num.setText(lastweek.opportunity_total_num == null ? "0" : lastweek.opportunity_total_num);
                    tv_chance_lose_num.setText(lastweek.opportunity_diu_num == null ? "0" : lastweek.opportunity_diu_num);
                    tv_chance_win_num.setText(lastweek.opportunity_ying_num == null ? "0" : lastweek.opportunity_ying_num);

                } else if (mBriefingPosition == 2 && homeBriefingEntity.data.json.get(0).thismonth != null) {
                    // Same field handling as the this-week branch, reading from the thismonth
                    // object.
                    HomeBriefingEntity.DataBean.JsonBean.ThismonthBean thismonth = homeBriefingEntity.data.json.get(0).thismonth;
                    if (thismonth.opportunity_label != null){
                        opportunity_name.setText(thismonth.opportunity_label);
                        jihuizongshu_tv.setText(thismonth.opportunity_label);
                    }
                    if (thismonth.lead_label != null){
                        lead_name.setText(thismonth.lead_label);
                    }
                    if (thismonth.account_label != null){
                        account_name.setText(thismonth.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (thismonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(thismonth.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (thismonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thismonth.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (thismonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(thismonth.htje_label);
                        if (thismonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(thismonth.hkje_label);
                    }
                    if (thismonth.contract_label != null)
                        hetongname.setText(thismonth.contract_label);
                    tv_follow_phone_num.setText(thismonth.event_phone_num == null ? "0" : thismonth.event_phone_num);
                    tv_follow_email_num.setText(thismonth.event_email_num == null ? "0" : thismonth.event_email_num);
                    tv_follow_visit_num.setText(thismonth.event_qdbf_num == null ? "0" : thismonth.event_qdbf_num);
                    if (!ListUtils.isEmpty(thismonth.event_type_list) && thismonth.event_type_list.size() > 2){
                        genjin_tv1.setText(thismonth.event_type_list.get(0).getType());
                        genjin_tv2.setText(thismonth.event_type_list.get(1).getType());
                        genjin_tv3.setText(thismonth.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(thismonth.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(thismonth.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(thismonth.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+thismonth.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+thismonth.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+thismonth.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(thismonth.lead_new_num == null ? "0" : thismonth.lead_new_num);
                    tv_add_customer_num.setText(thismonth.account_new_num == null ? "0" : thismonth.account_new_num);
                    tv_add_opportunity_num.setText(thismonth.opportunity_new_num == null ? "0" : thismonth.opportunity_new_num);

                    tv_deal_contract_num.setText(thismonth.contract_num == null ? "0" : thismonth.contract_num);
                    tv_deal_contract_money.setText(thismonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.htje));
                    tv_deal_payment_money.setText(thismonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(thismonth.hkje));

                    tv_chance_total_num.setText(thismonth.opportunity_total_num == null ? "0" : thismonth.opportunity_total_num);
                    tv_chance_lose_num.setText(thismonth.opportunity_diu_num == null ? "0" : thismonth.opportunity_diu_num);
                    tv_chance_win_num.setText(thismonth.opportunity_ying_num == null ? "0" : thismonth.opportunity_ying_num);

                } else if (mBriefingPosition == 3 && homeBriefingEntity.data.json.get(0).lastmonth != null) {
                    // Same field handling as the this-week branch, reading from the lastmonth
                    // object.
                    HomeBriefingEntity.DataBean.JsonBean.LastmonthBean lastmonth = homeBriefingEntity.data.json.get(0).lastmonth;
                    if (lastmonth.opportunity_label != null){
                        opportunity_name.setText(lastmonth.opportunity_label);
                        jihuizongshu_tv.setText(lastmonth.opportunity_label);
                    }
                    if (lastmonth.lead_label != null){
                        lead_name.setText(lastmonth.lead_label);
                    }
                    if (lastmonth.account_label != null){
                        account_name.setText(lastmonth.account_label);
                    }
                    if (homeBriefingEntity.data.currencyCode != null) {
                        if (lastmonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastmonth.htje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                        if (lastmonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastmonth.hkje_label + "(" + homeBriefingEntity.data.currencyCode + ")");
                    }else {
                        if (lastmonth.htje_label != null)
                            tv_deal_contract_money_unit.setText(lastmonth.htje_label);
                        if (lastmonth.hkje_label != null)
                            tv_deal_payment_money_unit.setText(lastmonth.hkje_label);
                    }
                    if (lastmonth.contract_label != null)
                        hetongname.setText(lastmonth.contract_label);
                    tv_follow_phone_num.setText(lastmonth.event_phone_num == null ? "0" : lastmonth.event_phone_num);
                    tv_follow_email_num.setText(lastmonth.event_email_num == null ? "0" : lastmonth.event_email_num);
                    tv_follow_visit_num.setText(lastmonth.event_qdbf_num == null ? "0" : lastmonth.event_qdbf_num);
                    if (!ListUtils.isEmpty(lastmonth.event_type_list) && lastmonth.event_type_list.size() > 2){
                        genjin_tv1.setText(lastmonth.event_type_list.get(0).getType());
                        genjin_tv2.setText(lastmonth.event_type_list.get(1).getType());
                        genjin_tv3.setText(lastmonth.event_type_list.get(2).getType());
                        tv_follow_phone_num.setText(lastmonth.event_type_list.get(0).getNum()+"");
                        tv_follow_email_num.setText(lastmonth.event_type_list.get(1).getNum()+"");
                        tv_follow_visit_num.setText(lastmonth.event_type_list.get(2).getNum()+"");
                        GenJinTouChuan(tv_follow_phone_num,"event_"+lastmonth.event_type_list.get(0).getType());
                        GenJinTouChuan(tv_follow_email_num,"event_"+lastmonth.event_type_list.get(1).getType());
                        GenJinTouChuan(tv_follow_visit_num,"event_"+lastmonth.event_type_list.get(2).getType());
                    }
                    tv_add_potential_num.setText(lastmonth.lead_new_num == null ? "0" : lastmonth.lead_new_num);
                    tv_add_customer_num.setText(lastmonth.account_new_num == null ? "0" : lastmonth.account_new_num);
                    tv_add_opportunity_num.setText(lastmonth.opportunity_new_num == null ? "0" : lastmonth.opportunity_new_num);

                    tv_deal_contract_num.setText(lastmonth.contract_num == null ? "0" : lastmonth.contract_num);
                    tv_deal_contract_money.setText(lastmonth.htje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.htje));
                    tv_deal_payment_money.setText(lastmonth.hkje == null ? "0" : MoneyFormatUtil.changeAbbreviationToSymbol(lastmonth.hkje));

                    tv_chance_total_num.setText(lastmonth.opportunity_total_num == null ? "0" : lastmonth.opportunity_total_num);
                    tv_chance_lose_num.setText(lastmonth.opportunity_diu_num == null ? "0" : lastmonth.opportunity_diu_num);
                    tv_chance_win_num.setText(lastmonth.opportunity_ying_num == null ? "0" : lastmonth.opportunity_ying_num);
                }

            } else {
                //无数据
                ll_briefing_add.setVisibility(View.GONE);
                ll_briefing_follow.setVisibility(View.GONE);
                ll_briefing_deal.setVisibility(View.GONE);
                ll_briefing_chance.setVisibility(View.GONE);
                ll_add_follow_deal_chance.setVisibility(View.GONE);
                tv_briefing_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            //无数据
            ll_briefing_add.setVisibility(View.GONE);
            ll_briefing_follow.setVisibility(View.GONE);
            ll_briefing_deal.setVisibility(View.GONE);
            ll_briefing_chance.setVisibility(View.GONE);
            ll_add_follow_deal_chance.setVisibility(View.GONE);
            tv_briefing_no_data.setVisibility(View.VISIBLE);
        }
    }

}
