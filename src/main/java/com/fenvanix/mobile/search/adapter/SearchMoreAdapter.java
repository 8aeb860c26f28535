/*
 * Binds each entry of a SearchMoreResultEntity's data list to a row showing the shared category
 * title and the entry's name. Each row opens a detail screen chosen by the prefix string. The
 * activity passes the parsed result, title and prefix once, at construction.
 */
package com.fenvanix.mobile.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.model.SearchMoreResultEntity;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.web.BaoBiaoWebActivity;
import com.fenvanix.mobile.view.web.NewWebView;

public class SearchMoreAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private SearchMoreResultEntity searchmore;
	private Context context;
	private String title;
	private String prefix="";


	public SearchMoreAdapter(Context context, SearchMoreResultEntity searchmore,
							 String title, String prefix) {
		this.mInflater = LayoutInflater.from(context);
		this.context=context;
		this.searchmore=searchmore;
		this.title=title;
		this.prefix=prefix;
	}

	@Override
	public int getCount() {
		// For an empty data list this yields 0 rows; otherwise it yields the list size.
		return searchmore.data.size()>0 ? searchmore.data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return searchmore.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply its position.
		return position;
	}

	class ViewHolder {
		public TextView more_title;
		public TextView tmore_name;
		public RelativeLayout relativeLayout_more;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// On first use, inflates the row and caches its three child views in a ViewHolder;
		// recycled rows take the holder from the tag and skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.search_more_item, null);
			holder.more_title = (TextView) convertView
					.findViewById(R.id.search_more_name);
			holder.tmore_name = (TextView) convertView
					.findViewById(R.id.search_more_value);
			holder.relativeLayout_more = (RelativeLayout) convertView
					.findViewById(R.id.search_more);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text and the click listener are reset on every call because a recycled row may still
		// hold a previous entry's values.
		holder.more_title.setText(title);
		holder.tmore_name.setText(searchmore.data.get(position).name);

		// Routing by prefix: "report" opens a web report page for the id, and "bfa" and "bef" open
		// SjAndRwDetailActivity with type 2 and 1. "bdb" opens a dashboard web view, and any other
		// prefix, including null, opens BeauInfoActivity with the id under "web". For example,
		// prefix "bef" with an entry id of 7 calls StartSjAndRw(context, 1, 7).
		holder.relativeLayout_more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if("report".equals(prefix)){
					Intent intent = new Intent(context,
							BaoBiaoWebActivity.class);
					intent.putExtra(
							"url",
							UrlManager.getRootUrl()
									+ "/weixinlistRunReport.action?reportId="
									+ searchmore.data.get(position).id
									+ "&&returnId=0&&purview=1");
					context.startActivity(intent);
				}else if("bfa".equals(prefix)){
					SjAndRwDetailActivity.StartSjAndRw(context,2,searchmore.data.get(position).id);
				}else if("bef".equals(prefix)){
					SjAndRwDetailActivity.StartSjAndRw(context,1,searchmore.data.get(position).id);
				}else if("bdb".equals(prefix)){
					// The dashboard URL goes through the static AppContext.urlString instead of an
					// intent extra, so it is set before startActivity.
					AppContext.urlString =UrlManager.getRootUrl()+"/weiviewDashboardDetail.action?dashboardId="+searchmore.data.get(position).id;
					// 在这里进行数据传递
					Intent intent = new Intent(context, NewWebView.class);
					intent.putExtra("dashboard", "dashboard");

					context.startActivity(intent);
				}else{
					Intent intent = new Intent(context,
							BeauInfoActivity.class);
					intent.putExtra("web",searchmore.data.get(position).id);
					context.startActivity(intent);
				}

			}
		});
		return convertView;
	}



}
