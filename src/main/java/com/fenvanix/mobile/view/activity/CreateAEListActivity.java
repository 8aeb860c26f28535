/*
 * Option picker opened for a result with an option list ("OPTION"), the current choice ("HAVECHO")
 * and a mode flag ("DUOXUAN"). Before showing the list, it marks the option that matches the
 * current choice. In single mode a tap returns that option's label as "onepice" and closes. In
 * multi mode each tap toggles one option's isclick flag, and the dismiss button returns the
 * checked labels joined by commas. Selection state lives only in the isclick strings of the option
 * list.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SelectCAEListAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CreateAEListActivity extends BaseActivity {


    private List<CreateAndEditBean.optionsModel> mlist = new ArrayList<CreateAndEditBean.optionsModel>();
    private SelectCAEListAdapter mAdapter;
    public TextView bar_title_text;
    public ListView stateList;
    private ImageView imgDismiss;
    /**
     * havechose
     * 已经选择的
     */
    private String havechose;
    /**
     * 是否需要多选
     */
    private String duoxuan;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss= (ImageView) findViewById(R.id.imgDismiss);
        // mlist is replaced by the Intent extra and may be null; the adapter is created only for a
        // non-empty list.
        mlist = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("OPTION");
        havechose = getIntent().getStringExtra("HAVECHO");
        duoxuan = getIntent().getStringExtra("DUOXUAN");

        if (mlist != null && mlist.size() > 0) {
            if (!StringUtils.isEmpty(havechose)) {
                clickState();
            }

            if ("duoxuan".equals(duoxuan)) {
                mAdapter = new SelectCAEListAdapter(mContext, mlist);
            } else {
                mAdapter = new SelectCAEListAdapter(mContext, mlist);
            }

            stateList.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }

        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multi mode the screen stays open and the list is redrawn after each toggle;
                // the result is sent from the dismiss button.
                if ("DUOXUAN".equals(duoxuan)) {
                    clickStateMore(position);
                    mAdapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("onepice", mlist.get(position).label);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        initListener();

    }
    private void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Only multi mode sets a result here; otherwise the screen closes with no
                    // result set, which the caller receives as cancelled.
                    if ("DUOXUAN".equals(duoxuan)) {
                        Intent intent = new Intent();
                        intent.putExtra("onepice", getClick());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                finish();
            }
        });
    }

    private void clickStateMore(int position) {
        for (int i = 0; i < mlist.size(); i++) {
            if (position == i) {
                // Any value other than "true", null included, becomes "true"; only the tapped
                // index changes.
                if ("true".equals(mlist.get(i).isclick)) {
                    mlist.get(i).isclick = "false";
                } else {
                    mlist.get(i).isclick = "true";
                }
            }
        }
    }

    //显示已经是选择的状态
    private void clickState() {
        for (int i = 0; i < mlist.size(); i++) {
            // label is compared first, and val only when label is null; an option with both null
            // keeps its flag. The match is on the whole string, so HAVECHO "B" over labels A, B, C
            // marks only B.
            if (mlist.get(i).label != null) {
                if (mlist.get(i).label.equals(havechose)) {
                    mlist.get(i).isclick = "true";
                } else {
                    mlist.get(i).isclick = "false";
                }
            } else if (mlist.get(i).val != null) {
                if (mlist.get(i).val.equals(havechose)) {
                    mlist.get(i).isclick = "true";
                } else {
                    mlist.get(i).isclick = "false";
                }
            }
        }
    }

    //勾选上的选项
    private String getClick() {
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < mlist.size(); i++) {
            if ("true".equals(mlist.get(i).isclick)) {
                // Checked labels are joined in list order, so A and C checked gives "A,C"; with
                // none checked the result is an empty string.
                if (labels.length() == 0) {
                    labels.append(mlist.get(i).label);
                }  else {
                    labels.append("," + mlist.get(i).label);
                }
            }
        }
        return labels.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_aelist;
    }
}
