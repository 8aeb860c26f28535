/*
 * Lets the user switch four task filters on and off, and lists task types for creating and
 * filtering. Each filter is a boolean field mirrored to SharedPreferences under a key equal to the
 * field name, with a default of true. init reads the four flags, sets each switch icon to open or
 * close, builds the list and then wires the click listeners. Every switch click flips its field,
 * swaps the icon and writes the new value straight back, so the choice lasts across launches. The
 * dismiss button ends the screen with result code 111.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import checkauto.camera.com.util.SharedPreferencesHelper;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewTaskAdapter;
import com.fenvanix.mobile.adapter.TaskTypeAdapter;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskTypeActivity extends BaseActivity {

    public static TaskTypeActivity instances;

    /**
     * Filter flags, read from and written to SharedPreferences under these same names.
     */
    public boolean isweichuliSelect = true;
    public boolean isjijiangSelect = true;
    public boolean isyuqiSelect = true;
    public boolean istaskSelect = true;
    public boolean isOnly=false;
    @BindView(R.id.imgDismiss)
    ImageView imgDismiss;
    @BindView(R.id.jijiang_select)
    ImageView jijiangSelect;
    @BindView(R.id.weichuli_select)
    ImageView weichuliSelect;
    @BindView(R.id.yuqi_slect)
    ImageView yuqiSlect;
    @BindView(R.id.task_select)
    ImageView taskSelect;
    @BindView(R.id.stateList)
    ListView stateList;
    List<TaskTypeBean> list;
    TaskTypeAdapter adapter;
    /**
     * Set in init and cleared in onDestroy only if it still refers to this instance.
     */
    public static TaskTypeActivity instance;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        instance = this;
        isweichuliSelect = SharedPreferencesHelper.getBoolean(this, "isweichuliSelect", true);
        isjijiangSelect = SharedPreferencesHelper.getBoolean(this, "isjijiangSelect", true);
        isyuqiSelect = SharedPreferencesHelper.getBoolean(this, "isyuqiSelect", true);
        istaskSelect = SharedPreferencesHelper.getBoolean(this, "istaskSelect", true);
        // Each icon follows its stored flag: open for true, close for false.
        weichuliSelect.setImageDrawable(getDrawable(isweichuliSelect ? R.drawable.open : R.drawable.close));
        jijiangSelect.setImageDrawable(getDrawable(isjijiangSelect ? R.drawable.open : R.drawable.close));
        yuqiSlect.setImageDrawable(getDrawable(isyuqiSelect ? R.drawable.open : R.drawable.close));
        taskSelect.setImageDrawable(getDrawable(istaskSelect ? R.drawable.open : R.drawable.close));
        initdata();
        initListener();
    }

    /**
     * Builds six rows in a fixed order. The first two are creation rows (new event, new task) with
     * isCreat true. The last four are filter rows for isjijiangSelect, isweichuliSelect,
     * isyuqiSelect and istaskSelect, each carrying its flag and its preference key.
     */
    private void initdata() {
        list = new ArrayList<>();
        TaskTypeBean event = new TaskTypeBean();
        event.isSelect = isjijiangSelect;
        event.isCreat = true;
        // The last assignment wins, so this row ends up with isSelect false whatever
        // isjijiangSelect holds.
        event.isSelect = false;
        event.name =getString(R.string.newevent);
        event.key="newevent";
        TaskTypeBean task = new TaskTypeBean();
        task.isCreat = true;
        task.isSelect = false;
        // The task label is the xinjian string followed by the application's taskNameForPc.
        task.name = getString(R.string.xinjian)+ CApplication.taskNameForPc;
        task.key="newtask";
        TaskTypeBean jijiang = new TaskTypeBean();
        jijiang.isSelect = isjijiangSelect;
        jijiang.isCreat = false;
        jijiang.name = getString(R.string.jijiangtask);
        jijiang.key="isjijiangSelect";
        TaskTypeBean wei = new TaskTypeBean();
        wei.isSelect = isweichuliSelect;
        wei.isCreat = false;
        wei.name = getString(R.string.weichuli_task);
        wei.key="isweichuliSelect";
        TaskTypeBean yuqi = new TaskTypeBean();
        yuqi.isSelect = isyuqiSelect;
        yuqi.isCreat = false;
        yuqi.name = getString(R.string.yuqi_tasks);
        yuqi.key="isyuqiSelect";
        TaskTypeBean select = new TaskTypeBean();
        select.isSelect = istaskSelect;
        select.isCreat = false;
        select.name = getString(R.string.newshijian);
        select.key="istaskSelect";
        // Filter rows copy the flag values once; later switch clicks change the fields and
        // preferences but not these beans.
        list.add(event);
        list.add(task);
        list.add(jijiang);
        list.add(wei);
        list.add(yuqi);
        list.add(select);
        adapter = new TaskTypeAdapter(this, list);
        stateList.setAdapter(adapter);
    }

    public void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns result code 111 with an empty intent.
                Intent intent = new Intent();
                setResult(111, intent);
                finish();
            }
        });
        //即将截止
        jijiangSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isjijiangSelect) {
                    jijiangSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    jijiangSelect.setImageDrawable(getDrawable(R.drawable.open));
                }
                isjijiangSelect = !isjijiangSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isjijiangSelect", isjijiangSelect);
                // After isjijiangSelect is switched off, one other icon may change. With
                // isyuqiSelect and isweichuliSelect both false, the task switch shows off_btn.
                // Otherwise, with isyuqiSelect and istaskSelect both false, the weichuli switch
                // shows it. Only icons change; no other flag or preference is touched. Example:
                // yuqi false, weichuli true, task false hits the second case.
                if (!isjijiangSelect) {
                    if (!isyuqiSelect && !isweichuliSelect) {
                        taskSelect.setImageDrawable(getDrawable(R.drawable.off_btn));
                    } else if (!isyuqiSelect && !istaskSelect) {
                        weichuliSelect.setImageDrawable(getDrawable(R.drawable.off_btn));

                    }
                }

            }

        });
        // Like the next two switches: flip the flag, show the matching icon and persist it, with
        // no effect on other switches.
        weichuliSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isweichuliSelect) {
                    weichuliSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    weichuliSelect.setImageDrawable(getDrawable(R.drawable.open));
                }
                isweichuliSelect = !isweichuliSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isweichuliSelect", isweichuliSelect);
            }
        });
        yuqiSlect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isyuqiSelect) {
                    yuqiSlect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    yuqiSlect.setImageDrawable(getDrawable(R.drawable.open));
                }
                isyuqiSelect = !isyuqiSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "isyuqiSelect", isyuqiSelect);
            }
        });
        taskSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (istaskSelect) {
                    taskSelect.setImageDrawable(getDrawable(R.drawable.close));
                } else {
                    taskSelect.setImageDrawable(getDrawable(R.drawable.open));
                }
                istaskSelect = !istaskSelect;
                SharedPreferencesHelper.putBoolean(TaskTypeActivity.this, "istaskSelect", istaskSelect);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.task_type;
    }

    /**
     * Row model for the list: key is a preference name for filter rows or a fixed tag for creation
     * rows, name is the label, and isCreat marks creation rows.
     */
    public class TaskTypeBean {
        public String key;
        public String name;
        public boolean isSelect;
        public boolean isCreat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views of this activity after the base onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public NewTaskAdapter mAdapter;
}
