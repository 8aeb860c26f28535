package com.fenvanix.mobile.util.media.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.fenvanix.mobile.util.media.ui.adapter.PreviewPagerAdapter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.media.ui.bean.SelectedItemManager;

/**
 * The full-screen picture preview: a pager of pictures on black with a bar holding back, the
 * check of the current picture and "apply". It ends with RESULT_OK and "extra_result_apply"
 * telling whether apply was chosen.
 */
public class BasePreviewActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    protected ViewPager mPager;
    protected PreviewPagerAdapter mAdapter;
    protected CheckView mCheckView;
    protected int mPreviousPos = -1;
    private boolean mApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        mPager.setId(View.generateViewId());
        mAdapter = new PreviewPagerAdapter();
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        root.addView(mPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mCheckView = new CheckView(this);
        mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrent();
            }
        });
        bar.addView(mCheckView);
        TextView apply = barText("确定");
        apply.setPadding(pad, 0, 0, 0);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApply = true;
                finish();
            }
        });
        bar.addView(apply);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        setContentView(root);
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        return tv;
    }

    private void toggleCurrent() {
        if (mAdapter.getCount() == 0) {
            return;
        }
        FileItem item = mAdapter.getItem(mPager.getCurrentItem());
        SelectedItemManager manager = SelectedItemManager.getInstance();
        if (manager.isSelected(item)) {
            manager.remove(item);
        } else if (!manager.maxSelectableReached()) {
            manager.add(item);
        }
        showCheck(item);
    }

    private void showCheck(FileItem item) {
        SelectedItemManager manager = SelectedItemManager.getInstance();
        if (manager.isCountable()) {
            mCheckView.setCheckedNum(manager.checkedNumOf(item));
        } else {
            mCheckView.setChecked(manager.isSelected(item));
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position != mPreviousPos && position < mAdapter.getCount()) {
            showCheck(mAdapter.getItem(position));
        }
        mPreviousPos = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("extra_result_apply", mApply);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * The check of the current picture: its number in the selection, or a tick.
     */
    public static class CheckView extends TextView {

        public CheckView(Context context) {
            super(context);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setChecked(false);
        }

        /** The picture's number in the selection; 0 or less: not selected. */
        public void setCheckedNum(int num) {
            setText(num > 0 ? "(" + num + ")" : "( )");
        }

        public void setChecked(boolean checked) {
            setText(checked ? "(✓)" : "( )");
        }
    }
}
