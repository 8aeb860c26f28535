package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.widget.PagerSlidingNewTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab row of the record detail screen. The tabs come from the given title list, each showing its
 * count ("Title (3)") when it has one. After the page tabs comes an extra icon tab; tapping it
 * reports a position past the adapter's pages to the page listener, so the screen can load more
 * related lists. hideIconTab hides that tab, removeIconTabHided shows it again.
 */
public class PagerSlidingNewTabStripForAllData extends PagerSlidingNewTabStrip {

    private List<BeanXuanTingData> titles = new ArrayList<>();
    private OtherIconTabProvider iconTabProvider;
    private boolean iconTabHidden;
    private ViewPager.OnPageChangeListener outerListener;

    public PagerSlidingNewTabStripForAllData(Context context) {
        super(context);
    }

    public PagerSlidingNewTabStripForAllData(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager pager, List<BeanXuanTingData> titles) {
        this.titles = titles;
        setViewPager(pager);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.outerListener = listener;
        super.setOnPageChangeListener(listener);
    }

    public void setIconTabProviderListener(OtherIconTabProvider provider) {
        this.iconTabProvider = provider;
    }

    @Override
    protected int getTabCount() {
        return Math.min(titles.size(), super.getTabCount());
    }

    @Override
    protected CharSequence getTabText(int position) {
        BeanXuanTingData data = titles.get(position);
        String title = data.title == null ? "" : data.title;
        return TextUtils.isEmpty(data.num) ? title : title + " (" + data.num + ")";
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (pager == null) {
            return;
        }
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.icon_add);
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        final int iconPosition = getTabCount();
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconTabProvider != null) {
                    iconTabProvider.getMorePageIconData();
                }
                if (outerListener != null) {
                    outerListener.onPageSelected(iconPosition);
                }
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        tabsContainer.addView(icon, params);
        icon.setVisibility(iconTabHidden ? GONE : VISIBLE);
    }

    /** Selects the page (and its tab). */
    public void setselectedPosition(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        currentPosition = position;
        updateTabStyles();
    }

    public void hideIconTab() {
        iconTabHidden = true;
        setIconTabVisibility(GONE);
    }

    public void removeIconTabHided() {
        iconTabHidden = false;
        setIconTabVisibility(VISIBLE);
    }

    private void setIconTabVisibility(int visibility) {
        int count = tabsContainer.getChildCount();
        if (count > 0 && tabsContainer.getChildAt(count - 1) instanceof ImageView) {
            tabsContainer.getChildAt(count - 1).setVisibility(visibility);
        }
    }

    public interface OtherIconTabProvider {
        List<BeanXuanTingData> getMorePageIconData();
    }
}
