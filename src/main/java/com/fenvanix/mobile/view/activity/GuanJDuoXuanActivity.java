/*
 * Multi-select picker for key options: it reads a semicolon-separated "content" string, the
 * "yilai" string and either a "guanjian" list of NewTaskBean.mDlist or a "listcreatandedit" list
 * of optionsModel from the launching Intent. It shows the non-empty list in stateList and
 * pre-marks the rows whose text appears in content. Row taps flip each row's selection flag in its
 * adapter. Saving reads the flags by index, gathers the marked items into checklist or checklista,
 * returns them as the serializable "guanjianname" extra with RESULT_OK and finishes. The guanjian
 * list saves through its footer row; listcreatandedit saves through baocun, which is made visible
 * only in that list's branch.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CeatAndEditAdapter;
import com.fenvanix.mobile.adapter.NewTaskAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.NewTaskBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GuanJDuoXuanActivity extends Activity {

    /**
     * Created only when the guanjian list has rows, so it stays null otherwise; the handlers test
     * list before touching it.
     */
    public NewTaskAdapter mAdapter;
    /**
     * Created only when listcreatandedit has rows; it is set on stateList after mAdapter, so it is
     * the adapter shown when both lists have rows.
     */
    CeatAndEditAdapter adapter;
    private LinearLayout footView;// 底部布局
    public ListView stateList;
    private List<NewTaskBean.mDlist> list = new ArrayList<>();
    /**
     * Filled with the rows whose flag is set at save time; when checklista has items it is the one
     * put in the result.
     */
    private List<NewTaskBean.mDlist> checklist = new ArrayList<>();
    private List<CreateAndEditBean.optionsModel> checklista = new ArrayList<>();
    List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<>();
    public TextView bar_title_text;
    private ImageView imgDismiss;
    private String yilai;// 判断依赖
    public TextView baocun;
    private String content;// 选中的内容

    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static GuanJDuoXuanActivity instances;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guanjianduoxuan);
        instances = this;
        content = getIntent().getStringExtra("content");
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        baocun = (TextView) findViewById(R.id.baocun);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        // The extra may be absent, which leaves list null; that is why later code tests list !=
        // null before using it.
        list = (List<NewTaskBean.mDlist>) getIntent().getSerializableExtra("guanjian");
        listcreatandedit = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("listcreatandedit");
        if (ListUtils.isEmpty(listcreatandedit)) {
            listcreatandedit = new ArrayList<>();
        }

        yilai = getIntent().getStringExtra("yilai");
        // Inflated without a parent and attached only for the guanjian list, where its row
        // position equals list.size() and a tap on it saves.
        footView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_foot, null);
        if (list != null && list.size() > 0) {
            mAdapter = new NewTaskAdapter(this, list, yilai);
            // 新增加底部脚， 一定要放在setAdapter前面
            stateList.addFooterView(footView);
            // 加载适配器
            stateList.setAdapter(mAdapter);
            setEqule();
            mAdapter.notifyDataSetChanged();
        }
        if (listcreatandedit.size()>0){
            adapter = new CeatAndEditAdapter(GuanJDuoXuanActivity.this, listcreatandedit, yilai);
            stateList.setAdapter(adapter);

            // 列表高度按前10项计算
            // The list is not laid out yet in onCreate, so rows are measured at the width of the
            // screen, which the full-width list takes.
            int maxLength = View.MeasureSpec.makeMeasureSpec(getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.AT_MOST);
            // Sums the measured heights of at most the first ten rows (indexes 0 to 9), so a
            // longer list scrolls inside a ten-row-tall ListView. Each row's height spec is 0,
            // which is MeasureSpec.UNSPECIFIED with size 0, so rows take their natural height.
            int height = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i <= 9) {
                    View temp = adapter.getView(i, null, stateList);
                    temp.measure(maxLength, 0);
                    height += temp.getMeasuredHeight();
                }

            }
            ViewGroup.LayoutParams params = stateList.getLayoutParams();
            // Dividers are counted across all rows of the list: for example 15 rows of 48 px with
            // a 1 px divider give 10 * 48 + 14 * 1 = 494 px.
            params.height = height + (stateList.getDividerHeight() * (stateList.getCount() - 1));
            stateList.setLayoutParams(params);
            stateList.requestLayout();
            baocun.setVisibility(View.VISIBLE);
            setEqulea();
            adapter.notifyDataSetChanged();

        }

        initListener();
    }

    public void initListener() {
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // When listcreatandedit has rows, only its flags are read and the guanjian list is
                // ignored; getIsSelector() is read by the same index as the list, one flag per
                // row.
                if (listcreatandedit.size() > 0) {
                    for (int i = 0; i < listcreatandedit.size(); i++) {
                        boolean check = adapter.getIsSelector().get(i);
                        if (true == check) {

                            checklista.add(listcreatandedit.get(i));
                        }
                    }

                } else {

                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            boolean check = mAdapter.getIsSelector().get(i);
                            if (true == check) {

                                checklist.add(list.get(i));
                            }
                        }
                    }
                }
                // If nothing is marked, the Intent carries no extra but the result is still
                // RESULT_OK.
                if (checklista.size()>0){
                    intent.putExtra("guanjianname", (Serializable) checklista);
                }else if (checklist.size()>0){
                    intent.putExtra("guanjianname", (Serializable) checklist);
                }

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The guanjian list is checked first whenever it has rows. A position below
                // list.size() is an option row, and list.size() itself is the footer added in
                // onCreate.
                if (list != null && list.size() > 0) {
                    if (position != list.size()) {
                        mAdapter.SetImageyesa();
                        setOneShow(position);
                    } else if (position == list.size()) {
                        // A footer tap saves like baocun, but it puts checklist into the Intent
                        // even when checklist is empty.
                        Intent intent = new Intent();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                boolean check = mAdapter.getIsSelector().get(i);
                                if (true == check) {
                                    checklist.add(list.get(i));
                                }
                            }
                        }
                        intent.putExtra("guanjianname", (Serializable) checklist);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                } else if (listcreatandedit != null && listcreatandedit.size() > 0) {
                    // Rows of listcreatandedit only toggle here; this list is saved through
                    // baocun.
                    if (position != listcreatandedit.size()) {
                        adapter.SetImageyesa();
                        setOneShowa(position);
                    }

                }

            }
        });
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 切换选中状态
     *
     * @param position
     */
    public void setOneShow(int position) {
        // Flips the flag, so a marked row becomes unmarked and an unmarked one becomes marked; the
        // refresh redraws the row's state.
        if (mAdapter.getIsSelector(position)) {
            mAdapter.setIsSelector(position, false);
        } else {
            mAdapter.setIsSelector(position, true);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setOneShowa(int position) {
        if (adapter.getIsSelector(position)) {
            adapter.setIsSelector(position, false);
        } else {
            adapter.setIsSelector(position, true);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 按content中分号分隔的值，标记label相等的项为选中
     */
    public void setEqule() {
        // Each piece of content split on ';' is compared with each item's label. A match marks the
        // row and hands the whole content string to the adapter. The -1 limit keeps trailing empty
        // pieces, so "A;B;" yields A, B and an empty string. For example, content "A;B" with
        // labels A, C, B marks rows 0 and 2.
        for (int i = 0; i < list.size(); i++) {
            String[] split = content.split(";", -1);
            for (int j = 0; j < split.length; j++) {

                String key = split[j];
                if (key.equals(list.get(i).label)) {//相等
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }

            }

        }
    }

    /**
     * 按content中分号分隔的值，标记deflangval（为空时用label）相等的项为选中
     */
    public void setEqulea() {
        // Matches the same way as setEqule, but each option is compared by deflangval and falls
        // back to label only when deflangval is null or empty. An option with deflangval "x" and
        // label "A" is matched by "x", not by "A".
        if (!ListUtils.isEmpty(listcreatandedit)) {
            for (int i = 0; i < listcreatandedit.size(); i++) {
                String[] split = content.split(";", -1);
                for (int j = 0; j < split.length; j++) {

                    String key = split[j];
                    if (TextUtils.isEmpty(listcreatandedit.get(i).deflangval)) {

                        if (key.equals(listcreatandedit.get(i).label)) {//相等
                            adapter.setIsSelector(i, true);
                            adapter.setStrContent(content);
                        }

                    } else {


                        if (key.equals(listcreatandedit.get(i).deflangval)) {//相等
                            adapter.setIsSelector(i, true);
                            adapter.setStrContent(content);
                        }
                    }

                }

            }
        }

    }

}
