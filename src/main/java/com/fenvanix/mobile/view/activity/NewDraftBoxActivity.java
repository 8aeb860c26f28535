/*
 * Shows the saved drafts from the local draft table, in reverse of the order the table returns
 * them, and opens a bottom dialog for each one to resend, edit, delete or cancel. showDialogs
 * stores the tapped position in countitem, and onClick, DeleteItem, setEdit and isSuccess all
 * later read caoGaoList at that index. A resend hands the draft to PostCaoGaoMessage, which
 * reports back through isSuccess; on success the draft row is deleted and the list is reloaded. An
 * edit copies the draft's fields into one of two reused intents, chosen by its type. onResume
 * reloads the list every time the screen comes back.
 */
package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NewDraftboxAdapter;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.network.PostCaoGaoMessage;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewDraftBoxActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener, PostCaoGaoMessage.errorOrSuccess {
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @BindView(R.id.DraftBoxListView)
    ListView DraftBoxListView;
    @BindView(R.id.name_cord_weaktoast)
    WeakPromptToast weakPromptToast;
    public Intent intent;
    public NewDraftboxAdapter mAdapter;
    private List<CaoGaoXiangTable> caoGaoList;
    private CaoGaoXiangDB caoGaoDB;
    /**
     * Index into caoGaoList of the draft whose dialog was last opened; it stays 0 until
     * showDialogs runs.
     */
    private int countitem = 0;
    private Dialog dialog;
    /**
     * Holds the position passed to the last setEdit call and is read back through getItemPosition.
     */
    public int deletePosition = 0;
    public PostCaoGaoMessage mPostCaoGaoMessage;
    /**
     * Public static handle to the running activity, set in onCreate and set back to null by
     * onClickLeft and onBackPressed.
     */
    public static NewDraftBoxActivity instances;
    CallLogLoadingDialog loadingDialog;
    public Intent intentSao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        instances = this;
        caoGaoDB = new CaoGaoXiangDB(this);
        // Both intents are built once and reused, so every edit overwrites the same extra keys on
        // the same objects instead of starting from empty intents.
        intent = new Intent();
        intent.setClass(this, MasterSalveActivity.class);
        intentSao = new Intent();
        intentSao.setClass(this, NameCordKingActivity.class);
        mPostCaoGaoMessage = new PostCaoGaoMessage(this, this);
        loadingDialog = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        super.onCreate(savedInstanceState);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_draft_box;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // The adapter starts on an empty list, so a DbException in queryAll leaves the screen
            // showing no rows instead of failing.
            caoGaoList = new ArrayList<>();
            mAdapter = new NewDraftboxAdapter(this, caoGaoList);
            caoGaoList = caoGaoDB.queryAll();
            if (!ListUtils.isEmpty(caoGaoList)) {
                // The query result is reversed in place before it reaches the adapter, so the last
                // rows returned by the table appear at the top.
                Collections.reverse(caoGaoList);
                mAdapter.changeData(caoGaoList);
                mAdapter.notifyDataSetChanged();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        headerbar.setOnTitleBarClickListener(this);
        DraftBoxListView.setAdapter(mAdapter);
        super.init(savedInstanceState);
    }

    @Override
    public void onClickLeft(View view) {
        instances = null;
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    /**
     * Records the position and shows the action sheet as a full-width dialog with its content
     * wrapped.
     */
    public void showDialogs(int position) {
        countitem = position;

        LayoutInflater layoutInflater = getLayoutInflater();
        // 加载草稿操作对话框布局
        View keyLayout = layoutInflater.inflate(R.layout.draft_dialog, null);
        // 创建Dialog
        dialog = new Dialog(this, R.style.transparentFrameWindowStyledraft);
        dialog.setContentView(keyLayout, new ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height moves the dialog to the bottom edge of the screen.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // All four dialog buttons report to this activity's onClick, which picks the action by
        // view id.
        setListener(keyLayout);
        dialog.show();
    }

    public void setListener(View keyLayouts) {
        TextView resendBtn = (TextView) keyLayouts.findViewById(R.id.resendBtn);
        TextView editBtn = (TextView) keyLayouts.findViewById(R.id.editBtn);
        TextView deleteBtn = (TextView) keyLayouts.findViewById(R.id.deleteBtn);
        TextView cancelBtn = (TextView) keyLayouts.findViewById(R.id.cancelBtn);
        resendBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        deleteBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.resendBtn:
                // The loading dialog opened below stays up until the isSuccess callback dismisses
                // it.
                mPostCaoGaoMessage.createAndEditLuoji(caoGaoList.get(countitem));
                dialog.dismiss();
                loadingDialog.show();
                loadingDialog.settext(getString(R.string.loading));
                break;
            case R.id.editBtn:
                // The next activity is started before this dialog is dismissed.
                setEdit();
                dialog.dismiss();
                break;
            case R.id.deleteBtn:
                DeleteItem();
                dialog.dismiss();
                break;
            case R.id.cancelBtn:
                dialog.dismiss();
                break;
        }
    }

    @Override
    protected void onResume() {
        try {

            caoGaoList = caoGaoDB.queryAll();
            // The list is reversed and handed over only when both the query result and the adapter
            // are non-null; otherwise the adapter keeps its earlier data.
            if (caoGaoList != null && mAdapter != null) {
                Collections.reverse(caoGaoList);
                mAdapter.changeData(caoGaoList);
                mAdapter.notifyDataSetChanged();
            }

        } catch (DbException e) {
            e.printStackTrace();
        }


        super.onResume();
    }

    /**
     * Deletes the table row for the draft at countitem and drops it from the in-memory list. It
     * then queries the table again and reverses the result, so the adapter ends up with a fresh
     * list that matches the table. A DbException during the delete is printed, and the reload
     * still runs.
     */
    public void DeleteItem() {
        String draftId = caoGaoList.get(countitem).getId() + "";
        if (!StringUtils.isEmpty(draftId)) {
            try {
                caoGaoDB.deleteData(caoGaoList.get(countitem).getId() + "");
                caoGaoList.remove(countitem);
                mAdapter.notifyDataSetChanged();
            } catch (DbException e) {
                e.printStackTrace();
            }

        }
        try {
            // The reload replaces caoGaoList, so later positions index into the new reversed list.
            caoGaoList = caoGaoDB.queryAll();
            if (caoGaoList != null) {
                Collections.reverse(caoGaoList);
                mAdapter.changeData(caoGaoList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the position saved by the most recent setEdit call.
     */
    public int getItemPosition() {
        return deletePosition;
    }

    /**
     * Copies the fields of the draft at countitem into both intents. It starts intentSao
     * (NameCordKingActivity) when the type is one of the three listed values and intent
     * (MasterSalveActivity) for every other type. For example, types "saoyisaokh" goes to
     * intentSao, and any other string, null included, goes to intent.
     */
    public void setEdit() {
        deletePosition = countitem;

        String xxkid = caoGaoList.get(countitem).getXxkId();
        String recrodid = caoGaoList.get(countitem).getObjectId();
        String recordtypeid = caoGaoList.get(countitem).getJiluId();
        String JSON = caoGaoList.get(countitem).getSaveData();
        String types = caoGaoList.get(countitem).getTypes();
        intent.putExtra("caoGaoJson", JSON);
        intent.putExtra("caoGaoXiang", "caoGaoXiang");
        intent.putExtra("prefix", xxkid);
        intent.putExtra("recordID", recrodid);
        intent.putExtra("RecordTypeID", recordtypeid);
        intentSao.putExtra("saoData", caoGaoList.get(countitem).getSaveData());
        intentSao.putExtra("imagepath", caoGaoList.get(countitem).getPhotoPath());
        intentSao.putExtra("codes", caoGaoList.get(countitem).getTypes());
        if ("saoyisaoqk".equals(types) || "saoyisaolxr".equals(types) || "saoyisaokh".equals(types)) {

            startActivity(intentSao);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Works like setEdit() but takes an explicit position. If NewCreatDB has no object for the
     * prefix and record type pair, it returns without starting anything, and deletePosition has
     * already been updated by then.
     */
    public void setEdit(int position) {
        deletePosition = position;

        String xxkid = caoGaoList.get(position).getXxkId();
        String recrodid = caoGaoList.get(position).getObjectId();
        String recordtypeid = caoGaoList.get(position).getJiluId();
        String JSON = caoGaoList.get(position).getSaveData();

        NewCreatDB newCreatDB = new NewCreatDB(mContext);
        if (!newCreatDB.isHaveObject(xxkid, recordtypeid)) {
            return;
        }
        intent.putExtra("caoGaoJson", JSON);
        intent.putExtra("caoGaoXiang", "caoGaoXiang");
        intent.putExtra("prefix", xxkid);
        intent.putExtra("recordID", recrodid);
        intent.putExtra("RecordTypeID", recordtypeid);
        intentSao.putExtra("saoData", caoGaoList.get(position).getSaveData());
        intentSao.putExtra("imagepath", caoGaoList.get(position).getPhotoPath());
        intentSao.putExtra("codes", caoGaoList.get(position).getTypes());
        String types = caoGaoList.get(position).getTypes();
        if ("saoyisaoqk".equals(types) || "saoyisaolxr".equals(types) || "saoyisaokh".equals(types)) {

            startActivity(intentSao);
        } else {
            startActivity(intent);
        }

    }

    //草稿箱提交接口回调
    @Override
    public void isSuccess(boolean issuccess) {
        // Result callback from PostCaoGaoMessage after a resend. The loading dialog is always
        // hidden. On success, the draft at countitem is deleted and the list is reloaded and
        // redrawn. On failure, the list is left as it was.
        loadingDialog.dismiss();
        if (issuccess) {
            try {
                caoGaoDB.deleteData(caoGaoList.get(countitem).getId() + "");
            } catch (DbException e) {
                e.printStackTrace();
            }
            try {
                caoGaoList = caoGaoDB.queryAll();
                if (caoGaoList != null) {
                    Collections.reverse(caoGaoList);
                    mAdapter.changeData(caoGaoList);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the static handle before finishing, the same as the left title-bar button.
        instances = null;
        finish();
        super.onBackPressed();
    }
}
