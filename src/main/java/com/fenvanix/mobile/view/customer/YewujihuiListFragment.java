/*
 * Lists nearby objects of the "Business" type by filling in the hooks of BaseCustomerListFragment.
 * It supplies the two adapters and the object API name. A list item tap hands the item and the
 * inherited location to the base class's UpdateLocation with 4. A recycler item tap opens
 * EditorActivity for a check-in at the given id.
 */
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
 * 业务机会
 */
public class YewujihuiListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2>{

    @Override
    public void init() {
        super.init();
    }

    @Override protected void onItemClick(int position,NearByMapInfo.NearByMapInfo2 business) {
        // Passes the tapped item, the inherited location and the value 4 to the base class's
        // UpdateLocation.
        UpdateLocation(business, location, 4);
    }

    @Override
    public void onRecyItemClick(String name, String id) {
        // The extras follow the same keys as the success path in UpdateLocationAddress. Here
        // "CustomerActivity" takes the check-in string resource instead of a fixed literal.
        Intent intent = new Intent(mContext,
                EditorActivity.class);
        intent.putExtra("CustomerActivity",
                getString(R.string.qiandaobaifang));
        intent.putExtra("urlId", id);
        intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        intent.putExtra("MapsActivity", location);
        intent.putExtra("isSet", "true");
        intent.putExtra("key","0");
        intent.putExtra("from", "map");
        intent.putExtra("caename", name);
        intent.putExtra("name",getResources().getString(R.string.qiandaoxx));
        mContext.startActivity(intent);
    }

    @Override protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        return new LeadAdapter(mContext);
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        return new LeadRecyAdapter(mContext);
    }

    @Override protected String getObjApiName() {
        // The base class receives this as the object API name.
        return "Business";
    }
}
