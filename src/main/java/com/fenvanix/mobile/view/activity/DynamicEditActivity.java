/*
 * Builds a small action menu for one post and shows it in a list. init reads an "operation" bundle
 * from the launching intent and finds the views. addData then picks the rows: with a position it
 * offers favourite or unfavourite, optionally edit, and delete only for the post's author; without
 * a position it offers two sharing rows. Each row is a DynamicModel carrying the post id and a
 * fixed tag, handed to DynamicEditAdapter, and the dismiss icon closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvanix.cloudframe.model.DynamicModel;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.DynamicEditAdapter;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicEditActivity extends BaseActivity {

    public DynamicEditAdapter mAdapter;
    public ListView stateList;
    public DynamicModel dynamicModel1;
    public TextView bar_title_text;
    /**
     * Static handle set to the latest instance in init so other code can reach it; nothing in this
     * class clears it.
     */
    public static DynamicEditActivity instances;
    private List<DynamicModel> list = new ArrayList<>();
    String isshow;
    String id;
    String position;
    String authorid;
    boolean isparse;
    private ImageView imgDismiss;

    @Override
    public void init(Bundle saveInstanceState) {
        super.init(saveInstanceState);
        instances = this;
        Intent intent = getIntent();
        // The intent must carry this "operation" bundle; every field below is read from it, and
        // "isparse" defaults to false when the key is absent.
        Bundle operation = intent.getBundleExtra("operation");
        position = operation.getString("position");
        id = operation.getString("dyid");

        isshow = operation.getString("isshow");
        dynamicModel1=(DynamicModel)operation.getSerializable("data");
        authorid = operation.getString("authorid");
        isparse = operation.getBoolean("isparse", false);
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);
        // addData needs stateList and initListener needs imgDismiss, so both run only after the
        // findViewById calls above.
        addData();
        initListener();
    }

    private void addData() {
        // A non-null position selects the favourite/edit/delete menu; null selects the two share
        // rows. Example: isparse true, isshow "false" and an author other than the current user
        // give one single unfavourite row.
        if (position != null) {
            // This local shadows the field of the same name; the adapter below receives the field,
            // which is the model read from the intent.
            DynamicModel dynamicModel1 = new DynamicModel();
            if (isparse) {
                dynamicModel1.editName = getString(R.string.canclefavo);
            } else {
                dynamicModel1.editName = getString(R.string.favo);
            }

            dynamicModel1.tag = "收藏";
            dynamicModel1.editId = id;
            dynamicModel1.authorId = authorid;
            list.add(dynamicModel1);
            // Edit is shown unless isshow is exactly "false"; a missing value counts as shown.
            if (isshow == null || !isshow.equals("false")) {
                DynamicModel dynamicModel2 = new DynamicModel();
                dynamicModel2.editName = getString(R.string.bianji);
                dynamicModel2.editId = id;
                dynamicModel2.tag = "编辑";
                dynamicModel2.authorId = authorid;
                list.add(dynamicModel2);
            }
            // Delete appears only when the post's author id equals the logged-in user's id.
            if (StringUtils.equals(authorid, UserManager.getManager().getUser().userId)) {
                DynamicModel dynamicModel3 = new DynamicModel();
                dynamicModel3.editName = getString(R.string.file_delete);
                dynamicModel3.editId = id;
                dynamicModel3.tag = "删除";
                dynamicModel3.authorId = authorid;
                list.add(dynamicModel3);
            }
            mAdapter = new DynamicEditAdapter(this, list, position,this.dynamicModel1);
        } else {
            DynamicModel dynamicModel4 = new DynamicModel();
            dynamicModel4.editName = getString(R.string.sharezhuisui);
            dynamicModel4.editId = id;
            dynamicModel4.tag = "将微贴共享给我的追随者";
            list.add(dynamicModel4);
            DynamicModel dynamicModel5 = new DynamicModel();
            dynamicModel5.editName = getString(R.string.sharegroup);
            dynamicModel5.editId = id;
            dynamicModel5.tag = "将微贴共享到组";
            list.add(dynamicModel5);
            // In the share branch the adapter is built without the post model.
            mAdapter = new DynamicEditAdapter(this, list, position);
        }
        stateList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.new_state;
    }
}
