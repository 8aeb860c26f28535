package com.fenvanix.mobile.view.dynamic.relevant;

import android.os.Bundle;

import com.fenvanix.mobile.view.base.BaseWebViewFragment;

/**
 * First page of RelevantActivtiy: the record's web page, whose address comes as the "url"
 * argument.
 */
public class RelevantWebFragment extends BaseWebViewFragment {

    @Override
    public void init() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getString("url") != null) {
            mUrl = bundle.getString("url");
        }
        super.init();
    }
}
