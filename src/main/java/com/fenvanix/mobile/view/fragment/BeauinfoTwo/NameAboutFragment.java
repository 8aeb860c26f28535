/*
 * Shows two header rows for a record, each filled from a list in XiangGuanHeadEntity: nameinfo
 * feeds layoutName with slots 1-4, and relateinfo feeds layoutXg with slots 5-8. init calls
 * initView, which looks up the views, hides the extra slots and wires the row clicks, and then
 * initData, which reveals only the slots whose entries carry text. Clicking a row opens
 * BeauInfoActivity with that row's entry 0 id. The bound ScrollView is exposed to
 * HeaderScrollHelper as this page's scrolling view.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.beau.XiangGuanHeadEntity;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.base.BaseFragment;

public class NameAboutFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer  {

    /**
     * Header data for both rows. It is null when the fragment is built through the no-argument
     * constructor; then initData changes nothing and both click handlers return without starting
     * an activity.
     */
    XiangGuanHeadEntity xGHead;

    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    private LinearLayout layoutName, layoutXg;
    private TextView name1, name2, name3, name4, name5, name6, name7, name8, value1, value2, value3, value4, value5, value6, value7, value8;

    public NameAboutFragment(XiangGuanHeadEntity xGHead) {
        this.xGHead = xGHead;
    }

    public NameAboutFragment() {
    }

    /**
     * initView must run before initData, because initData writes into the layouts and TextViews
     * that initView looks up.
     */
    @Override
    public void init() {
        initView();
        initData();
        addListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_xiangguan_fragment;
    }

    @Override
    public View getScrollableView() {
        return scrollview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        layoutName = (LinearLayout) findViewById(R.id.xiangguan_head_layout1);
        layoutXg = (LinearLayout) findViewById(R.id.xiangguan_head_layout2);
        name1 = (TextView) findViewById(R.id.xiangguan_head_name1);
        name2 = (TextView) findViewById(R.id.xiangguan_head_name2);
        name3 = (TextView) findViewById(R.id.xiangguan_head_name3);
        name4 = (TextView) findViewById(R.id.xiangguan_head_name4);
        name5 = (TextView) findViewById(R.id.xiangguan_head_name5);
        name6 = (TextView) findViewById(R.id.xiangguan_head_name6);
        name7 = (TextView) findViewById(R.id.xiangguan_head_name7);
        name8 = (TextView) findViewById(R.id.xiangguan_head_name8);
        value1 = (TextView) findViewById(R.id.xiangguan_head_value1);
        value2 = (TextView) findViewById(R.id.xiangguan_head_value2);
        value3 = (TextView) findViewById(R.id.xiangguan_head_value3);
        value4 = (TextView) findViewById(R.id.xiangguan_head_value4);
        value5 = (TextView) findViewById(R.id.xiangguan_head_value5);
        value6 = (TextView) findViewById(R.id.xiangguan_head_value6);
        value7 = (TextView) findViewById(R.id.xiangguan_head_value7);
        value8 = (TextView) findViewById(R.id.xiangguan_head_value8);
        // Slots 2-4 and 6-8 start hidden, so initData only has to reveal the ones whose entry has
        // a non-empty key. Slots 1 and 5 follow the visibility of their row layout instead.
        name2.setVisibility(View.GONE);
        name3.setVisibility(View.GONE);
        name4.setVisibility(View.GONE);
        name6.setVisibility(View.GONE);
        name7.setVisibility(View.GONE);
        name8.setVisibility(View.GONE);
        value2.setVisibility(View.GONE);
        value3.setVisibility(View.GONE);
        value4.setVisibility(View.GONE);
        value6.setVisibility(View.GONE);
        value7.setVisibility(View.GONE);
        value8.setVisibility(View.GONE);
        // Sends entry 0's whoname_id as the "web" extra to BeauInfoActivity.
        layoutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                if (xGHead == null) {
                    return;
                }
                intent.putExtra("web", xGHead.nameinfo.get(0).whoname_id);
                startActivity(intent);
            }
        });
        // Same as the name row, but sends entry 0's relateinfo_id from relateinfo.
        layoutXg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                if (xGHead == null) {
                    return;
                }
                intent.putExtra("web", xGHead.relateinfo.get(0).relateinfo_id);
                startActivity(intent);
            }
        });
    }

    /**
     * Entry 0 of each list uses its own key and value fields (whoname_ or relateinfo_). Entries 1,
     * 2 and 3 read key0/value0, key1/value1 and key2/value2 respectively, so each extra slot reads
     * a differently named pair.
     */
    private void initData() {
        if (xGHead != null) {
            // An absent or empty list hides the whole row, and none of the extra slots below it
            // are checked.
            if (xGHead.nameinfo == null || xGHead.nameinfo.size() == 0) {
                layoutName.setVisibility(View.GONE);
            } else {
                // If entry 0 has an empty value, the row is hidden, but the extra slots below are
                // still checked on their own.
                if (TextUtils.isEmpty(xGHead.nameinfo.get(0).whoname_value)) {
                    layoutName.setVisibility(View.GONE);
                } else {
                    layoutName.setVisibility(View.VISIBLE);
                    name1.setText(xGHead.nameinfo.get(0).whoname_key);
                    value1.setText(xGHead.nameinfo.get(0).whoname_value);
                }
                // An extra slot is revealed only when the list is long enough and its key is
                // non-empty; its value is shown even if empty. Example: with three entries, where
                // entry 1 has key0 "A" and entry 2 has an empty key1, name2/value2 appear with "A"
                // and name3 and name4 stay hidden.
                if (xGHead.nameinfo.size() > 1 && !TextUtils.isEmpty(xGHead.nameinfo.get(1).key0)) {
                    name2.setVisibility(View.VISIBLE);
                    name2.setText(xGHead.nameinfo.get(1).key0);
                    value2.setVisibility(View.VISIBLE);
                    value2.setText(xGHead.nameinfo.get(1).value0);
                }
                if (xGHead.nameinfo.size() > 2 && !TextUtils.isEmpty(xGHead.nameinfo.get(2).key1)) {
                    name3.setVisibility(View.VISIBLE);
                    name3.setText(xGHead.nameinfo.get(2).key1);
                    value3.setVisibility(View.VISIBLE);
                    value3.setText(xGHead.nameinfo.get(2).value1);
                }
                if (xGHead.nameinfo.size() > 3 && !TextUtils.isEmpty(xGHead.nameinfo.get(3).key2)) {
                    name4.setVisibility(View.VISIBLE);
                    name4.setText(xGHead.nameinfo.get(3).key2);
                    value4.setVisibility(View.VISIBLE);
                    value4.setText(xGHead.nameinfo.get(3).value2);
                }
            }
            // The same rules as the nameinfo group, applied to relateinfo and slots 5-8.
            if (xGHead.relateinfo == null || xGHead.relateinfo.size() == 0) {
                layoutXg.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(xGHead.relateinfo.get(0).relateinfo_value)) {
                    layoutXg.setVisibility(View.GONE);
                } else {
                    layoutXg.setVisibility(View.VISIBLE);
                    name5.setText(xGHead.relateinfo.get(0).relateinfo_key);
                    value5.setText(xGHead.relateinfo.get(0).relateinfo_value);
                }
                if (xGHead.relateinfo.size() > 1 && !TextUtils.isEmpty(xGHead.relateinfo.get(1).key0)) {
                    name6.setVisibility(View.VISIBLE);
                    name6.setText(xGHead.relateinfo.get(1).key0);
                    value6.setVisibility(View.VISIBLE);
                    value6.setText(xGHead.relateinfo.get(1).value0);
                }
                if (xGHead.relateinfo.size() > 2 && !TextUtils.isEmpty(xGHead.relateinfo.get(2).key1)) {
                    name7.setVisibility(View.VISIBLE);
                    name7.setText(xGHead.relateinfo.get(2).key1);
                    value7.setVisibility(View.VISIBLE);
                    value7.setText(xGHead.relateinfo.get(2).value1);
                }
                if (xGHead.relateinfo.size() > 3 && !TextUtils.isEmpty(xGHead.relateinfo.get(3).key2)) {
                    name8.setVisibility(View.VISIBLE);
                    name8.setText(xGHead.relateinfo.get(3).key2);
                    value8.setVisibility(View.VISIBLE);
                    value8.setText(xGHead.relateinfo.get(3).value2);
                }
            }
        }
    }

    /**
     * Builds a custom toast view. "quanxian" picks the permission message and "nullnet" the
     * network message; any other message keeps the title text from the layout.
     */
    private void toast_crying(String message) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        TextView titless = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
        if ("quanxian".equals(message)) {
            titless.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(message)) {
            titless.setText(R.string.wangluoyc);
        }
        new ToastUtil(mContext,inflate, Toast.LENGTH_SHORT).Indefinite(mContext,"",3000).show();
    }

    private void addListener() {
    }

    public void loadData(XiangGuanHeadEntity xGHead) {

    }
}
