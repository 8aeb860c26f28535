/*
 * Shows a list of closing stages received from the caller under a header row and returns the
 * picked stage's index. A tap on a stage marks it in the adapter, then finishes with result code
 * 88 and extra "index". The close icon finishes with result code 99 and no extras. The static
 * instances field points at the most recently created instance while it lives.
 */
package com.fenvanix.mobile.view.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.BusinessCloseStageAdapter;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.UtilsShowDialog;

import java.util.ArrayList;

public class BusinessStageSelectActivity extends Activity {
	public ListView lvStagesClose;
	public BusinessCloseStageAdapter mAdapter;

	private String mEns = RunTimeManager.getInstance().getlanguage();
	public TextView bar_title_text;

	public String STATE;

    public NewTaskBean mDdata;

	public static BusinessStageSelectActivity instances = null;
	private UtilsShowDialog showDialog;

	private ArrayList mCloseStages;
	private ImageView ivFinish;

	private String content;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_stage_select);
		// The static reference is overwritten by each new instance and is cleared in onDestroy
		// when it still points to this instance.
		instances = this;
		showDialog = new UtilsShowDialog(this);
		// Raw ArrayList cast from the "closeStages" extra; its element type is not checked here.
		mCloseStages = (ArrayList) getIntent().getSerializableExtra("closeStages");
		lvStagesClose = (ListView) this.findViewById(R.id.lv_stages_close);
		ivFinish = (ImageView) this.findViewById(R.id.iv_finish);

		View headerView = getLayoutInflater().inflate(R.layout.item_business_stage_select_header, null);
		// The header is added before setAdapter, which older ListView versions require, and it
		// shifts every stage's position up by one.
		lvStagesClose.addHeaderView(headerView);

		initListener();
		mAdapter = new BusinessCloseStageAdapter(BusinessStageSelectActivity.this, mCloseStages);
		lvStagesClose.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onDestroy() {
		if (instances == this) {
			instances = null;
		}
		super.onDestroy();
	}

	public void initListener() {
		lvStagesClose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				// position 0 is the header view
				if (position == 0) {
					return;
				}
				mAdapter.resetSelectedMap();
				// Marks the raw ListView position, which counts the header.
				mAdapter.setIsSelected(position, true);
				mAdapter.notifyDataSetChanged();
				Intent intent = new Intent();
				// Converts back to a stage index: tapping the first stage gives position 1 and
				// index 0.
				intent.putExtra("index", position - 1);
				setResult(88, intent);
				BusinessStageSelectActivity.this.finish();
			}
		});

		ivFinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// Result code 99 tells the caller nothing was chosen; the intent carries no
				// extras.
				setResult(99, intent);
				BusinessStageSelectActivity.this.finish();

			}
		});

	}
}
