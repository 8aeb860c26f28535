package com.fenvanix.mobile.view.customer;

import android.content.Intent;

import com.fenvanix.cloudframe.adapter.NewCommonAdapter;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CustomerRecycleAdapter;
import com.fenvanix.mobile.adapter.LeadAdapter;
import com.fenvanix.mobile.adapter.LeadRecyAdapter;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.view.activity.EditorActivity;

/**
 * 潜在客户列表: tab 0 of CustomerActivity's pager.
 */
public class LeadListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> {

    @Override
    protected void onItemClick(int position, NearByMapInfo.NearByMapInfo2 lead) {
        UpdateLocation(lead, location, 1);
    }

    @Override
    public void onRecyItemClick(String name, String id) {
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
        intent.putExtra("urlId", id);
        intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        intent.putExtra("MapsActivity", location);
        intent.putExtra("isSet", "true");
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
        intent.putExtra("caename", name);
        mContext.startActivity(intent);
    }

    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        return new LeadAdapter(mContext);
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        return new LeadRecyAdapter(mContext);
    }

    @Override
    protected String getObjApiName() {
        return "Lead";
    }
}
