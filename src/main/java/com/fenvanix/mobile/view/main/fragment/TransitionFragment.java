/*
 * Shows a fragment whose only bound view is a title bar, set to the home title with the left image
 * hidden. onCreateView lets the base class inflate the layout and then binds headerbar from it,
 * and init configures that title bar. init therefore depends on the binding having run first. Each
 * resume calls MessageSetNCL.
 */
package com.fenvanix.mobile.view.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

/**
 * 过渡页面
 */
public class TransitionFragment extends BaseFragment {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void init() {
        headerbar.setTitle(getString(R.string.home));
        headerbar.setSearchGoneView(1);
        headerbar.setLeftImageGone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class produces the root view, presumably from getLayoutId, and headerbar is
        // only non-null once the bind on the next line has run over it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageSetNCL();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void MessageSetNCL() {

    }
}
