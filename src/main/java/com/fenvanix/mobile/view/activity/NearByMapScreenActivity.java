/*
 * Shows a two-level filter picker. The left list holds the first-level entries passed in the
 * intent bundle, and picking one fills the right list with that entry's second-level items.
 * Tapping a right item returns both names to the caller with RESULT_OK and closes the screen. The
 * back text and the title bar's left button close it with no result. The static positions last
 * between openings, so the screen reopens on the last left choice.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NearByScreenAdapter;
import com.fenvanix.mobile.entity.NearByFilterEntity;
import com.fenvanix.mobile.entity.TwoOb;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：     附近显示筛选页面
 */

public class NearByMapScreenActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * Static, so it outlives each instance; it starts at 0, so the first opening shows left entry
     * 0 selected, and later openings restore the last tapped entry.
     */
    public static int nearbySelect1;        //左侧选择listview位置
    public static int nearbySelect2;        //右侧选择listview位置
    @BindView(R.id.near_by_screen_left_list)
    ListView nearByScreenLeftList;
    @BindView(R.id.near_by_screen_right_list)
    ListView nearByScreenRightList;
    @BindView(R.id.near_by_screen_back)
    TextView nearByScreenBack;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private NearByScreenAdapter adapter;//左侧listview适配器
    private NearByScreenAdapter adapterRight;   //右侧listview适配器

    private List<NearByFilterEntity> lists;
    private List<TwoOb> twoObList;
    private String oneName, twoName;

    /**
     * True until the user taps either list; each tap passes false to both adapters' setSelete.
     */
    public boolean isfrist; //是否第一次

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_by_screen;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        // The caller must put a bundle under bundata holding the entity list under data, or the
        // next lines throw.
        Bundle mBundle = intent.getBundleExtra("bundata");
        lists = (List<NearByFilterEntity>) mBundle.getSerializable("data");
        twoObList = new ArrayList<>();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.near_by_bottom_screen));
        adapter = new NearByScreenAdapter(this, 1);     //左侧listview
        adapterRight = new NearByScreenAdapter(this, 2);    //右侧listview

        nearByScreenLeftList.setAdapter(adapter);
        nearByScreenRightList.setAdapter(adapterRight);

        adapter.addData(lists);
        isfrist = true;
        adapter.setSelete(isfrist);
        adapterRight.setSelete(isfrist);
        // With the default 0 or a stored tap index this check passes, so lists must hold more than
        // nearbySelect1 entries.
        if (nearbySelect1 >= 0) {
            selectOne(nearbySelect1);
        }

        initLister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initLister() {
        //左侧item选择监听
        nearByScreenLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                selectOne(i);
            }
        });
        //右侧item选择监听，选定数据
        nearByScreenRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                // Closing here is the only path that sets a result; oneName comes from the last
                // selectOne call.
                nearbySelect2 = i;
                twoName = twoObList.get(i).twoname;
                Intent intent = new Intent();
                intent.putExtra("onename", oneName);
                intent.putExtra("twoname", twoName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //取消选择
        nearByScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    //点击item，填充右侧列表数据
    private void selectOne(int n) {
        // Swaps the right adapter's contents for entry n's sub-list and keeps twoObList pointing
        // at it, so a right-side tap at index i reads the same item the adapter shows.
        oneName = lists.get(n).onename;
        twoObList = lists.get(n).twolist;
        adapterRight.clear();
        adapterRight.addData(twoObList);
        adapter.setSelete(n);
        adapter.notifyDataSetChanged();
        nearbySelect1 = n;
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
