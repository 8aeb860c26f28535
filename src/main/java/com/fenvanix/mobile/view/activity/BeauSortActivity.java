/*
 * Shows a list of sort options passed in by the caller, lets the user pick one and flip its
 * direction, and returns the choice as an activity result. init sizes the window to begin topSize
 * pixels below the top of the screen, reads the options and the current field and direction from
 * the intent, and fills SortAdapter. onItemClick updates sortSelectName, isAsc and sortName, which
 * the adapter reads when redrawing rows. The confirm paths put these three values into the result
 * with RESULT_OK, while the cancel paths set RESULT_CANCELED or simply finish.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.cloudframe.adapter.CommonSortAdapter;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.BeauListFilterEntity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.List;

/**
 * 排序页面.
 */
public class BeauSortActivity extends BaseActivity implements AdapterView.OnItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.listview)
    ListView mSortListView;
    @BindView(R.id.header_left)
    TextView header_left;
    @BindView(R.id.header_right)
    TextView header_right;
    /**
     * Both header_right2 and header_right confirm the choice, through the listeners set in
     * addlistener.
     */
    @BindView(R.id.button_sort_yy)
    Button header_right2;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private SortAdapter sortAdapter;

    /**
     * SortAdapter.convert also reads this list's size to decide which row is last.
     */
    private List<BeauListFilterEntity.SearchSort> mFilterData;            //排序方式列表数据
    /**
     * Compared with each item's name to find the selected row.
     */
    private String sortSelectName;                //选择的排序名称(当前选择的排序相应的id)
    private boolean isAsc;                        //是否为升序，默认为升序
    /**
     * Assigned only in onItemClick, so it stays null in the result if the user confirms without
     * tapping a row.
     */
    private String sortName;                //选择的排序名称(当前选择的排序相应的中文)

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The caller gives the pixel offset where the window should begin. A missing extra gives
        // 0, which starts the window at the top.
        int topSize = getIntent().getIntExtra("sort.top", 0);
        //1.设置activity的显示
        Window w = getWindow();
        float densityDpi = getResources().getDisplayMetrics().density;
        int t = (int) (densityDpi + 0.5f);
        Log.i(TAG, "init: " + t * getStatusBarHeight());
        Rect r1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r1);
        WindowManager.LayoutParams lp = w.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        int Screenwidth_r = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a display height of 1920, topSize of 300 and status bar of 72 give 1920 - 300 +
        // 72 = 1692 pixels.
        lp.height = Screenwidth_r - topSize + getStatusBarHeight();
        lp.y = topSize;
        // With gravity TOP, lp.y is measured from the top edge, so the window starts topSize
        // pixels down.
        lp.gravity = Gravity.TOP;
        w.setAttributes(lp);

        //2.初始化数据
        //排序方式列表数据
        mFilterData = (List<BeauListFilterEntity.SearchSort>) getIntent().getSerializableExtra("sort.filter");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.yingyong));

        // Falls back to ascending when the caller sends no direction.
        isAsc = getIntent().getBooleanExtra("sort.asc", true);
        sortSelectName = getIntent().getStringExtra("sort.name");//排序字段
        String sortTitle = getIntent().getStringExtra("sort.title");
        sortAdapter = new SortAdapter(mContext);
        sortAdapter.changeData(mFilterData);
        mSortListView.setAdapter(sortAdapter);
        mSortListView.setOnItemClickListener(this);
        // Wires the three header views after the adapter and item listener are in place.
        addlistener();
    }


    //获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier gives 0 when
        // it is not found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public void addlistener() {
        // Same result as onClickRight and clickFn: field, direction and label with RESULT_OK.
        header_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent data = new Intent();

                data.putExtra("sort.name", sortSelectName);
                data.putExtra("sort.asc", isAsc);
                data.putExtra("sort.namezh", sortName);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        header_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent data = new Intent();

                data.putExtra("sort.name", sortSelectName);
                data.putExtra("sort.asc", isAsc);
                data.putExtra("sort.namezh", sortName);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancels explicitly, so the caller gets RESULT_CANCELED with no data.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

    }

    @OnClick(R.id.container1)
    public void clickFrame() {

        // Finishes without calling setResult, so the caller sees the default canceled result
        // unless a result was set earlier.
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_search_sort;
    }

    @Override
    public void onClickLeft(View view) {
        // Unlike header_left's listener, this finishes without setting a result.
        finish();
    }

    @Override
    public void onClickRight(View view) {
        Intent data = new Intent();
        data.putExtra("sort.name", sortSelectName);//sortSelectName字段名称
        data.putExtra("sort.asc", isAsc);
        data.putExtra("sort.namezh", sortName);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 点击排序项时执行，再次点击当前选中项时切换升降序
     *
     * @param parent parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BeauListFilterEntity.SearchSort item = sortAdapter.getItem(position);
        // Example: with A selected and isAsc true, tapping A sets isAsc false. Tapping B next
        // keeps isAsc false and selects B, so the direction carries over to the new field.
        if (StringUtils.equals(item.name, sortSelectName)) {
            isAsc = !isAsc;
        }

        sortSelectName = item.name;
        // Redraws the rows so convert moves the arrow and direction text to the new selection.
        sortAdapter.notifyDataSetChanged();
        sortName = item.label;
    }


    /**
     * Same outcome as header_left's listener.
     */
    public void clickCancel(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Same result as onClickRight.
     */
    public void clickFn(View view) {
        Intent data = new Intent();
        data.putExtra("sort.name", sortSelectName);//sortSelectName字段名称
        data.putExtra("sort.asc", isAsc);
        data.putExtra("sort.namezh", sortName);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * 排序方式列表的适配器
     */

    private class SortAdapter extends CommonSortAdapter<BeauListFilterEntity.SearchSort> {

        public SortAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.beau_list_filter_childitem;
        }

        @Override
        public void convert(ViewHolder holder, final BeauListFilterEntity.SearchSort item, final int position) {
            // Text color is set on every call so a reused row view does not keep an earlier color.
            TextView text1 = (TextView) holder.getView(R.id.tv1);
            text1.setTextColor(Color.BLACK);
            text1.setText(item.label);//排序

            ImageView imageview = (ImageView) holder.getView(R.id.iv1);//正逆序  与  上升下降序

            RelativeLayout rl = (RelativeLayout) holder.getView(R.id.sort_button);

            TextView tv = (TextView) holder.getView(R.id.sort_method);
            TextView lastLint1 = (TextView) holder.getView(R.id.lastLint);
            // Hides the divider under the last row only. For example, with three options, position
            // 2 hides it and positions 0 and 1 show it.
            if (position == (mFilterData.size() - 1)) {
                lastLint1.setVisibility(View.GONE);
            } else {
                lastLint1.setVisibility(View.VISIBLE);
            }
            // Both branches set the image and the visibility of rl, so a recycled row never keeps
            // the selected look of another item.
            if (StringUtils.equals(sortSelectName, item.name)) {//当前选中的排序项
                rl.setVisibility(View.VISIBLE);
                // The arrow and label follow isAsc, which onItemClick flips when the selected row
                // is tapped again.
                if (isAsc) {
                    imageview.setImageResource(R.drawable.arrow_up2);
                    tv.setText(getResources().getString(R.string.ascending));
                } else {
                    imageview.setImageResource(R.drawable.arrow_down2);
                    tv.setText(getResources().getString(R.string.descending));
                }
            } else {
                imageview.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                rl.setVisibility(View.GONE);
            }


        }
    }
}
