/*
 * Backs a filter dialog list in which each FilterCountEntity becomes a row with its name and a
 * check image shown only when the entity is marked checked. Rows are inflated once and then reused
 * through a ViewHolder kept in the view tag.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.FilterCountEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterDilogAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater inflater;
	private List<FilterCountEntity> filterCountDate = new ArrayList<FilterCountEntity>();

	
	public FilterDilogAdapter(Context mContext ,List<FilterCountEntity> filterCountDate){
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
		// Stores the caller's list itself in place of the empty default, so later changes to that
		// list appear when the dialog list is redrawn.
		this.filterCountDate = filterCountDate;

	}
	@Override
	public int getCount() {
		return filterCountDate.size();
	}

	@Override
	public Object getItem(int position) {
		return filterCountDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if(convertView==null){

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.filter_iteam_dilog, null);
			holder.textView = (TextView)convertView.findViewById(R.id.iteam_text);
			holder.img_st= (ImageView) convertView.findViewById(R.id.img_st);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		//如果选定则显示,否则不显示
		if ("true".equals(filterCountDate.get(position).getHavecheck())) {
			// The check mark shows only for the exact string "true". Any other value, null
			// included, hides it with GONE so it takes no space.
			holder.img_st.setVisibility(View.VISIBLE);
		}else{
			holder.img_st.setVisibility(View.GONE);
		}
		holder.textView.setText(filterCountDate.get(position).getName());
		
		return convertView;
	}

	

	
	

	class ViewHolder {
		TextView textView;
		ImageView img_st;
	}
	private void createText() {

	}

}
