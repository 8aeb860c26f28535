/*
 * Shows the record types passed in through the intent, lets the user pick one, and then opens the
 * record's edit screen with that type, either as a web page or as a native screen. The selection
 * lives in the adapter's shared selection map, which both the click handler and cancelCH rewrite,
 * while mType, mTypename and mBtnBool track the current pick. onCreate must bind views before
 * initData, and run initData before initView and initListener, because each step uses what the
 * previous one built.
 */
package com.fenvanix.mobile.view.activity.beautMore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.NchageRecorderAdapter;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.UtilsShowDialog;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.List;

public class ChangeRecordActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private String mEns = RunTimeManager.getInstance().getlanguage();

    private String mType;
    private String mTypename;
    private boolean mBtnBool;//是否可以点击下一步按钮   false为不可以
    private String mEntityId;
    private UtilsShowDialog showDialog;
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy only while it
     * still points at this object.
     */
    public static ChangeRecordActivity instance = null;

    public List<BeauInfoEntity.ObjChange.TypeChange> mList;// 记录类型数组
    public NchageRecorderAdapter mAdapter;
    public int positionSmart = 0;//选中的下标

    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record);
        instance = this;
        // Views must be bound here, before initData touches headerbar and initView touches
        // listView, or those fields are still null.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    @OnClick(R.id.btnCancel)
    public void btnCancel() {
        finish();
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        nextStep();
    }

    public void initData() {
        showDialog = new UtilsShowDialog(ChangeRecordActivity.this);
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        //titlebar
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setLeftImage(getResources().getDrawable(R.drawable.title_bar_back));
        headerbar.setRightText(getString(R.string.nexttab));

        // The launching intent must carry "LIST" and "mType", since initListener iterates mList
        // and calls mType.equals on the incoming type.
        mList = (List<BeauInfoEntity.ObjChange.TypeChange>) getIntent().getSerializableExtra("LIST");
        mEntityId = getIntent().getStringExtra("mRecordId");
        mType = getIntent().getStringExtra("mType");
        mAdapter = new NchageRecorderAdapter(ChangeRecordActivity.this, mList, mType);
    }

    public void initView() {
        listView.setAdapter(mAdapter);
        // The loading dialog opened in initData is closed as soon as the adapter is attached,
        // because the list data is already in memory.
        showDialog.onDismissLoadingDialog();
    }

    public void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                positionSmart = position;
                // The tag holds the row's ViewHolder, whose checkbox still shows the state from
                // before this tap because the adapter is only refreshed at the end.
                NchageRecorderAdapter.ViewHolder holder = (NchageRecorderAdapter.ViewHolder) view.getTag();
                cancelCH();//保证每次只有一个处理最终被选中状态

                // Tapping a row that is already checked deselects it and falls back to the type
                // the screen was opened with; any other tap selects the tapped row, so at most one
                // index stays true.
                if (holder.checkBox.isChecked()) {
                    NchageRecorderAdapter.getIsSelected().put(position, false);

                    headerbar.setRightTextColor("#202329");
                    mType = getIntent().getStringExtra("mType");
                    mTypename = null;
                    // Looks up the name of the original type; if several entries share that Id the
                    // last one wins, and with no match mTypename stays null.
                    for (BeauInfoEntity.ObjChange.TypeChange t : mList) {
                        if (mType.equals(t.Id)) {
                            mTypename = t.name;
                        }
                    }
                    // With mBtnBool false, the title-bar right action does nothing until another
                    // row is picked.
                    mBtnBool = false;
                } else {
                    NchageRecorderAdapter.getIsSelected().put(position, true);
                    headerbar.setRightTextColor("#333333");
                    mType = mList.get(position).Id;
                    mTypename = mList.get(position).name;
                    mBtnBool = true;
                }
                // Redraws all rows so their checkboxes match the selection map.
                mAdapter.notifyDataSetChanged();
            }
        });
        // Pre-checks every row whose Id equals the incoming type. mBtnBool is set false at the end
        // of each match, so after this loop the title-bar action stays inactive until the user
        // taps a row, while the bottom Next button still proceeds with the incoming type.
        for (int i = 0; i < mList.size(); i++) {
            if (mType.equals(mList.get(i).Id)) {
                mBtnBool = true;
                mTypename = mList.get(i).name;
                NchageRecorderAdapter.getIsSelected().put(i, true);
                headerbar.setRightTextColor("#202329");
                mBtnBool = false;
            }
        }
    }

    public void cancelCH() {
        // Sets every selected index from 0 to mList.size() - 1 back to false; the click handler
        // then sets at most one again.
        for (int i = 0; i < mList.size(); i++) {
            if (NchageRecorderAdapter.getIsSelected().get(i)) {
                NchageRecorderAdapter.getIsSelected().put(i, false);
            }
        }
    }

    public void nextStep() {
        // mType is the tapped row's Id, or the incoming type if nothing was picked or the pick was
        // undone.
        String type = mType;
        // One branch opens the web edit page and the other the native MasterSalveActivity; both
        // finish this screen, so Back does not return to the type list.
        if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
            Intent intent = new Intent(this,
                    CloudWebViewActivity.class);
            RunTimeManager.getInstance().setIsrem(false);

            // The callback proxy handed to the web screen carries monitor rules built from the
            // listed URL fragments, plus a home monitor.
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(new WebSyncDefaultProxy.MonitorParam(new String[]{"m=save",
                            "m=edit"}, 1, new String[]{"/WeiXin_index.action"}, true, 2))
                    .addHomeMonitor());

            // The flag picks the task-event edit URL over the plain one. Both append the record
            // type to the entity id, so id "42" and type "7" give "42&selectedRecordType=7", and
            // addReturnUrl then wraps the result.
            if (SaveTemporaryData.isJiLuLeiLing) {
                intent.putExtra("extra.url",
                        UrlManager.getManager().addReturnUrl(UrlManager.getManager().
                                getEntityDetailEditUrlTaskEvent(mEntityId + "&selectedRecordType=" + type))
                );
            } else {
                intent.putExtra("extra.url",
                        UrlManager.getManager().addReturnUrl(UrlManager.getManager().
                                getEntityDetailEditUrl(mEntityId + "&selectedRecordType=" + type))
                );
            }

            startActivity(intent);
            finish();
        } else {
            Intent intent3 = new Intent(ChangeRecordActivity.this, MasterSalveActivity.class);
            // The native edit screen gets the id, type id and type name as separate extras;
            // recordtypename may be null when no name matched the type.
            intent3.putExtra("recordID", mEntityId);
            intent3.putExtra("recordtypeid", type);
            intent3.putExtra("recordtypename", mTypename);
            startActivity(intent3);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle only if no newer instance has replaced it, so destroying an old
        // screen does not drop a live one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

        // Unlike the bottom Next button, the title-bar action proceeds only after a row has been
        // selected by tapping.
        if (mBtnBool) {
            nextStep();
        }
    }
}
