package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.newsAdapter;
import com.fenvanix.mobile.entity.beau.newsBueainfoListBean;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * All news items of the home page or a record ("NEWS", the list already loaded there), shown with
 * newsAdapter; a tap opens the item's link in WebActivtiy the same way the single news card does.
 */
public class NewsListActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightImageGone();
        List<newsBueainfoListBean.newsBean> news = (List<newsBueainfoListBean.newsBean>) getIntent().getSerializableExtra("NEWS");
        if (news == null) {
            news = new ArrayList<>();
        }
        final newsAdapter adapter = new newsAdapter(this);
        adapter.changeData(news);
        ListView listView = (ListView) findViewById(R.id.news_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppContext.urlString = adapter.getItem(position).link;
                startActivity(new Intent(NewsListActivity.this, WebActivtiy.class));
            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
    }
}
