package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.fenvanix.mobile.R;

/**
 * The info window over the check-in marker: the marker's title and its snippet (the address).
 */
public class MapInfoWinAdapter implements AMap.InfoWindowAdapter {

    private final Context context;

    public MapInfoWinAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_info_win, null);
        TextView title = view.findViewById(R.id.tv_info_title);
        title.setText(marker.getTitle());
        title.setVisibility(TextUtils.isEmpty(marker.getTitle()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_info_snippet)).setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
