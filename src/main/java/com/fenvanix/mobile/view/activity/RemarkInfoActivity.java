/*
 * Shows the detail of one note record, identified by the "recordId" and "detailid" intent extras,
 * and lets the user open related screens, edit it or delete it. init reads the ids, sets up the
 * title bar, then starts two independent asynchronous requests on the same getFilter endpoint: one
 * for the current user's delete and modify permissions, and one for the note's fields. Their
 * responses fill shared fields (modifyPre, deletePre, createid, modifyid, neirongwanzheng) that
 * the click handlers read later. onResume repeats the detail request. A confirmed delete sends a
 * third request and, on success, asks BeauInfoRequestInterface to refresh its "remark" data before
 * closing.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.entity.beau.PremissionBean;
import com.fenvanix.mobile.entity.beau.RemarkBeau;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.BeauinfoTwo.BeauInfoRequestInterface;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemarkInfoActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.xgxname)
    TextView xgxname;
    /**
     * Creator and last-modifier user ids from the detail response; they stay null until it
     * arrives, so an early tap opens Myinformation with a null "userId".
     */
    private String createid;
    private String modifyid;
    /**
     * Record id from the "recordId" extra; sent as "objid" in the detail request and forwarded to
     * BeauInfoActivity and NewNotesActivity.
     */
    private String objid;
    @BindView(R.id.Subject)
    TextView Subject;
    @BindView(R.id.neirong)
    TextView neirong;
    @BindView(R.id.chuangjianr)
    TextView chuangjianr;
    @BindView(R.id.zuihouxiugai)
    TextView zuihouxiugai;
    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    /**
     * The note's own id from the "detailid" extra; used as "id" in the permission, detail and
     * delete requests.
     */
    private String Detailid;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    /**
     * Both flags start false and only change on a successful permission response, so edit and
     * delete taps are ignored until then.
     */
    private Boolean modifyPre = false;
    private boolean deletePre = false;
    @BindView(R.id.showmore)
    TextView showmore;
    /**
     * Full description text, passed unchanged to NewMoreTextActivity by the "show more" link.
     */
    private String neirongwanzheng;
    /**
     * A new dialog is built on each permitted tap of the delete icon.
     */
    private BackTrueDialog callDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_remark_info;
    }

    /**
     * initIntentdata must run first because both requests read objid and Detailid. The request
     * results can arrive in either order.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initIntentdata();
        initHeard();
        sethttpPermissions();
        sethttpData();
        initClick();
    }

    //判断删除的权限
    private void sethttpPermissions() {
        // serviceName picks the server operation; the same getFilter call is reused with
        // "detailAttachment" and "deleteAttachment".
        Map<String, Object> paraMap = new HashMap();
        paraMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paraMap.put("serviceName", "queryAttachPermission");
        paraMap.put("id", Detailid);
        CCData.INSTANCE.getPartnerService().getFilter(paraMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With no body, both flags stay false. The delete icon and edit button stay
                // visible but do nothing when tapped.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<PremissionBean.DataBean>() {
                    }.getType();
                    PremissionBean.DataBean dataBean = JsonUtil.fromJson(response.body().getData(), type);
                    // A null DataBean leaves both flags false, so the checks below hide both
                    // controls.
                    if (dataBean != null) {
                        deletePre = dataBean.isDelete();
                        modifyPre = dataBean.isModify();
                    }
                   // Hides the delete icon that initHeard added.
                   if (!deletePre){
                       headerbar.setRightImageGone();
                   }
                    if (!modifyPre){
                        tv_edit.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    private void initClick() {
        // Resets three static SaveTemporaryData fields before opening the creator's profile; the
        // last-modifier handler below does the same with modifyid.
        chuangjianr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTemporaryData.mSmart ="";
                SaveTemporaryData.detailDyamic="";
                SaveTemporaryData.GeneralOne = true;
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", createid);
                startActivity(intent);
            }
        });
        zuihouxiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveTemporaryData.mSmart ="";
                SaveTemporaryData.detailDyamic="";
                SaveTemporaryData.GeneralOne = true;
                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", modifyid);
                startActivity(intent);
            }
        });
        // The related record's name opens that record in BeauInfoActivity, passing objid under the
        // "web" key.
        xgxname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", objid);
                startActivity(intent);
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check is needed because the button is visible before the permission
                // response arrives.
                if (modifyPre) {

                    Intent intent = new Intent(mContext, NewNotesActivity.class);
                    intent.putExtra("recordId", objid);
                    intent.putExtra("detailid", Detailid);
                    // Puts the value "bianji" under the key "bianji", alongside both ids.
                    intent.putExtra("bianji", "bianji");
                    startActivity(intent);
                }
            }
        });
        showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewMoreTextActivity.class);
                intent.putExtra("value", neirongwanzheng);
                startActivity(intent);
            }
        });
    }


    /**
     * Re-fetches on every return to this screen, for example after editing in NewNotesActivity, so
     * the fields show the saved values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        sethttpData();
    }

    private void initHeard() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getResources().getString(R.string.notesword));
        // The delete icon is always added here; the permission response hides it when deletion is
        // not allowed.
        headerbar.setRightImageResource(R.drawable.delete_message_narmal);
    }

    private void initIntentdata() {
        objid = getIntent().getStringExtra("recordId");
        Detailid = getIntent().getStringExtra("detailid");
    }

    /**
     * Fetches the note by objid and Detailid, then fills the text views and stores the ids and
     * full text used by the click handlers.
     */
    private void sethttpData() {
        Map<String, Object> paraMap = new HashMap();
        paraMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paraMap.put("serviceName", "detailAttachment");
        paraMap.put("objid", objid);
        paraMap.put("id", Detailid);
        CCData.INSTANCE.getPartnerService().getFilter(paraMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type = new TypeToken<RemarkBeau.DataBean>() {
                    }.getType();
                    RemarkBeau.DataBean eventBean = JsonUtil.fromJson(response.body().getData(), type);
                    if (eventBean != null) {
                        xgxname.setText(eventBean.getRelatedname());
                        Subject.setText(eventBean.getName());
                        neirong.setText(eventBean.getDescription());
                        chuangjianr.setText(eventBean.getCreateby());
                        zuihouxiugai.setText(eventBean.getLastmodifyby());
                        createid = eventBean.getCreatebyid();
                        modifyid = eventBean.getLastmodifybyid();
                        neirongwanzheng = eventBean.getDescription();



                        // A one-element array lets the anonymous listener below write the count,
                        // since captured locals must be effectively final.
                        final int[] hang = {0};

                        // getLineCount is only valid after the new text has been laid out, so the
                        // check waits for the next global layout pass.
                        neirong.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so each fetch, including each
                                // onResume fetch, runs the check once.
                                neirong.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                hang[0] = neirong.getLineCount();
                                // More than four lines shows the "show more" link: 5 lines makes
                                // it VISIBLE, 4 makes it GONE.
                                if (hang[0] > 4) {
                                    showmore.setVisibility(View.VISIBLE);
                                }else {
                                    showmore.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Without delete permission the tap does nothing and no dialog is shown.
        if (deletePre) {
            callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme);
            callDialog.show();
            callDialog.setTextTitle(getString(R.string.shanchuqueren));
            callDialog.setNoTitle();
            callDialog.SetTureText(mContext.getResources().getString(R.string.commit));
            // rightBt is the confirm button, labeled with R.string.commit, and starts the delete;
            // leftBt has no action.
            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {

                @Override
                public void rightBt() {
                    sethttpdelete();//删除
                }

                @Override
                public void leftBt() {

                }
            });
        }
    }

    /**
     * Deletes by Detailid only. On a null body, a non-success result or a network failure, the
     * screen stays open and shows nothing.
     */
    private void sethttpdelete() {
        Map<String, Object> paraMap = new HashMap();
        paraMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        paraMap.put("serviceName", "deleteAttachment");
        paraMap.put("id", Detailid);
        CCData.INSTANCE.getPartnerService().getFilter(paraMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    BeauInfoRequestInterface.getInstance().getBeauInfoOtherRefrence("remark");
                    finish();
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
}
