/*
 * Lets the user pick a time range whose choices depend on the "module" extra and the app language,
 * and returns the picked index. initData builds the list before the adapter is created over it,
 * and "timeSelected" is passed on to the adapter. A tap marks the row and finishes with result
 * code 100 and extra "index" equal to the row position. The close icon finishes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.fenvanix.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.HomeBriefingSelectAdapter;
import com.fenvanix.mobile.entity.home.TimeBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UtilsShowDialog;

import java.util.ArrayList;

public class HomeBriefingSelectActivity extends Activity {
	public ListView lvTimeRange;
	private String content;
	private String module;

	public HomeBriefingSelectAdapter mAdapter;

	/**
	 * Read once when the activity object is constructed, so a later language change does not
	 * affect this instance.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	public ImageView ivFinish;
	private ArrayList<TimeBean> mTimeRangeList;

	public static HomeBriefingSelectActivity instances = null;
	private UtilsShowDialog showDialog;
	private String timeSelected;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_briefing_select);
		// Overwritten by each new instance; onDestroy clears it only if it still points here.
		instances = this;
		showDialog = new UtilsShowDialog(this);

		// Both extras must be read before initData, which branches on module.
		module = getIntent().getStringExtra("module");
		timeSelected = getIntent().getStringExtra("timeSelected");
		initData();
		lvTimeRange = (ListView) this.findViewById(R.id.lv_time_range);
		ivFinish = (ImageView) this.findViewById(R.id.iv_finish);

		initListener();
		mAdapter = new HomeBriefingSelectAdapter(HomeBriefingSelectActivity.this, mTimeRangeList,timeSelected);
		lvTimeRange.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onDestroy() {
		if (instances == this) {
			instances = null;
		}
		super.onDestroy();
	}

	/**
	 * Fills mTimeRangeList with labels for the module, in English when the language is "en" and in
	 * Chinese otherwise; a missing or unrecognized module leaves the list empty. Each entry starts
	 * with the flag "false". List order defines the returned index: for "forecast" in English,
	 * This Month is 0 and This Quarter is 1.
	 */
	private void initData(){
		mTimeRangeList = new ArrayList<>();
		mTimeRangeList.clear();

				if ("en".equals(mEns)) {
					if ("briefing".equals(module)) {
						mTimeRangeList.add(new TimeBean("This Week", "false"));
						mTimeRangeList.add(new TimeBean("Last Week", "false"));
						mTimeRangeList.add(new TimeBean("This Month", "false"));
						mTimeRangeList.add(new TimeBean("Last Month", "false"));
					} else if ("contract_performance".equals(module)) {
						mTimeRangeList.add(new TimeBean("This Month", "false"));
						mTimeRangeList.add(new TimeBean("This Quarter", "false"));
						mTimeRangeList.add(new TimeBean("This Year", "false"));
					}else if ("contract_performance_season".equals(module)) {
						mTimeRangeList.add(new TimeBean("This Quarter", "false"));
						mTimeRangeList.add(new TimeBean("This Year", "false"));
					} else if ("forecast".equals(module)) {
						mTimeRangeList.add(new TimeBean("This Month", "false"));
						mTimeRangeList.add(new TimeBean("This Quarter", "false"));
					}
				} else {
					if ("briefing".equals(module)) {
						mTimeRangeList.add(new TimeBean("本周", "false"));
						mTimeRangeList.add(new TimeBean("上周", "false"));
						mTimeRangeList.add(new TimeBean("本月", "false"));
						mTimeRangeList.add(new TimeBean("上月", "false"));
					} else if ("contract_performance".equals(module)) {
						mTimeRangeList.add(new TimeBean("本月", "false"));
						mTimeRangeList.add(new TimeBean("本季度", "false"));
						mTimeRangeList.add(new TimeBean("本年", "false"));
					}else if ("contract_performance_season".equals(module)) {
						mTimeRangeList.add(new TimeBean("本季度", "false"));
						mTimeRangeList.add(new TimeBean("本年", "false"));
					} else if ("forecast".equals(module)) {
						mTimeRangeList.add(new TimeBean("本月", "false"));
						mTimeRangeList.add(new TimeBean("本季度", "false"));
					}
			}

	}

	public void initListener() {
		lvTimeRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				mAdapter.resetSelectedMap();
				// No header view here, so the ListView position is used as-is, both for marking
				// and as the returned index.
				mAdapter.setIsSelected(position, true);
				mAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				// The index points into the list initData built for this module, so the caller
				// must read it with the same module and order.
				intent.putExtra("index", position);
				setResult(100, intent);
				HomeBriefingSelectActivity.this.finish();
			}
		});

		ivFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HomeBriefingSelectActivity.this.finish();

			}
		});

	}
}
