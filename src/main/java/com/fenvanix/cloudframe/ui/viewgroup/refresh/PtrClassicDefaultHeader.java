package com.fenvanix.cloudframe.ui.viewgroup.refresh;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.cloudframe.ui.viewgroup.refresh.indicator.PtrIndicator;

import java.util.Locale;

/**
 * The classic refresh header: an arrow that turns when the pull passes the refresh line, a
 * spinner while refreshing, the state text and the time of the last refresh. The time is kept in
 * preferences under the key set with setLastUpdateTimeKey, so each list remembers its own.
 */
public class PtrClassicDefaultHeader extends FrameLayout implements PtrUIHandler {

    private static final String SHARED_PREFERENCE_NAME = "cube_ptr_classic_last_update";

    private final ArrowView mArrow;
    private final ProgressBar mProgress;
    private final TextView mTitle;
    private final TextView mLastUpdate;
    private String mLastUpdateTimeKey;
    private boolean mShouldShowLastUpdate;
    private boolean mArrowUp;

    public PtrClassicDefaultHeader(Context context) {
        this(context, null);
    }

    public PtrClassicDefaultHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (24 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        row.setPadding(0, pad, 0, pad);

        FrameLayout icon = new FrameLayout(context);
        mArrow = new ArrowView(context);
        icon.addView(mArrow, new LayoutParams(size, size, Gravity.CENTER));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        icon.addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        row.addView(icon, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding((int) (10 * density), 0, 0, 0);
        mTitle = new TextView(context);
        mTitle.setTextSize(13);
        texts.addView(mTitle);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextSize(11);
        mLastUpdate.setVisibility(GONE);
        texts.addView(mLastUpdate);
        row.addView(texts);

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        resetView();
    }

    /** The key under which the time of the last refresh is kept. */
    public void setLastUpdateTimeKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        mLastUpdateTimeKey = key;
    }

    /** Uses the class name of the object as the key of the last refresh time. */
    public void setLastUpdateTimeRelateObject(Object object) {
        setLastUpdateTimeKey(object.getClass().getName());
    }

    private static boolean chinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    private void resetView() {
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        setArrowUp(false);
    }

    private void setArrowUp(boolean up) {
        mArrowUp = up;
        mArrow.setRotation(up ? 180f : 0f);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        resetView();
        mShouldShowLastUpdate = true;
        showLastUpdate();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        mShouldShowLastUpdate = true;
        showLastUpdate();
        mProgress.setVisibility(GONE);
        mArrow.setVisibility(VISIBLE);
        mTitle.setText(chinese() ? "下拉刷新" : "Pull down to refresh");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mShouldShowLastUpdate = false;
        mArrow.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mTitle.setText(chinese() ? "正在刷新..." : "Updating...");
        mLastUpdate.setVisibility(GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mProgress.setVisibility(GONE);
        mTitle.setText(chinese() ? "刷新完成" : "Updated");
        if (mLastUpdateTimeKey != null) {
            getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(mLastUpdateTimeKey, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        if (status != PtrFrameLayout.PTR_STATUS_PREPARE) {
            return;
        }
        boolean over = indicator.isOverOffsetToRefresh();
        if (over && !mArrowUp && isUnderTouch) {
            setArrowUp(true);
            mTitle.setText(chinese() ? "释放立即刷新" : "Release to refresh");
        } else if (!over && mArrowUp) {
            setArrowUp(false);
            mTitle.setText(chinese() ? "下拉刷新" : "Pull down to refresh");
        }
    }

    private void showLastUpdate() {
        String text = lastUpdateText();
        if (!mShouldShowLastUpdate || text == null) {
            mLastUpdate.setVisibility(GONE);
        } else {
            mLastUpdate.setVisibility(VISIBLE);
            mLastUpdate.setText(text);
        }
    }

    private String lastUpdateText() {
        if (mLastUpdateTimeKey == null) {
            return null;
        }
        SharedPreferences sp = getContext().getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        long last = sp.getLong(mLastUpdateTimeKey, -1);
        if (last == -1) {
            return null;
        }
        long seconds = (System.currentTimeMillis() - last) / 1000;
        if (seconds < 0) {
            return null;
        }
        boolean zh = chinese();
        String ago;
        if (seconds < 60) {
            ago = zh ? seconds + "秒前" : seconds + " seconds ago";
        } else if (seconds < 3600) {
            ago = zh ? seconds / 60 + "分钟前" : seconds / 60 + " minutes ago";
        } else if (seconds < 86400) {
            ago = zh ? seconds / 3600 + "小时前" : seconds / 3600 + " hours ago";
        } else {
            ago = zh ? seconds / 86400 + "天前" : seconds / 86400 + " days ago";
        }
        return (zh ? "上次更新: " : "Last update: ") + ago;
    }

    /** A downward arrow drawn in grey. */
    private static final class ArrowView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ArrowView(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            mPath.reset();
            mPath.moveTo(w / 2, h * 0.15f);
            mPath.lineTo(w / 2, h * 0.85f);
            mPath.moveTo(w * 0.25f, h * 0.6f);
            mPath.lineTo(w / 2, h * 0.85f);
            mPath.lineTo(w * 0.75f, h * 0.6f);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
