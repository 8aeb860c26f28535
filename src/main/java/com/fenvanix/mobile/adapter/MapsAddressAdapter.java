package com.fenvanix.mobile.adapter;

import android.content.Context;

/**
 * The places near the chosen point on the chat's location map, with the chosen one checked; the
 * rows are those of GaoDeMapsAddressAdapter.
 */
public class MapsAddressAdapter extends GaoDeMapsAddressAdapter {

    public MapsAddressAdapter(Context context) {
        super(context);
    }
}
