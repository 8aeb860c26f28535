/*
 * Shows a searchable, dialog-style list of related object types fetched from the server, and
 * returns the tapped one to the caller as an activity result. onCreate reads the caller's extras
 * and sends the first request with an empty keyword; a keyboard search action sends the request
 * again with the trimmed text. Each successful response refills mList, drops rows labelled as
 * contacts or leads, rebuilds the adapter and installs the item listener again. A tap puts
 * labelname, objid and prefix into an Intent, taking them from the row or, in "mingcheng" mode,
 * from the adapter, and then finishes with result code 1.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NRelativeObjAdapter;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.google.gson.reflect.TypeToken;
import com.litesuits.android.log.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 带输入框的弹出选择框
 */
public class RelativeObjDialogActivity extends Activity implements TextView.OnEditorActionListener {
	private EditText mSearch;// 搜索条
	public NewTaskBean mDdata;
	/**
	 * Replaced in onCreate by the "mMcheng" extra, which may be null; "mingcheng" switches taps to
	 * adapter-supplied values, and the value is echoed back as mMchengSmart.
	 */
	private String mMcheng = "";
	/**
	 * Caller-supplied label that is passed to the adapter and compared in getNameId.
	 */
	private String smart;
	private ImageView imgDismiss;// 关闭打开的dialog
	public String mName, mID;
	private TextView zanwu_more;
	private int mPosition;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * One list instance is shared by the response handler, the adapter and the item listener, so
	 * the response handler refills it in place instead of replacing it.
	 */
	private final List<NewTaskBean.mDlist> mList = new ArrayList<NewTaskBean.mDlist>();
	private ListView mListView;// 总的listview
	/**
	 * Keyword for the next request; it stays empty until the user runs a search.
	 */
	private String mSearchData = "";
	public NRelativeObjAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relative_obj_dialog);
		mSearch = findViewById(R.id.mSearch);
		mSearch.setOnEditorActionListener(this);

		imgDismiss = findViewById(R.id.imgDismiss);
		zanwu_more = findViewById(R.id.zanwu_more);

		mID = getIntent().getStringExtra("ID");
		mName = getIntent().getStringExtra("Name");
		mMcheng = getIntent().getStringExtra("mMcheng");
		smart = getIntent().getStringExtra("smart");

		mListView = findViewById(R.id.xListView);
		// Loads the initial list with the empty keyword.
		setHttp();
		initListeners();
	}

	public void initListeners() {
		imgDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 请求相关联对象的网络请求
	 */
	public void setHttp() {
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "getLookupobj");
		map.put("keyword", mSearchData);
		CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				// Retrofit gives a null body for unsuccessful HTTP responses; returning here
				// leaves whatever list is already shown.
				if (response.body() == null) {
					return;
				}
				if (response.body().isSuccess()) {
					Type type =
							new TypeToken<List<NewTaskBean.mDlist>>() {}.getType();
					List<NewTaskBean.mDlist> dataList = (List<NewTaskBean.mDlist>) JsonUtil.fromJson(response.body().getData(),
							type);
					mDdata = new NewTaskBean();
					mDdata.data = dataList;
					// The list is cleared before the size check, so an empty result also empties
					// the shared list.
					mList.clear();
					if (mDdata.data.size() <= 0) {
						mListView.setVisibility(View.GONE);
						zanwu_more.setVisibility(View.VISIBLE);
					} else {
						// 获取数据
						mList.addAll(mDdata.data);
						mListView.setVisibility(View.VISIBLE);
						zanwu_more.setVisibility(View.GONE);
						int size = mList.size();
						// After a removal at i, i-- makes the loop check index i again. For
						// example, if rows 2 and 3 are both "Contacts", removing row 2 moves row 3
						// to index 2, and the next pass checks it.
						for (int i = 0; i < mList.size(); i++) {
							if ("联系人".equals(mList.get(i).labelname) || "潜在客户".equals(mList.get(i).labelname) ||
									"Lead1".equals(mList.get(i).labelname) || "Contacts".equals(mList.get(i).labelname)) {
								mList.remove(i);
								i--;
							}
						}
						// The adapter receives mList itself, so its rows follow the filtered list.
						mAdapter = new NRelativeObjAdapter(RelativeObjDialogActivity.this, mList, smart, mMcheng);
						mAdapter.setMinContent(2);
						mListView.setAdapter(mAdapter);
					}
					// Runs in both branches, so the item listener is set again after every
					// successful response.
					getNameId();
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
	}

	/**
	 * Records in mPosition the last index whose label is the counterpart of smart (contact for
	 * lead and lead for contact, in both languages), then installs the click handler for the
	 * current list.
	 */
	public void getNameId() {
		for (int i = 0; i < mList.size(); i++) {
			Log.d("list-----", mList.get(i).labelname);
			if ("潜在客户".equals(smart)) {
				if ("联系人".equals(mList.get(i).labelname)) {
					mPosition = i;
				}
			} else {
				if ("联系人".equals(smart)) {
					if ("潜在客户".equals(mList.get(i).labelname)) {
						mPosition = i;
					}
				} else {
					if ("Lead1".equals(smart)) {
						if ("Contacts".equals(mList.get(i).labelname)) {
							mPosition = i;
						}
					} else {
						if ("Contacts".equals(smart)) {
							if ("Lead1".equals(mList.get(i).labelname)) {
								mPosition = i;
							}
						}
					}
				}
			}
		}
		setListenerItem(mList);
	}

	/*
	 * 每个item的点击事件 setResult,startActivityForResult 回传数据 intent传过去的数据,使用的是回传code
	 */
	public void setListenerItem(final List<NewTaskBean.mDlist> data) {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				String labelname, objid, prefix;
				// Guards against taps arriving while the shared list is empty.
				if (data.size() <= 0) {
					return;
				}
				labelname = data.get(position).labelname;
				objid = data.get(position).objid;
				prefix = data.get(position).prefix;
				// In "mingcheng" mode, position 0 takes the first name, id and prefix from the
				// adapter, position 1 takes the second set, and any other position returns empty
				// strings.
				if ("mingcheng".equals(mMcheng)) {
					if (position == 0) {
						labelname = mAdapter.getnnName();
						objid = mAdapter.getnnId();
						prefix = mAdapter.getnnPrefix();
					} else if (1 == position) {
						labelname = mAdapter.getnnQianName();
						objid = mAdapter.getnnQianId();
						prefix = mAdapter.getnnQiaPrefix();
					} else {
						labelname = "";
						objid = "";
						prefix = "";
					}
					intent.putExtra("labelname", labelname);
					intent.putExtra("objid", objid);
					intent.putExtra("mPrefix", prefix);
				} else {
					intent.putExtra("labelname", labelname);
					intent.putExtra("objid", objid);
					intent.putExtra("mPrefix", prefix);
				}
				// Lets the caller tell which mode produced this result.
				intent.putExtra("mMchengSmart", mMcheng);
				// The caller must check for code 1 (RESULT_FIRST_USER), not RESULT_OK.
				setResult(1, intent);
				finish();
			}
		});
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled; other actions return false so the editor's default
		// handling continues.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// Trimming turns a whitespace-only query into the empty keyword used on first load.
			mSearchData = mSearch.getText().toString().trim();
			setHttp();
			InputMethodManager inputMethodManager = (InputMethodManager) mSearch.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard once the search has been sent, using the token of the currently
			// focused window.
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			return true;
		}
		return false;
	}
}
