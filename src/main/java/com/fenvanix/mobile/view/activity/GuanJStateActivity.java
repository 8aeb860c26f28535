/*
 * Single-choice picker: it receives a "content" value, the "yilai" and "leixing" mode strings and
 * a "guanjian" list and/or a "listcreatandedit" list through the Intent. It shows whichever list
 * is non-empty, and the second one when both are, then marks the rows whose compared field equals
 * content. With no options at all it shows one placeholder option with id "NODATA" in a list fixed
 * at 60 dp. A row tap clears every flag, marks that row, fills name, value and sometimes id extras
 * chosen by the modes, and finishes. onDestroy drops the static instance handle and empties the
 * options list.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CeatAndEditAdapter;
import com.fenvanix.mobile.adapter.NewTaskAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.NewTaskBean;
import com.fenvanix.mobile.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-select picker. Tapping an option row returns that row's values and closes the screen;
 * the no-data row only closes it.
 */
public class GuanJStateActivity extends Activity {

    /**
     * Stays null unless guanjian had rows; the click handler uses it only while it is the adapter
     * on the list.
     */
    public NewTaskAdapter mAdapter;
    CeatAndEditAdapter adapter;
    public ListView stateList;
    private List<NewTaskBean.mDlist> list = new ArrayList<>();
    public TextView bar_title_text;
    private ImageView imgDismiss;
    /**
     * The value "yilai" here takes priority over leixing; after it, leixing "zhuti" decides which
     * fields are compared and returned.
     */
    private String yilai;//标识依赖
    private String leixing;//标识类型
    private String content;//选中的内容

    /**
     * Handle to the most recent instance; it is set in onCreate and cleared in onDestroy only if
     * it still points to this one.
     */
    public static GuanJStateActivity instances;
    List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);
        instances = this;
        content = getIntent().getStringExtra("content");
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        list = (List<NewTaskBean.mDlist>) getIntent().getSerializableExtra("guanjian");
        yilai = getIntent().getStringExtra("yilai");
        leixing = getIntent().getStringExtra("leixing");
        listcreatandedit = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("listcreatandedit");
        if (list != null && list.size() > 0) {
            mAdapter = new NewTaskAdapter(this, list, yilai, leixing);
            stateList.setAdapter(mAdapter);
            // Matching calls equals on content, so pre-marking is skipped when the extra is
            // missing.
            if (null != content) {
                setEqule();
            }

            mAdapter.notifyDataSetChanged();
        }


        if (listcreatandedit != null && listcreatandedit.size() > 0) {
            adapter = new CeatAndEditAdapter(GuanJStateActivity.this, listcreatandedit, yilai, leixing);
            stateList.setAdapter(adapter);
            if (null != content) {
                setEqulecreate();
            }

            adapter.notifyDataSetChanged();
        }
        // 两个列表都为空时显示无数据项
        if ((list == null || list.size() == 0) && (listcreatandedit == null || listcreatandedit.size() == 0)) {
            // The field is replaced with the placeholder list, so the click handler sees the
            // NODATA id and sets no result.
            listcreatandedit = new ArrayList<>();
            CreateAndEditBean.optionsModel op = new CreateAndEditBean.optionsModel();
            op.id = "NODATA";
            listcreatandedit.add(op);
            adapter = new CeatAndEditAdapter(GuanJStateActivity.this, listcreatandedit, yilai, leixing);
            stateList.setAdapter(adapter);

            ViewGroup.LayoutParams par = stateList.getLayoutParams();  //得到控件的LayoutParams
            // The list height is fixed at 60 dp for the single placeholder row.
            par.height = (int) SystemUtils.dpToPx(60, GuanJStateActivity.this);
            stateList.setLayoutParams(par);
            adapter.notifyDataSetChanged();

        }


        initListener();
    }

    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the list whose adapter is shown. When both lists are
                // non-empty, only the second list is shown and handled. The "NODATA"
                // placeholder sets no result.
                if (list != null && list.size() > 0 && parent.getAdapter() == mAdapter) {
                    // Clearing every flag before marking the tapped row keeps exactly one row
                    // selected.
                    setHintShowRight();
                    setOneShow(position);
                    Intent intent = new Intent();
                    // In yilai mode the name returned is deflangval; otherwise it is label. value
                    // is returned in both cases.
                    if ("yilai".equals(yilai)) {
                        intent.putExtra("guanjianname", list.get(position).deflangval);// 给关键字回填
                        intent.putExtra("guanjianvalue", list.get(position).value);// 给关键字value 回传后台
                    } else {
                        intent.putExtra("guanjianname", list.get(position).label);// 给关键字回填
                        intent.putExtra("guanjianvalue", list.get(position).value);// 给关键字value 回传后台
                    }
                    setResult(RESULT_OK, intent);

                }
                if (listcreatandedit != null && listcreatandedit.size() > 0
                        && !"NODATA".equals(listcreatandedit.get(position).id)) {
                    setHintShowRighta();
                    setOneShowa(position);
                    Intent intent = new Intent();
                    // yilai mode returns val as the name and returns value, or deflangval when
                    // value is null or empty. zhuti mode returns only codevalue as the name. Every
                    // other case returns label, value and id.
                    if ("yilai".equals(yilai)) {
                        intent.putExtra("guanjianname", listcreatandedit.get(position).val);// 给关键字回填
                        if (TextUtils.isEmpty(listcreatandedit.get(position).value)) {
                            intent.putExtra("guanjianvalue", listcreatandedit.get(position).deflangval);// 给关键字value 回传后台
                        } else {
                            intent.putExtra("guanjianvalue", listcreatandedit.get(position).value);// 给关键字value 回传后台
                        }

                    } else if ("zhuti".equals(leixing)) {
                        intent.putExtra("guanjianname", listcreatandedit.get(position).codevalue);// 给关键字回填
                    } else {
                        intent.putExtra("guanjianname", listcreatandedit.get(position).label);// 给关键字回填
                        intent.putExtra("guanjianvalue", listcreatandedit.get(position).value);// 给关键字value 回传后台
                        intent.putExtra("guanjianid", listcreatandedit.get(position).id);// 给关键字id 回传后台
                    }
                    setResult(RESULT_OK, intent);
                }
                // Finishes on every tap. When no branch called setResult, as for the placeholder
                // row, the caller gets RESULT_CANCELED with no data.
                finish();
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
     * 设置未选中
     */
    public void setHintShowRight() {
        // Marks every row of the guanjian list as unselected before a new row is chosen.
        for (int i = 0; i < list.size(); i++) {
            mAdapter.setIsSelector(i, false);
        }
    }

    public void setHintShowRighta() {
        for (int i = 0; i < listcreatandedit.size(); i++) {
            adapter.setIsSelector(i, false);
        }
    }

    /***
     * 设置选中
     */
    public void setOneShow(int position) {
        // Only sets the flag; the screen finishes right after the tap, so no refresh is triggered
        // here.
        mAdapter.setIsSelector(position, true);
    }

    public void setOneShowa(int position) {

        adapter.setIsSelector(position, true);
    }

    /**
     * 主动给关键字赋值
     */
    public void setEqule() {
        // content is compared whole, not split. In yilai mode it is compared with deflangval,
        // which is what a tap returns as the name; otherwise it is compared with label. Every
        // equal row is marked.
        for (int i = 0; i < list.size(); i++) {
            if ("yilai".equals(yilai)) {
                String key = content;
                if (key.equals(list.get(i).deflangval)) {//相等
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }
            } else {
                String key = content;
                if (key.equals(list.get(i).label)) {//相等
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }
            }


        }
    }

    public void setEqulecreate(){

        for (int i = 0; i < listcreatandedit.size(); i++) {
            // The compared field follows the same yilai and then leixing order as onItemClick:
            // val, then codevalue, then label.
            if ("yilai".equals(yilai)) {
                String key = content;
                if (key.equals(listcreatandedit.get(i).val)) {//相等
                    adapter.setIsSelector(i, true);
                    adapter.setStrContent(content);
                }
            }else if ("zhuti".equals(leixing)){
                String key = content;
                if (key.equals(listcreatandedit.get(i).codevalue)) {//相等
                    adapter.setIsSelector(i, true);
                    adapter.setStrContent(content);
                }
            }
            else {
                String key = content;
                if (key.equals(listcreatandedit.get(i).label)) {//相等
                    adapter.setIsSelector(i, true);
                    adapter.setStrContent(content);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps the handle of a newer instance when an older one is destroyed after the
        // newer one was created.
        if (instances == this) {
            instances = null;
        }
        // Empties the options list held by this activity, including the NODATA placeholder.
        if (!ListUtils.isEmpty(listcreatandedit)) {
            listcreatandedit.clear();
        }
    }
}
