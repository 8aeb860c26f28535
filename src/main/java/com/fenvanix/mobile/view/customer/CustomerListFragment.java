/*
 * Customer tab of the list screen, backed by the "Account" object. It supplies a list adapter and
 * a recycler adapter to the base fragment. A list item click updates the location with type 2. A
 * recycler item click opens the editor screen, passing the record id, the call link and the
 * current location.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Intent;

import com.fenvanix.cloudframe.adapter.NewCommonAdapter;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ContactRecyAdapter;
import com.fenvanix.mobile.adapter.CustomerListAdapter;
import com.fenvanix.mobile.adapter.CustomerRecycleAdapter;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.view.activity.EditorActivity;

/**
 * 客户列表
 */
public class CustomerListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> {
	@Override
	public void init() {
		super.init();
	}

	@Override
	protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
		return new CustomerListAdapter(mContext);
	}

	@Override
	protected CustomerRecycleAdapter createNewRecyAdapter() {
		return new ContactRecyAdapter(mContext);
	}

	@Override
	protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 item) {
		// Passes type 2 together with the location the base fragment holds.
		UpdateLocation(item, location, 2);
	}

	@Override
	public void onRecyItemClick(String callLink, String data) {
		// The extras are read by EditorActivity. data becomes urlId and callLink becomes caename.
		// key is always "0", from is always "map", and isSet is always "true".
		final Intent intent = new Intent(mContext, EditorActivity.class);
		intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
		intent.putExtra("urlId", data);
		intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
		intent.putExtra("MapsActivity", location);
		intent.putExtra("isSet", "true");
		intent.putExtra("key", "0");
		intent.putExtra("from", "map");
		intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
		intent.putExtra("caename", callLink);
		mContext.startActivity(intent);
	}

	@Override
	protected String getObjApiName() {
		return "Account";
	}
}
