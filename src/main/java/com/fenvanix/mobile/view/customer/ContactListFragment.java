/*
 * Specialises the generic customer list fragment for the "Contact" object by supplying its list
 * adapter, recycler adapter and object name, and handling taps on either list. A tap on a list
 * item hands the item and the inherited current location to UpdateLocation with type 3. A tap on a
 * recycler item opens EditorActivity with a fixed set of extras.
 */
package com.fenvanix.mobile.view.customer;

import android.content.Intent;

import com.fenvanix.cloudframe.adapter.NewCommonAdapter;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.ContactListAdapter;
import com.fenvanix.mobile.adapter.CustomerRecyAdapter;
import com.fenvanix.mobile.adapter.CustomerRecycleAdapter;
import com.fenvanix.mobile.entity.map.NearByMapInfo;
import com.fenvanix.mobile.view.activity.EditorActivity;

public class ContactListFragment extends BaseCustomerListFragment<NearByMapInfo.NearByMapInfo2> {

    @Override
    public void init() {
        super.init();
    }

    @Override
    protected void onItemClick(final int position, final NearByMapInfo.NearByMapInfo2 data) {
        // location is a field inherited from the base fragment, and 3 is passed through unchanged.
        UpdateLocation(data, location, 3);
    }

    @Override
    public void onRecyItemClick(String caeName, final String urlId) {
        // The extras below reuse one string resource for both the "CustomerActivity" and
        // "reuevantType" keys, and pass the current location under "MapsActivity".
        Intent intent = new Intent(mContext, EditorActivity.class);
        intent.putExtra("CustomerActivity", getString(R.string.qiandaobaifang));
        intent.putExtra("urlId", urlId);
        intent.putExtra("reuevantType", getString(R.string.qiandaobaifang));
        intent.putExtra("MapsActivity", location);
        intent.putExtra("isSet", "true");
        intent.putExtra("key", "0");
        intent.putExtra("from", "map");
        intent.putExtra("name", getResources().getString(R.string.qiandaoxx));
        intent.putExtra("caename", caeName);
        // The activity is started from mContext with plain startActivity, so no result comes back
        // to this fragment.
        mContext.startActivity(intent);
    }


    @Override
    protected NewCommonAdapter<NearByMapInfo.NearByMapInfo2> createNewAdapter() {
        return new ContactListAdapter(this.mContext);
    }

    @Override
    protected CustomerRecycleAdapter createNewRecyAdapter() {
        return new CustomerRecyAdapter(this.mContext);
    }


    @Override
    protected String getObjApiName() {
        // Returned to the base class through this override as the object name for this list.
        return "Contact";
    }
}
