package com.fenvanix.mobile.view.activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.AppContext;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.DongTaiUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.fragment.MenuRightFragment;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.permissionx.guolindev.PermissionX;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述：  新建信息界面    起始页
 */
public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @BindView(R.id.neirong)
    EditText etContent;

    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;

    String prefix;
    public String skyeyesearch;
    @BindView(R.id.ll_newcreat)
    LinearLayout ll_newcreat;

    private CallLogLoadingDialog loadingDialog;
    private BackTrueDialog dialog;

    private List<CreateAndEditDongTai> DongTaiList;

    private String chazhaoxinjianname;


    private SlidingMenu menu_R;
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();
    List<ImageFolderBean> mAddImageArrayWeitie = new ArrayList<>();
    private boolean haveEventPictrue;
    private String from;

    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private List<CreateAndEditBean.lookupListModel> lookupListx;

    int post;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 申请定位权限，定位成功后用当前地址替换水印中的地址占位
     */
    private void requestPermission(String fieldName, ImageFolderBean imageFolderBean, boolean isEvent) {
        PermissionX.init(this)
                .permissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_location)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList,
                        getString(R.string.permission_from_setting), getString(R.string.permission_ok),
                        getString(R.string.permission_cancel)))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
                            @Override
                            public void onLocationChanged(AMapLocation location) {
                                int i = 0;
                                if (location != null && location.getErrorCode() == 0) {
                                    String detailAddr = LocationManager.getDetailAddr(location, false);
                                    for (; i < waterlist.size(); i++) {
                                        // The location entry is a placeholder in waterlist. Once a
                                        // fix succeeds (error code 0), every entry equal to it is
                                        // replaced with the resolved detail address.
                                        if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                            waterlist.set(i, detailAddr);
                                        }
                                    }
                                    // The watermark step runs whether or not an address was found.
                                    addWaters(fieldName, imageFolderBean, isEvent);
                                } else {
                                    // Without a location fix, the user is told, and the
                                    // placeholder entries are removed instead of replaced.
                                    MakeTureDialog makeTureDialog = new MakeTureDialog(EditorActivity.this, R.style.DialogLoadingTheme);
                                    makeTureDialog.show();
                                    makeTureDialog.setTitleAndBt(getResources().getString(R.string.location_access),
                                            getString(R.string.drawer_close));
                                    for (; i < waterlist.size(); i++) {
                                        if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                            waterlist.remove(i);
                                        }
                                    }
                                    addWaters(fieldName, imageFolderBean, isEvent);
                                }
                            }
                        });
                    } else {
                        // When permission is denied, the placeholder entries are removed and the
                        // watermark step still runs.
                        MakeTureDialog makeTureDialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
                        makeTureDialog.show();
                        makeTureDialog.setTitleAndBt(getResources().getString(R.string.location_access),
                                getString(R.string.drawer_close));
                        for (int i = 0; i < waterlist.size(); i++) {
                            if (TextUtils.equals("currentaddress012345", waterlist.get(i))) {
                                waterlist.remove(i);
                            }
                        }
                        addWaters(fieldName, imageFolderBean, true);
                    }
                });
    }

    /**
     * 添加选中的图片，最多 9 张；超出时发送消息 1，否则发送消息 2
     */
    private void setPhotos(ArrayList<String> photos) {
        // At most 9 images in total. For example, with 7 already added, choosing 3 gives 10, so
        // message 1 is sent and none of the 3 are added. Every path clears the caller's photos
        // list.
        int i = 0;
        if (haveEventPictrue) {
            if (mAddImageArray.size() + photos.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                return;
            }
            List<ImageFolderBean> beans = new ArrayList<>();
            for (int j = 0; j < photos.size(); j++) {
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = photos.get(j);
                bean.isWater = false;
                beans.add(bean);
            }
            // mAddImageArray and mAddImageArrayWeitie grow together, one entry per path, so their
            // indexes stay aligned.
            for (; i < beans.size(); i++) {
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(beans.get(i).path);
                mAddImageArray.add(info);
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = beans.get(i).path;
                mAddImageArrayWeitie.add(bean);
            }
            if (mAddImageArray.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                return;
            }
            handler2.sendEmptyMessage(2);
            photos.clear();
        } else {
            // loadingDialog must be non-null here, because it is dismissed on both rejection paths
            // of this branch.
            if (mAddImageArray.size() + photos.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                loadingDialog.dismiss();
                return;
            }
            for (; i < photos.size(); i++) {
                AddImageInfo info = new AddImageInfo();
                info.setImagePath(photos.get(i));
                mAddImageArray.add(info);
                ImageFolderBean bean = new ImageFolderBean();
                bean.path = photos.get(i);
                mAddImageArrayWeitie.add(bean);
            }
            if (mAddImageArray.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
                loadingDialog.dismiss();
                return;
            }
            handler2.sendEmptyMessage(2);
            photos.clear();
        }
        // Reached only when the selection is accepted. buttonState runs on the UI thread.
        runOnUiThread(this::buttonState);
    }

    @Override
    protected void onDestroy() {
        // Stops location updates before the activity is torn down.
        LocationManager.getInstance().destroyLocation();
        try {
            // Resets the shared selection count so the next screen starts from zero.
            AppContext.isSelectedNum = 0;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {
        // The event is posted before the leave check, so it is sent even if the user then chooses
        // to stay.
        if ("calllog".equals(from)) {
            toOtherFragment.setObj_id("zentario_mobile_013");
            EventEngine.post(toOtherFragment);
        }
        // The screen closes at once only when both texts are empty and no image has been added.
        // Otherwise leaving needs confirmation.
        if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString()) && mAddImageArray.size() == 0) {
            finish();
        } else {
            dialog = new BackTrueDialog(EditorActivity.this, R.style.DialogLoadingTheme, true);
            dialog.show();
            dialog.setTextTitle(getString(R.string.eidt_no_save_leave));
            dialog.SetTureText(getString(R.string.leave));
            dialog.setLeftClick(new BackTrueDialog.BackTrue() {
                // Confirming closes the screen. leftBt does nothing, so the user stays on the
                // screen.
                @Override
                public void rightBt() {
                    finish();
                }

                @Override
                public void leftBt() {

                }
            });
        }
    }

    @Override
    public void onClickRight(View view) {
        // menu_R must exist, which needs initMenu to have run. A new right fragment replaces the
        // old one on each open.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
    }


    private MainMoreEntity.DataBean.TopListBean toOtherFragment;


    private ArrayList<String> waterlist;



    String objectApiName;

    Handler handler2;

    boolean isrequesti = false;


    private void initMenu() {

        MenuRightFragment rightFragment = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_Right_menu_frame, rightFragment).commit();


        menu_R = new SlidingMenu(this);
        menu_R.setMode(1);
        menu_R.setTouchModeAbove(2);
        // 设置滑动菜单视图的宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置渐入渐出效果的值
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, 1);
        //为侧滑菜单设置布局
        View rightmenu = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(rightmenu);
    }


    /**
     * The count text is written before branching, so it is set even when it is 0. Above 99 the
     * plain badge is hidden and the number view is shown. At 0 both are hidden. For 1–99 only the
     * plain badge is shown and the number view keeps its previous state.
     */
    public void MessageSetNCL() {
        long unreadConutFilter = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText(unreadConutFilter + "");
        if (unreadConutFilter > 0) {
            headerbar.setTzView(1);
            if (unreadConutFilter > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }
    }


    private List<CreateAndEditBean.dependContainerModel> dependContain;

    private List<CreateAndEditBean.controlContainerModel> controlContainer1;


    /**
     * Returns the controlfieldid of the last entry whose id matches, or null. dependContain must
     * already be set from a response.
     */
    private String dependContain(String id) {
        String controlfieldid = null;
        for (int i = 0; i < dependContain.size(); i++) {
            if (id.equals(dependContain.get(i).id)) {
                controlfieldid = dependContain.get(i).controlfieldid;
            }
        }
        return controlfieldid;
    }

    private JSONObject object;

    /**
     * Returns the image view stored under id, or null when the key is absent.
     */
    private ImageView getImgValue(String id) {
        ImageView imageView = null;
        for (Map.Entry<String, ImageView> entry : NameimgMap.entrySet()) {
            if (id.equals(entry.getKey())) {
                imageView = entry.getValue();
            }
        }
        return imageView;
    }

    private String key;

    /**
     * On focus, the hint is cleared and the field is marked as touched through MarkClick. On blur,
     * the hint is restored only when it is non-empty.
     */
    private void ChangeBackGround(final EditText et, final int position, final int section, final String hint) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et.setHint("");
                    et.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(position, section);
                } else {
                    if (!TextUtils.isEmpty(hint)) {
                        et.setHint(hint);
                    }
                    et.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }
        });
    }

    private void initCreateView() {
        // Set before the request is sent, whatever its outcome.
        isrequesti = true;
        // A key of "2" selects prefix "bfa"; any other key, including null, selects "bef". The
        // prefix is sent as the obj parameter.
        if (String.valueOf(2).equals(key)) {
            prefix = "bfa";
        } else {
            prefix = "bef";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "newPageForMobile");
        params.put("obj", prefix);
        params.put("recordType", "");

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(params);

        call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A null body is ignored silently. Network failures are also ignored in onFailure.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    CreateAndEditBean.CreateAndEditDate allFilterDate = JsonUtil.fromJson(response.body().getData(), CreateAndEditBean.CreateAndEditDate.class);
                    try {
                        objectApiName = allFilterDate.objectApiName;
                        sectionsData = allFilterDate.sections;
                        skyeyesearch = allFilterDate.businessVerify;

                        // Each list is overwritten only when the response carries it, so a missing
                        // list keeps the earlier value.
                        if (allFilterDate.dependContainer != null) {
                            dependContain = allFilterDate.dependContainer;
                        }
                        if (allFilterDate.controlContainer != null) {
                            controlContainer1 = allFilterDate.controlContainer;
                        }
                        if (allFilterDate.fieldList != null) {
                            fieldList = allFilterDate.fieldList;
                        }
                        if (allFilterDate.fieldReltaion != null) {
                            fieldReltaion = allFilterDate.fieldReltaion;
                        }
                        if (allFilterDate.lookupList != null) {
                            lookupListx = allFilterDate.lookupList;
                        }

                    } catch (Exception e) {

                    }

                    // Without sections, no views are built and no dynamic rules are applied.
                    if (sectionsData == null) {
                        return;
                    }
                    try {
                        createItemView(sectionsData, skyeyesearch);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Dynamic rules are applied only after createItemView, with an empty rsid, and
                    // only when the response lists any.
                    if (!ListUtils.isEmpty(allFilterDate.dynamicList)) {
                        DongTaiList = allFilterDate.dynamicList;
                        refdontai(DongTaiList, "");
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void fouseconter() {
        ll_newcreat.setFocusable(true);
        ll_newcreat.setFocusableInTouchMode(true);
        ll_newcreat.requestFocus();
    }

    /**
     * 赋值唯一key
     *
     * @param key1
     * @param va1
     */
    private void putObject(String key1, String va1, boolean is) {
        if (is) {
            try {
                // Only the "sessionfieldname" key is also kept in chazhaoxinjianname. Any
                // exception from put, including one from a null object, is ignored.
                if ("sessionfieldname".equals(key1)) {
                    chazhaoxinjianname = va1;
                }
                object.put(key1, va1);
            } catch (Exception e) {
            }
        }
    }

    private List<CreateAndEditBean.sectionsModel> sectionsData;


    Map<String, ImageView> NameimgMap;
    private List<CreateAndEditFragment.ViewValue> viewMap;


    /**
     * Builds the rules from the current viewMap and applies them to the views.
     */
    public void refdontai(List<CreateAndEditDongTai> DongTaiList, String rsid) {
        DongTaiUtils dongTaiUtils = new DongTaiUtils(viewMap);
        List<CreateAndEditFragment.DongGuize> list = dongTaiUtils.getDongGuize(DongTaiList, rsid);
        refView(list);

    }

    /**
     * Returns the current value of the field whose fieldPropertyID matches. The result is null if
     * none matches, and the last match wins. Type "L" prefers ReturnvalueID over fieldValue. Types
     * "Y", "M" and "MR" prefer ReturnvalueID over fieldValueId. A read-only ("1") recordtype field
     * gives fieldValueId, and any other read-only field gives ReturnvalueID. Editable fields give
     * the text of the first input view found, trying type_l_inpute, then type_s_inpute, then
     * type_x_inpute.
     */
    private String iscontral(String filedid) {
        String controlfield = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (filedid.equals(viewMap.get(i).fieldPropertyID)) {
                if ("L".equals(viewMap.get(i).type)) {
                    if (viewMap.get(i).ReturnvalueID != null && !"".equals(viewMap.get(i).ReturnvalueID)) {
                        controlfield = viewMap.get(i).ReturnvalueID;
                    } else {
                        controlfield = viewMap.get(i).fieldValue;
                    }
                } else if ("Y".equals(viewMap.get(i).type) || "M".equals(viewMap.get(i).type) || "MR".equals(viewMap.get(i).type)) {

                    if (!TextUtils.isEmpty(viewMap.get(i).ReturnvalueID)) {
                        controlfield = viewMap.get(i).ReturnvalueID;
                    } else {
                        controlfield = viewMap.get(i).fieldValueId;
                    }
                } else {
                    if ("1".equals(viewMap.get(i).readonly)) {
                        if ("recordtype".equals(viewMap.get(i).name)) {

                            controlfield = viewMap.get(i).fieldValueId;

                        } else {
                            controlfield = viewMap.get(i).ReturnvalueID;
                        }

                    } else {

                        TextView tv_l_input = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_l_input == null) {
                            EditText tv_y_input = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (tv_y_input != null) {
                                controlfield = tv_y_input.getText().toString();
                            } else {
                                EditText tv_m_input = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                                if (tv_m_input != null) {
                                    controlfield = tv_m_input.getText().toString();
                                }

                            }


                        } else {
                            controlfield = tv_l_input.getText().toString();

                        }

                    }

                }
            }
        }
        return controlfield;
    }

    public void setListenerForTv(TextView tv) {
        tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change re-evaluates the dynamic rules when any are loaded.
                if (!ListUtils.isEmpty(DongTaiList)) {
                    refdontai(DongTaiList, "");
                }
            }
        });
    }

    /**
     * Marks every viewMap entry that has the same section and position.
     */
    private void MarkClick(int position, int section) {
        for (int i = 0; i < viewMap.size(); i++) {
            int sectionInt = viewMap.get(i).section;
            int positionInt = viewMap.get(i).position;
            if (section == sectionInt && position == positionInt) {
                viewMap.get(i).haveMark = true;
            }
        }
    }

    /**
     * For the controlling field `type`, maps each dependent field id in fieldid to its option
     * list. An id is mapped only for the control value equal to the field's current value from
     * iscontral. Empty option lists and null control values are skipped. A later match for the
     * same id overwrites an earlier one, and the map is empty when nothing matches.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> fieldid, String type) {
        Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<>();
        for (int m = 0; m < controlContainer1.size(); m++) {
            if (type.equals(controlContainer1.get(m).controlfield)) {
                for (int k = 0; k < controlContainer1.get(m).controlVals.size(); k++) {
                    for (int l = 0; l < controlContainer1.get(m).controlVals.get(k).dependFields.size(); l++) {
                        for (int i = 0; i < fieldid.size(); i++) {
                            if (fieldid.get(i).equals(controlContainer1.get(m).controlVals.get(k).dependFields.get(l).dependfieldid)) {
                                if (controlContainer1.get(m).controlVals.get(k).dependFields.get(l).vals.size() != 0) {
                                    if (controlContainer1.get(m).controlVals.get(k).val != null) {
                                        if (controlContainer1.get(m).controlVals.get(k).val.equals(iscontral(type))) {
                                            map.put(fieldid.get(i), controlContainer1.get(m).controlVals.get(k).dependFields.get(l).vals);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        }
        return map;
    }

}
