package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.fenvanix.cloudframe.ui.viewgroup.NoHorizontalViewpager;
import com.fenvanix.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.CallPhoneAdapter;
import com.fenvanix.mobile.dao.impl.BeauInfoShareSet;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.TongYongDialog;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.EaseForPcRequestMangager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauinfoDetailActivity;
import com.fenvanix.mobile.view.activity.EditorActivity;
import com.fenvanix.mobile.view.activity.editpicture.PictureUtils;
import com.fenvanix.mobile.view.activity.picutils.DrawAct;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.dynamic.SendTimeLineActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail view of one record. It handles dialing a contact number with an optional call-log entry,
 * the share sheet gated by a server permission, and switching pages of mViewPager.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack,
        ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao,
        BeauInfoShareSet.BeauInfoGenggaiJilu,
        PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone {

    public String ObjId;


    /**
     * The source of the share picture, via getPicture and getBitmap.
     */
    private BeauinfoDetailActivity mDetailFragment;

    private String mRecordId;
    private String KhmcIDs;
    private SyncReceiver mSyncReceiver;

    //返回页面时是否需要刷新数据
    private Boolean isrefrse = false;

    private String eventContent;// 记录通话记录的内容

    private TongYongDialog jiludianhuaDialog;//是否记录通话记录弹框

    private String title;//标题
    @BindView(R.id.viewpager)
    NoHorizontalViewpager mViewPager;  //片段view
    private CallPhoneAdapter adapter;

    /**
     * A null or empty list means the no-phone prompt is shown when calling.
     */
    public List<BeauInfoEntity.TallPhone> allphone;

    //用来跟进记录和动态的更改
    public String mJiLuName;
    private String nametitle;// 标题名字

    private String infoname;
    private String numbers;
    private BackTrueDialog callDialog;

    public MakeTureDialog makeDialog;//没有电话号码时的提示框

    @BindView(R.id.call_phone_layout)
    LinearLayout callPhoneLayout;
    @BindView(R.id.call_phone_listview)
    ListView callPhoneListview;
    public boolean isShowCallView = true;//是否展示拨打电话选择框

    /**
     * Either registered action refreshes mDynamicFragment, but only when it is non-null at
     * delivery time.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDynamicFragment != null)
                mDynamicFragment.onRefreshData();
        }
    }

    /**
     * The receiver is kept in mSyncReceiver because unregistering requires this same instance.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.syncWeb");
        filter.addAction("com.zentario.mobile.refresh");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This refresh runs once. The flag is cleared after the request, so later resumes skip it
        // until isrefrse is set again.
        if (isrefrse) {
            BeauinfoHttpRequest.getInstance(getActivity()).requestDataForXiangGuanAndButtom(mRecordId, this);
            isrefrse = false;
        }
    }

    /**
     * Three cases. With no numbers, the no-phone prompt shows. With one number, the confirm dialog
     * opens directly. With several, each call toggles the number list, driven by isShowCallView.
     */
    public void callPhone() {
        // makeDialog is created once and reused. The no-phone branch at the end of this method
        // depends on it being non-null from here.
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
        }
        if (allphone != null && allphone.size() != 0) {
            // 这里进行拨打电话 跳出自己的 alertdialog取消和确定按钮
            callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
                @Override
                public void rightBt() {
                    // A blank number shows the no-phone prompt instead of dialing.
                    if (StringUtils.isNotBlank(numbers)) {
                        SystemUtils.sendCall(mContext, numbers);
                        callDialog.dismiss();
                        //显示对话框
                        jiludianhuaDialog = new TongYongDialog(getActivity(), R.style.DialogLoadingTheme, new TongYongDialog.BackTrue() {
                            @Override
                            public void rightBt() {
                                // The call log is read into a one-element array because the
                                // permission lambdas below can only capture effectively final
                                // locals.
                                final String[] calllPhone = {""};
                                // If READ_CALL_LOG is already granted, the log is read at once.
                                // Otherwise it is requested. Denial still opens the editor, with
                                // empty content, so the call can be recorded by hand.
                                if (PermissionX.isGranted(getContext(), Manifest.permission.READ_CALL_LOG)) {
                                    calllPhone[0] = getCallLog();
                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + calllPhone[0];
                                    tiaozhuan(eventContent);
                                } else {
                                    PermissionX.init(getActivity())
                                            .permissions(Manifest.permission.READ_CALL_LOG)

                                            .onBeforeRequestExplain((scope, permissions) -> {
                                                ToastCompat.makeTipToast(getString(R.string.permission_call_log)).show();
                                                scope.showRequestAgain(permissions);
                                            })
                                            .onForwardToSettings((scope, permissions) -> {
                                                scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                                            })
                                            .request((allGranted, grantedList, deniedList) -> {
                                                if (allGranted) {
                                                    calllPhone[0] = getCallLog();
                                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + calllPhone[0];
                                                    tiaozhuan(eventContent);
                                                } else {
                                                    eventContent = "";
                                                    tiaozhuan(eventContent);
                                                }
                                            });
                                }

                            }

                            @Override
                            public void leftBt() {//这是获得当地经纬度位置转换后的当前位置

                                // eventContent is overwritten only when the call log yields an
                                // entry. Otherwise it keeps whatever value it held before.
                                if (!TextUtils.isEmpty(getCallLogPresion())) {
                                    eventContent = mContext.getResources().getString(R.string.jiludianhua) + getCallLogPresion();
                                }
                                initLocation();
                                jiludianhuaDialog.dismiss();
                                callPhoneLayout.setVisibility(View.GONE);
                            }
                        });
                        // As with callDialog and makeDialog, texts and styles are applied after
                        // show().
                        jiludianhuaDialog.show();
                        jiludianhuaDialog.SetLeftText(mContext.getResources().getString(R.string.hulue), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.SetRightText(mContext.getResources().getString(R.string.qujilu), R.color.call_log_dialog_bt_color);
                        jiludianhuaDialog.setTextValue(mContext.getResources().getString(R.string.isjiluphone));
                        jiludianhuaDialog.SetDialogBack(R.drawable.shape_corner12_ffffff);
                        jiludianhuaDialog.setTextTitleGone();
                    } else {
                        makeDialog.show();
                        makeDialog.setTitle(getResources().getString(R.string.beau_info_fragment_no_phone));
                    }
                }

                @Override
                public void leftBt() {
                    // Cancel resets the toggle and hides the list, so the next callPhone shows the
                    // list again instead of hiding it.
                    isShowCallView = true;
                    callPhoneLayout.setVisibility(View.GONE);
                }
            });

            // position indexes allphone, the same list passed to adapter.changeData just below.
            // The listener is reassigned on each call so it uses the current list.
            if (allphone.size() > 1) {
                callPhoneListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        numbers = allphone.get(position).phoneNum;
                        callDialog.show();
                        callDialog.setTextTitle(numbers);
                        callDialog.SetTureText(getResources().getString(R.string.call2));
                        callDialog.setNoTitle();
                    }
                });
                adapter.changeData(allphone);
                // This is a toggle. The first call with several numbers shows the list and the
                // second hides it, unless cancel has reset the flag in between.
                if (isShowCallView) {
                    callPhoneLayout.setVisibility(View.VISIBLE);
                    isShowCallView = false;
                } else {
                    callPhoneLayout.setVisibility(View.GONE);
                    isShowCallView = true;
                }
            } else {
                // Size is exactly 1 here, because null and empty lists were handled by the outer
                // check.
                numbers = allphone.get(0).phoneNum;
                callDialog.show();
                callDialog.setTextTitle(numbers);
                callDialog.SetTureText(getResources().getString(R.string.call2));
                callDialog.setNoTitle();
            }
        } else {
            new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
            makeDialog.show();
            makeDialog.setTitle(mContext.getResources().getString(R.string.beau_info_fragment_no_phone));
        }
    }


    /**
     * 去添加电话通话记录
     */
    private void tiaozhuan(String content) {
        Intent intent = new Intent(getActivity(), EditorActivity.class);
        intent.putExtra("urlId", mRecordId);
        intent.putExtra("beauinfo", "beau");
        intent.putExtra("name", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("id", mRecordId);
        intent.putExtra("caename", nametitle);
        intent.putExtra("CustomerActivity", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("reuevantType", mContext.getResources().getString(R.string.jiludianhua));
        intent.putExtra("isSet", "true");
        intent.putExtra("from", "map");
        intent.putExtra("khmcID", KhmcIDs);
        intent.putExtra("key", "2");// 活动记录
        intent.putExtra("Content", content);
        startActivity(intent);
        jiludianhuaDialog.dismiss();
    }

    //-----------------------------------------------------------------
    //    -------------------------- 分享-------------------------------
    //-----------------------------------------------------------------
    // 显示弹出框
    private void showDialog(boolean isshare) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.sharepop, null);
        final Dialog dialog = new Dialog(getActivity(),
                R.style.transparentFrameWindowStyle);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.transparentFrameWindowStyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        // 下面的监听代码处理什么时候显示该按钮，什么时候隐藏按钮
        setShareListener(isshare, layout, dialog);
        dialog.show();
    }

    public void setShareListener(boolean isshare, View layout, final Dialog dialog) {

        // Returns before any button gets a listener when createFile reports false.
        if (!createFile()) {
            return;
        }
        mDetailFragment.getPicture();
        TextView qq = (TextView) layout.findViewById(R.id.btnQq);
        TextView qqZone = (TextView) layout.findViewById(R.id.btnqZone);
        TextView weiXin = (TextView) layout.findViewById(R.id.btnWeixin);
        TextView weiXinQuan = (TextView) layout.findViewById(R.id.btnWeixinQuan);
        TextView btnSina = (TextView) layout.findViewById(R.id.btnSina);
        TextView cancel = (TextView) layout.findViewById(R.id.text_cancle);

        // isshare controls only the five external share buttons. btnYunXin and cancel are visible
        // regardless.
        if (isshare) {
            qq.setVisibility(View.VISIBLE);
            qqZone.setVisibility(View.VISIBLE);
            weiXin.setVisibility(View.VISIBLE);
            weiXinQuan.setVisibility(View.VISIBLE);
            btnSina.setVisibility(View.VISIBLE);
        } else {
            qq.setVisibility(View.GONE);
            qqZone.setVisibility(View.GONE);
            weiXin.setVisibility(View.GONE);
            weiXinQuan.setVisibility(View.GONE);
            btnSina.setVisibility(View.GONE);
        }

        qq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 执行qq的分享
                PermissionX.init(BeauInfoTwoFragment.this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                        .onBeforeRequestExplain((scope, permissions) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(permissions);
                        })
                        .onForwardToSettings((scope, permissions) -> {
                            scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                        })

                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                            }
                        });
                // Unlike the other share buttons, here setScrollView runs only inside the granted
                // callback. The intent below is built and started without waiting for that result.
                Intent intent = new Intent(getActivity(), DrawAct.class);
                intent.putExtra("share", "qq");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                // 判断是否安装QQ
                if (isQQClientAvailable(mContext)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "您没有安装QQ，请您下载QQ进行分享",
                            Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            }
        });

        // The remaining buttons repeat the QQ intent and change only the share value: zone,
        // wechat, pengyouquan, sina. All five use the same extra keys.
        qqZone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 执行qq空间的分享
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "zone");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        weiXin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "wechat");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        weiXinQuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "pengyouquan");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        btnSina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PictureUtils.setScrollView(getActivity(), mDetailFragment.getBitmap());
                Intent intent = new Intent();
                intent.setClass(getActivity(), DrawAct.class);
                intent.putExtra("share", "sina");
                intent.putExtra("Objame", title);
                intent.putExtra("mRecordId", mRecordId);
                intent.putExtra("mEntityNameID", ObjId);
                intent.putExtra("mJiLuName", mJiLuName);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView yunxin = (TextView) layout.findViewById(R.id.btnYunXin);
        // Posts a timeline entry tied to this record. isfenxiang is passed as the string "true",
        // not a boolean.
        yunxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 去发布动态
                Intent intent1 = new Intent(getActivity(),
                        SendTimeLineActivity.class);
                intent1.putExtra("recordid", mRecordId);
                intent1.putExtra("recordname", infoname);
                intent1.putExtra("isfenxiang", "true");
                startActivity(intent1);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Page indices: setRadioBtnb selects 0, setRadioBtna selects 1 and setRadioBtnc selects 2.
     */
    public void setRadioBtnc() {
        mViewPager.setCurrentItem(2);
    }

    public void setRadioBtnb() {
        mViewPager.setCurrentItem(0);
    }

    // 请求分享权限，根据结果显示分享框
    private void setShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getSharePermission");
        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(
                params);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call,
                                   Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {//是否具有分享权限
                    try {
                        // A missing data object throws and no dialog appears. A missing isshare
                        // key reads as false, so only the non-external buttons stay visible.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        boolean isshare = data.optBoolean("isshare");
                        // Retrofit on Android delivers onResponse on the main thread, so the
                        // dialog can be built here directly.
                        showDialog(isshare);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

   //-----------------------------------------------------------------
    //             -----------分享----结束-----------------
    //-----------------------------------------------------------------

    /**
     * 在手机内存 /data/data/packagename/files 下创建分享图片目录
     */
    private boolean createFile() {
        // 判断SD卡是否可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 执行创建文件操作
        } else {
            // Returns false only when external storage is not mounted, even though the directory
            // below lives in the app's internal files dir.
            Toast.makeText(getActivity(), "SD卡不可用", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Builds the path getFilesDir()/example/, creating the directory if absent.
        String struturlPath = getActivity().getFilesDir().getPath() + "/example/";
        File filepathLocation = new File(struturlPath);
        if (!filepathLocation.exists()) {
            filepathLocation.mkdirs();
        }
        String imageurlPath = struturlPath + "sharepicture.jpg";
        new File(imageurlPath);
        return true;
    }


    public void setRadioBtna() {
        mViewPager.setCurrentItem(1);
    }


}
