/*
 * Lets the user pick which filter options appear in a "top" list by moving entries between two
 * lists, with the top list holding at most 10 entries. init takes both lists from the intent
 * extras "top" and "all" and drops from the second list every entry whose id is already in the
 * first, so the two lists share no ids. Each tap moves one entry across, refreshes both adapters
 * and rewrites the two "count/total" labels. Rows in the top list can also be reordered by
 * long-press drag. Confirming returns the top list to the caller under "top"; cancelling returns
 * nothing.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.AddRemoveFilterAdapter;
import com.fenvanix.mobile.adapter.AddRemoveFilterBottomAdapter;
import com.fenvanix.mobile.bean.ProductFilterBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.util.Util;
import com.fenvanix.mobile.util.VibratorUtil;
import com.fenvanix.mobile.util.sectionrecycleviewmove.MyItemTouchCallback;
import com.fenvanix.mobile.util.sectionrecycleviewmove.OnRecyclerItemClickListener;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddRemoveFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, AddRemoveFilterAdapter.MyClickListener, AddRemoveFilterBottomAdapter.MyClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.tvNumTop)
    TextView tvNumTop;
    @BindView(R.id.rvTop)
    RecyclerView rvTop;
    @BindView(R.id.tvNumBottom)
    TextView tvNumBottom;
    @BindView(R.id.rvBottom)
    RecyclerView rvBottom;

    private AddRemoveFilterAdapter adapterTop;
    private AddRemoveFilterBottomAdapter adapterBottom;
    /**
     * Both lists are handed to the adapters and then changed in place by the click handlers. The
     * empty lists set here are replaced in init by the intent extras.
     */
    public List<ProductFilterBean.OptionListBean> listTop = new ArrayList<>();
    public List<ProductFilterBean.OptionListBean> listBottom = new ArrayList<>();
    private CallLogLoadingDialog dialogLoading;
    /**
     * Sum of both list sizes once duplicates are removed. Moving an entry never changes the sum,
     * so it stays fixed as the denominator of both counters.
     */
    private int total;
    /**
     * Ids of the top entries, each followed by ";". For example, ids 3 and 12 give "3;12;".
     */
    private String topId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remove_filter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar.setTitle(getString(R.string.add_remove_filter));
        headerbar.setRightText(mContext.getResources().getString(R.string.queding));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.cancel));
        headerbar.initAnimation();
        headerbar.setOnTitleBarClickListener(this);
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        listTop = (List<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("top");
        listBottom = (List<ProductFilterBean.OptionListBean>) getIntent().getSerializableExtra("all");
        for (int i = 0; i < listTop.size(); i++)
            topId = topId + listTop.get(i).getId() + ";";
        // Walks backwards so that remove(i) only shifts entries already checked. Prefixing ";"
        // wraps every id in delimiters, so the match is on whole ids: ";3;12;" contains ";12;" but
        // not ";2;".
        for (int i = listBottom.size() - 1; i >= 0; i--) {
            if ((";" + topId).contains(";" + listBottom.get(i).getId() + ";"))
                listBottom.remove(i);
        }
        // Example: 4 top entries and 9 remaining bottom entries give total 13, shown as "4/13" and
        // "9/13".
        total = listTop.size() + listBottom.size();
        tvNumTop.setText(listTop.size() + "/" + total);
        tvNumBottom.setText(listBottom.size() + "/" + total);
        initTopRecyclerView();
    }

    private void initTopRecyclerView() {
        rvTop.setLayoutManager(new LinearLayoutManager(this));
        adapterTop = new AddRemoveFilterAdapter(mContext, this, this);
        rvTop.setAdapter(adapterTop);

        // Drag reordering of the top list goes through an ItemTouchHelper whose callback is built
        // around adapterTop.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapterTop, adapterTop));
        itemTouchHelper.attachToRecyclerView(rvTop);

        rvTop.addOnItemTouchListener(new OnRecyclerItemClickListener(rvTop) {
            @Override
            public void onLongClick(RecyclerView.ViewHolder vh) {
                // A drag is started only for layout positions below listTop.size(); long presses
                // on any other position do nothing.
                if (vh.getLayoutPosition() < listTop.size()) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(AddRemoveFilterActivity.this, 70);
                }
            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
            }
        });
        // Top data is set after the touch helper and long-press listener are attached. The bottom
        // list gets no drag support.
        adapterTop.setData(listTop);

        rvBottom.setLayoutManager(new LinearLayoutManager(this));
        adapterBottom = new AddRemoveFilterBottomAdapter(mContext, this, this);
        rvBottom.setAdapter(adapterBottom);
        adapterBottom.setData(listBottom);
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED and the chosen lists
     * are discarded.
     */
    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        Intent intent = new Intent();
        // Only listTop is sent back; listBottom is not returned.
        intent.putExtra("top", (Serializable) listTop);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void clickTop(View view) {
        // The tapped row's position is read from the view's tag and unboxed to int.
        int po = (int) view.getTag();
        switch (view.getId()) {
            case R.id.imgAdd:
                // The entry is appended to the bottom before it is removed from the top, because
                // remove(po) would otherwise leave nothing at that index to fetch.
                listBottom.add(listTop.get(po));
                listTop.remove(po);
                adapterTop.setData(listTop);
                adapterBottom.setData(listBottom);
                tvNumTop.setText(listTop.size() + "/" + total);
                tvNumBottom.setText(listBottom.size() + "/" + total);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickBootom(View view) {
        int po = (int) view.getTag();
        switch (view.getId()) {
            case R.id.imgAdd:
                // The top list is capped at 10 entries. When it is full, a toast is shown and
                // nothing moves.
                if (listTop.size() == 10)
                    Util.toast_center_img_text(this, getString(R.string.max_filter), R.drawable.icom_crying);
                else {
                    // The moved entry goes to the end of the top list and is then removed from the
                    // bottom list at the same position.
                    listTop.add(listBottom.get(po));
                    listBottom.remove(po);
                    adapterTop.setData(listTop);
                    adapterBottom.setData(listBottom);
                    tvNumTop.setText(listTop.size() + "/" + total);
                    tvNumBottom.setText(listBottom.size() + "/" + total);
                }
                break;
            default:
                break;
        }
    }
}
