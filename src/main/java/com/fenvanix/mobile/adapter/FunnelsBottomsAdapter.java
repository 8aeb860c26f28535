/*
 * Lists records held in a fastjson JSONArray, one row per element with five text fields. Each
 * element is cast to JSONObject, and JsonUtils.getJsonString reads its values for the keys name,
 * khmcccname, jieduan, jine and jsrq. These fill tvOpportunityName, tvAccounts, tvStage,
 * tvEstimatedAmount and tvSigningDate in that order.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.JsonUtils;

public class FunnelsBottomsAdapter extends BaseAdapter {

	private Context context;
	private JSONArray dataList = new JSONArray();
	
	public FunnelsBottomsAdapter(Context context ,  JSONArray dataList) {
		
		this.context = context;
		// The array is kept by reference, so the adapter shows whatever the caller's array holds
		// the next time the list draws.
		this.dataList = dataList;
	}
	
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating against parent with attachToRoot false gives the row the parent's layout
			// params and leaves adding the row to the list itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_funnels_bottom, parent, false);
			viewHolder.tvOpportunityName = (TextView) convertView.findViewById(R.id.tvOpportunityName);
			viewHolder.tvAccounts = (TextView) convertView.findViewById(R.id.tvAccounts);
			viewHolder.tvStage = (TextView) convertView.findViewById(R.id.tvStage);
			viewHolder.tvEstimatedAmount = (TextView) convertView.findViewById(R.id.tvEstimatedAmount);
			viewHolder.tvSigningDate = (TextView) convertView.findViewById(R.id.tvSigningDate);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every element must be a JSONObject, because any other element type fails this cast with
		// a ClassCastException.
		JSONObject object= (JSONObject) dataList.get(position);
		viewHolder.tvOpportunityName.setText(JsonUtils.getJsonString(object,"name"));
		viewHolder.tvAccounts.setText(JsonUtils.getJsonString(object,"khmcccname"));
		viewHolder.tvStage.setText(JsonUtils.getJsonString(object,"jieduan"));
		viewHolder.tvEstimatedAmount.setText(JsonUtils.getJsonString(object,"jine"));
		viewHolder.tvSigningDate.setText(JsonUtils.getJsonString(object,"jsrq"));
		return convertView;
	}
	
	class ViewHolder{
		TextView tvOpportunityName;
		TextView tvAccounts;
		TextView tvStage;
		TextView tvEstimatedAmount;
		TextView tvSigningDate;
	}

}
