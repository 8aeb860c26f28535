package com.fenvanix.mobile.adapter;

import android.content.Context;

import com.fenvanix.mobile.model.CountrySortModel;

import java.util.List;

/**
 * The options of an address field sorted by letter, as CountrySortAdapter shows countries, but
 * with the name only.
 */
public class CountrySelectorAdapter extends CountrySortAdapter {

    public CountrySelectorAdapter(Context context, List<CountrySortModel> list) {
        super(context, list);
    }

    @Override
    protected String numberText(CountrySortModel model) {
        return null;
    }
}
