package com.fenvanix.mobile.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.dashboarddetail.ChartInfo;
import com.fenvanix.mobile.entity.dashboarddetail.ReportInfo;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.StringUtil;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.view.activity.TaoYijiFragActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.HashMap;

public class DashboardDetailFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener {
    private Animation animation;
    private View addNumberView = null;
    private HashMap hashMapView = new HashMap<>();


    /**
     * Binds a single-number chart. It inflates and caches the view on init and otherwise reuses
     * the cached one, then sets the value, its colour band, the tap target and the refresh
     * controls.
     */
    private void updateNumberView(final String mID, final String mType, final View itemView, String nums, boolean isInit, final ChartInfo chartInfo, final String refreshTime, final String reportid, final String viewid, final String layout, final String objectid, final String url, final String tab_name, final String titlename, final boolean is_lightning, TextView tvChartCueDes, String sub_title, final ReportInfo reportInfo) {
        // The chart description is only written when there is no title, and reportInfo must then
        // be non-null.
        if (TextUtils.isEmpty(titlename)) {
            if (tvChartCueDes != null) {
                tvChartCueDes.setText(reportInfo.getName() + sub_title);
            }
        }
        if (isInit) {
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_9, chartContainer, false);
            chartContainer.addView(addNumberView, params);
            // Views are cached by chart id so that a later call with isInit false finds this view
            // again instead of inflating a new one. An entry already present for the id is not
            // replaced.
            if (!hashMapView.containsKey(mID)) {
                hashMapView.put(mID, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mID)) {
                addNumberView = (View) hashMapView.get(mID);
            }
        }
        final TextView tv_data_num = (TextView) addNumberView.findViewById(R.id.tv_data_num);
        if (nums != null && chartInfo != null) {
            String s = "" + TextUtils.isEmpty(nums);
            StringUtil.formatNumDash(nums);
            isInclude2(chartInfo.getUnit(), false);
            // An empty nums shows a bare "0" without the unit. Otherwise the formatted number is
            // followed by the unit text.
            tv_data_num.setText(TextUtils.isEmpty(nums) ? "0" : StringUtil.formatNumDash(nums) + isInclude2(chartInfo.getUnit(), false));
            try {
                // Colour bands, for example with min 10 and mid1 50: below 10 gives dash_number_1,
                // 10 up to but not including 50 gives dash_number_2, and 30 falls here. 50 or more
                // gives dash_number_3. If min, mid1 or nums does not parse (an empty nums
                // included), the NumberFormatException is caught and the text keeps its previous
                // colour.
                float minNum = Float.parseFloat(chartInfo.getMin());
                float mid1Num = Float.parseFloat(chartInfo.getMid1());
                if (Float.parseFloat(nums) < minNum) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_1));
                } else if (Float.parseFloat(nums) >= minNum && Float.parseFloat(nums) < mid1Num) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_2));
                } else if (Float.parseFloat(nums) >= mid1Num) {
                    tv_data_num.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_number_3));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // viewid takes precedence over reportid. When both are empty, tapping the number does
        // nothing.
        tv_data_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(viewid)) {
                    MainMoreEntity.DataBean.TopListBean moreNumberBean = new MainMoreEntity.DataBean.TopListBean();
                    moreNumberBean.setObj_id(objectid);
                    moreNumberBean.setTab_name(tab_name);
                    if (!TextUtils.isEmpty(url)) {
                        String realUrl = "obj=" + url;
                        moreNumberBean.setUrl(realUrl);
                    }
                    TaoYijiFragActivity.startYiJiActivity(getActivity(), objectid, moreNumberBean);
                } else if (!TextUtils.isEmpty(reportid)) {
                    Intent intent = new Intent(getActivity(), BaoBiaoWebActivity.class);
                    intent.putExtra("webname", titlename);
                    // Lightning reports open the app report page with the access token. Otherwise
                    // the classic run-report action is used, with reportid also passed as
                    // folderId.
                    if (is_lightning) {
                        intent.putExtra("url", UrlManager.WEB_UR_LIFGHT + "/#/appReport/edit/" + reportid + "/" + reportid + "/false?binding=" + UrlManager.ASSTOKEN);
                    } else {
                        intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action" + "?reportId=" + reportid + "&&returnId=" + "0" + "&&" + "purview=1" + "&&" + "folderId=" + reportid);
                    }
                    startActivity(intent);
                }
            }
        });
        final TextView tv_forecast_last_refresh_time = (TextView) addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String currentTime = UtilsDate.getStringDate3(refreshTime);//展示自动刷新时间
        // getResources() throws IllegalStateException when the fragment is not attached, so the
        // refresh-time label is only set while it is added.
        if (isAdded()) {
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + currentTime);
        }
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is created on first use and then shared by every chart's refresh
                // button.
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mID, mType, itemView, null, false, "");
            }
        });
        initRefreshData(currentTime, "getDashboardDetail", mID, mType, itemView, new ArrayList<>(), null, "");
    }

    /**
     * Heat charts get the empty-data layout, and only the refresh time and refresh button are
     * bound here.
     */
    private void updateHeatView(String mId, String mType, View itemView, String nums, boolean isInitTab, final ChartInfo chartInfo, final String refreshTime) {
        if (isInitTab) {
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LinearLayout chartContainer = (LinearLayout) itemView.findViewById(R.id.chart_container);
            addNumberView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_ybb_view_chart_empty_data, chartContainer, false);
            chartContainer.addView(addNumberView, params);
            if (!hashMapView.containsKey(mId)) {
                hashMapView.put(mId, addNumberView);
            }
        } else {
            if (hashMapView.containsKey(mId)) {
                addNumberView = (View) hashMapView.get(mId);
            }
        }
        final TextView tv_forecast_last_refresh_time = (TextView) addNumberView.findViewById(R.id.tv_forecast_last_refresh_time);
        final ImageView iv_forecast_refreshing = (ImageView) addNumberView.findViewById(R.id.iv_forecast_refreshing);
        String currentTime = UtilsDate.getStringDate3(refreshTime);//展示自动刷新时间
        if (isAdded()) {
            tv_forecast_last_refresh_time.setText(getResources().getString(R.string.home_last_refreshed_time) + currentTime);
        }
        iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (animation == null) {
                    initAnimation();
                }
                iv_forecast_refreshing.startAnimation(animation);
                getDashboardDetail(mId, mType, itemView, null, false, "");
            }
        });
        initRefreshData(currentTime, "getDashboardDetail", mId, mType, itemView, new ArrayList<>(), null, "");
    }
}
