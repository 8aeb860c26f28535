package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.ImageDetailFragment;

/**
 * Full-screen pictures of a post: one ImageDetailFragment per entry of "image_urls" (with the
 * matching file id from "FeedFiles"), starting at "image_index", with "n/total" underneath.
 */
public class ImagePagerActivity extends BaseActivity {

    private TextView indicator;
    private String[] urls;

    @Override
    public int getLayoutId() {
        return R.layout.image_pager_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        urls = getIntent().getStringArrayExtra("image_urls");
        final String[] feedFiles = getIntent().getStringArrayExtra("FeedFiles");
        if (urls == null) {
            urls = new String[0];
        }
        int index = getIntent().getIntExtra("image_index", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        indicator = (TextView) findViewById(R.id.image_pager_indicator);
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                String id = feedFiles != null && position < feedFiles.length ? feedFiles[position] : null;
                return ImageDetailFragment.newInstance(urls[position], id);
            }

            @Override
            public int getCount() {
                return urls.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        if (index >= 0 && index < urls.length) {
            pager.setCurrentItem(index);
        }
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        indicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
