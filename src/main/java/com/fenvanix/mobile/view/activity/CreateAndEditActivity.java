package com.fenvanix.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.db.CaoGaoXiangDB;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.db.beauDetailDB;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.dialog.EyeSeachDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.entity.CreateAndEditDongTai;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.observer.PhotoImageSelectObservable;
import com.fenvanix.mobile.presenter.DynamicControl;
import com.fenvanix.mobile.util.SystemUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.weight.WeakPromptToast;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.Toast;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import org.json.JSONArray;
import org.json.JSONException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import butterknife.ButterKnife;
import com.fenvanix.mobile.bean.PushImgCreateBean;
import com.fenvanix.mobile.dao.impl.NewCreateSaveIml;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;
import com.fenvanix.cloudframe.bus.CreateSearchEvent;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshEvent;
import com.fenvanix.cloudframe.net.async.ZentarioXutilCallBack;
import com.fenvanix.cloudframe.net.async.HttpXutil;
import com.fenvanix.mobile.dao.impl.BeauListInterFaceSet;
import com.fenvanix.mobile.entity.market.MarketActivityEntity;
import com.fenvanix.mobile.event.MarketActivityEventList;
import com.fenvanix.mobile.model.EmTrackBean;
import com.fenvanix.mobile.presenter.MarketActivityPresenter;
import com.fenvanix.mobile.util.AnimViewUtils;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.SendMessageUtils;
import org.xutils.http.RequestParams;
import android.widget.CheckBox;
import android.widget.EditText;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.mobile.util.Utils;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.app.Activity;
import com.fenvanix.mobile.model.AmapListBean;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.fenvanix.mobile.bean.GuanJImgBean;
import com.fenvanix.mobile.bean.SearchForData;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.util.DanweiUtils;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import java.io.Serializable;
import java.text.ParseException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.util.Tools;
import java.text.DecimalFormat;
import org.apache.commons.jexl2.Expression;
import org.apache.commons.jexl2.JexlContext;
import org.apache.commons.jexl2.JexlEngine;
import org.apache.commons.jexl2.MapContext;

/**
 * 新建和编辑界面
 *
 * Screen for creating or editing one record. Field values are gathered into object. Save either
 * stores a draft when offline, or uploads pending images and then submits.
 *
 * 创建编辑 页面
 *
 * 创建记录和编辑记录的页面
 *
 * 创建或编辑
 *
 *   新建和编辑界面.
 */
public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Marks the location field this class inserts itself. It is matched by expressionType, never
     * by the server's type.
     */
    public static String LOCATION_DINGWEI_TYPE = "dilidingweitype";
    private Dialog builderx;//透明转菊花

    /**
     * One field or section action copied from a rule. Section actions fill only actionid,
     * sectionid, the condition ids and type. zentarioImgType is set only for read-only actions.
     */
    public static class Viewitem {
        public String field_id;
        public String mainconditionid;//主条件id
        public String secondconditionid;

        public String actionid;// 对应的id;
        public String fieldName;//字段名
        public String fieldType;
        public String labelName;
        public String sectionid;
        public String type;//字段类型
        public String zentarioImgType;
    }

    //当时动态规则事件
    public void refView() {
        // Rebuilds every action list from listGuize on each call. Rules with isAllow set feed the
        // apply lists. All other rules feed the "No" lists, whose passes undo the same kind of
        // action. Only views named by some current rule are touched. A view changed by an earlier
        // call and named by no rule now keeps the state it was left in.
        itemListallow.clear();
        itemListno.clear();
        itemSectionallow.clear();
        itemSectionno.clear();
        itemRequis.clear();
        itemRequisNo.clear();
        itemReadOnlyNo.clear();
        itemReadOnly.clear();
        // Rules are read in list order. Any number of rules may name the same field, and each adds
        // its own entry.
        for (int i = 0; i < listGuize.size(); i++) {
            if (listGuize.get(i).isAllow) {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds requireds = listGuize.get(i).action_requireds.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = requireds.actionid;
                        viewitem.fieldName = requireds.fieldName;
                        viewitem.fieldType = requireds.fieldType;
                        viewitem.field_id = requireds.field_id;
                        viewitem.labelName = requireds.labelName;
                        viewitem.mainconditionid = requireds.mainconditionid;
                        viewitem.secondconditionid = requireds.secondconditionid;
                        viewitem.type = requireds.type;
                        // Only required actions carry a section id. Show-field and read-only
                        // copies leave sectionid null.
                        viewitem.sectionid = requireds.sectionId;
                        itemRequis.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionShowFields = listGuize.get(i).action_showFields.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowFields.actionid;
                        viewitem.fieldName = actionShowFields.fieldName;
                        viewitem.fieldType = actionShowFields.fieldType;
                        viewitem.field_id = actionShowFields.field_id;
                        viewitem.labelName = actionShowFields.labelName;
                        viewitem.mainconditionid = actionShowFields.mainconditionid;
                        viewitem.secondconditionid = actionShowFields.secondconditionid;
                        viewitem.type = actionShowFields.type;
                        itemListallow.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonltys = listGuize.get(i).action_readonlys.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = readonltys.actionid;
                        viewitem.fieldName = readonltys.fieldName;
                        viewitem.fieldType = readonltys.fieldType;
                        viewitem.field_id = readonltys.field_id;
                        viewitem.labelName = readonltys.labelName;
                        viewitem.mainconditionid = readonltys.mainconditionid;
                        viewitem.secondconditionid = readonltys.secondconditionid;
                        viewitem.type = readonltys.type;
                        // The image type is copied from viewMap so the read-only passes can tell
                        // "url" images apart. If several entries share the name, the last one
                        // wins. With no match, zentarioImgType stays null. Every viewMap entry
                        // needs a non-null name here.
                        for (int k = 0; k < viewMap.size(); k++) {
                            if (viewMap.get(k).name.equals(readonltys.fieldName)) {
                                viewitem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnly.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowSections.actionid;
                        viewitem.sectionid = actionShowSections.section_id;
                        viewitem.mainconditionid = actionShowSections.mainconditionid;
                        viewitem.secondconditionid = actionShowSections.secondconditionid;
                        viewitem.type = actionShowSections.type;
                        itemSectionallow.add(viewitem);
                    }
                }
            } else {
                if (!ListUtils.isEmpty(listGuize.get(i).action_requireds)) {
                    for (int j = 0; j < listGuize.get(i).action_requireds.size(); j++) {
                        CreateAndEditDongTai.ActionRequireds requireds = listGuize.get(i).action_requireds.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = requireds.actionid;
                        viewitem.fieldName = requireds.fieldName;
                        viewitem.fieldType = requireds.fieldType;
                        viewitem.field_id = requireds.field_id;
                        viewitem.labelName = requireds.labelName;
                        viewitem.mainconditionid = requireds.mainconditionid;
                        viewitem.secondconditionid = requireds.secondconditionid;
                        viewitem.type = requireds.type;
                        viewitem.sectionid = requireds.sectionId;
                        itemRequisNo.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showFields)) {
                    for (int j = 0; j < listGuize.get(i).action_showFields.size(); j++) {
                        CreateAndEditDongTai.ActionShowFields actionShowFields = listGuize.get(i).action_showFields.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowFields.actionid;
                        viewitem.fieldName = actionShowFields.fieldName;
                        viewitem.fieldType = actionShowFields.fieldType;
                        viewitem.field_id = actionShowFields.field_id;
                        viewitem.labelName = actionShowFields.labelName;
                        viewitem.mainconditionid = actionShowFields.mainconditionid;
                        viewitem.secondconditionid = actionShowFields.secondconditionid;
                        viewitem.type = actionShowFields.type;
                        itemListno.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_readonlys)) {
                    for (int j = 0; j < listGuize.get(i).action_readonlys.size(); j++) {
                        CreateAndEditDongTai.ActionShowaReadonlys readonltys = listGuize.get(i).action_readonlys.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = readonltys.actionid;
                        viewitem.fieldName = readonltys.fieldName;
                        viewitem.fieldType = readonltys.fieldType;
                        viewitem.field_id = readonltys.field_id;
                        viewitem.labelName = readonltys.labelName;
                        viewitem.mainconditionid = readonltys.mainconditionid;
                        viewitem.secondconditionid = readonltys.secondconditionid;
                        viewitem.type = readonltys.type;
                        for (int k = 0; k < viewMap.size(); k++) {
                            if (viewMap.get(k).name.equals(readonltys.fieldName)) {
                                viewitem.zentarioImgType = viewMap.get(k).zentarioImgType;
                            }
                        }
                        itemReadOnlyNo.add(viewitem);
                    }
                }
                if (!ListUtils.isEmpty(listGuize.get(i).action_showSections)) {
                    for (int j = 0; j < listGuize.get(i).action_showSections.size(); j++) {
                        CreateAndEditDongTai.ActionShowSections actionShowSections = listGuize.get(i).action_showSections.get(j);
                        Viewitem viewitem = new Viewitem();
                        viewitem.actionid = actionShowSections.actionid;
                        viewitem.sectionid = actionShowSections.section_id;
                        viewitem.mainconditionid = actionShowSections.mainconditionid;
                        viewitem.secondconditionid = actionShowSections.secondconditionid;
                        viewitem.type = actionShowSections.type;
                        itemSectionno.add(viewitem);
                    }
                }
            }
        }
        // The passes for each field run in a fixed order: undo read-only, undo required, apply
        // required, apply read-only, hide, show. A later pass overrides an earlier one. A field
        // that is both required and read-only therefore ends up not required. A field named by
        // both a shown and a hidden rule ends up visible. Keep this order when adding or moving
        // passes.
        for (int i = 0; i < viewMap.size(); i++) {
            for (int j = 0; j < itemReadOnlyNo.size(); j++) {
                // An LT field is matched on its own name and on that name with "la" or "co"
                // appended, so one rule reaches all three rows.
                if ("LT".equals(itemReadOnlyNo.get(j).fieldType)) {
                    // yemianBujuLayoutData is read at the same index i as viewMap. It must hold at
                    // least as many entries as viewMap and describe the same field at each index.
                    // A shorter list throws IndexOutOfBoundsException here.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "la")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "co")
                            ) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            // Rows made read-only by the layout itself ("1") stay read-only. For
                            // every other row, the required mark is restored from the layout's
                            // isRequired and the editable panel is shown again. Both panels must
                            // exist, or nothing changes.
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnlyNo.get(j).fieldType)) {
                    // An AD field is matched on its name and on the suffixed names listed below. A
                    // row named with any other suffix is not affected.
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "001")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "00")


                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "01")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "02")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "05")
                            || yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName + "04")
                            ) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnlyNo.get(j).fieldType)
                        && !"url".equals(itemReadOnlyNo.get(j).zentarioImgType)) {
                    //图片
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    TextView line_xian_img = viewMap.get(i).line_xian_img;
                    ImageView imageViewBT = viewMap.get(i).imageViewBT;
                    GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(i).gridViewInputImgAdapter;
                    // This branch matches on viewMap's name but reads readonly and isRequired from
                    // yemianBujuLayoutData at the same index. A non-"url" image has no read-only
                    // panel. It is unlocked by showing imgpushtv, hiding line_xian_img and calling
                    // setzhidu(false). "url" images fall to the last branch and switch panels like
                    // other fields.
                    if (viewMap.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                            if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                if (imageViewBT != null) {
                                    imageViewBT.setVisibility(View.VISIBLE);
                                    // The flag on viewMap changes only when the mark view exists.
                                    // A row without imageViewBT keeps its previous isRequired.
                                    viewMap.get(i).isRequired = "1";
                                }
                            } else {
                                if (imageViewBT != null) {
                                    imageViewBT.setVisibility(View.GONE);
                                    viewMap.get(i).isRequired = "0";
                                }
                            }
                            if (imgpushtv != null && line_xian_img != null) {
                                imgpushtv.setVisibility(View.VISIBLE);
                                line_xian_img.setVisibility(View.GONE);
                            }
                            if (gridViewInputImgAdapter != null) {
                                gridViewInputImgAdapter.setzhidu(false);
                            }
                        }
                    }
                } else {
                    //其它类型
                    if (yemianBujuLayoutData.get(i).name.equals(itemReadOnlyNo.get(j).fieldName)) {
                        LinearLayout ll_readonly = yemianBujuLayoutData.get(i).ll_readonly;
                        LinearLayout ll_noreadonly = yemianBujuLayoutData.get(i).ll_noreadonly;
                        if (ll_readonly != null && ll_noreadonly != null) {
                            if (!"1".equals(yemianBujuLayoutData.get(i).readonly)) {
                                if ("1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (yemianBujuLayoutData.get(i).imageViewBT != null) {
                                        yemianBujuLayoutData.get(i).imageViewBT.setVisibility(View.GONE);
                                    }
                                }
                                ll_readonly.setVisibility(View.GONE);
                                ll_noreadonly.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
            // Undo of required runs before the apply pass below. If one rule clears the mark and
            // another sets it, the row ends up required.
            for (int j = 0; j < itemRequisNo.size(); j++) {
                if ("LT".equals(itemRequisNo.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "co")
                            ) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        // A rule can drop the required mark only from rows the layout does not
                        // already require. Rows with isRequired "1" in yemianBujuLayoutData keep
                        // the mark.
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                } else if ("AD".equals(itemRequisNo.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName + "04")) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemRequisNo.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (!"1".equals(yemianBujuLayoutData.get(i).isRequired)) {
                            if (imageViewBT != null) {
                                imageViewBT.setVisibility(View.GONE);
                                viewMap.get(i).isRequired = "0";
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < itemRequis.size(); j++) {
                if ("LT".equals(itemRequis.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "co")
                            ) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        // No layout check applies in this pass. Any matching row becomes required,
                        // provided it has a mark view. Without imageViewBT, isRequired is left
                        // unchanged.
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else if ("AD".equals(itemRequis.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "00")

                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemRequis.get(j).fieldName + "04")) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemRequis.get(j).fieldName)) {
                        ImageView imageViewBT = viewMap.get(i).imageViewBT;
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.VISIBLE);
                            viewMap.get(i).isRequired = "1";
                        }
                    }
                }
            }
            // Read-only actions run after both required passes, so they have the final say on
            // isRequired for the rows they match.
            for (int j = 0; j < itemReadOnly.size(); j++) {
                LinearLayout ll_readonly = viewMap.get(i).ll_readonly;
                LinearLayout ll_noreadonly = viewMap.get(i).ll_noreadonly;
                TextView readonly_tv = viewMap.get(i).readonly_tv;
                if ("LT".equals(itemReadOnly.get(j).fieldType)) {
                    // Rows already read-only in viewMap are skipped. isRequired is cleared before
                    // the view checks, so a row made read-only is never left required, even when
                    // its panels are missing. The panel swap itself needs ll_readonly,
                    // ll_noreadonly and imageViewBT all present.
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "co"))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                // The read-only text is whatever getViewForName returns for this
                                // row's name.
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if ("AD".equals(itemReadOnly.get(j).fieldType)) {
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName + "04"))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        viewMap.get(i).isRequired = "0";
                        if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                            viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                            ll_readonly.setVisibility(View.VISIBLE);
                            ll_noreadonly.setVisibility(View.GONE);
                            if (readonly_tv != null) {
                                readonly_tv.setText(getViewForName(viewMap.get(i).name));
                            }
                        }
                    }
                } else if ("IMG".equals(itemReadOnly.get(j).fieldType)
                        && !"url".equals(itemReadOnly.get(j).zentarioImgType)) {
                    //图片
                    TextView imgpushtv = viewMap.get(i).imgpushtv;
                    ImageView imageViewBT = viewMap.get(i).imageViewBT;
                    TextView line_xian_img = viewMap.get(i).line_xian_img;
                    GridViewInputImgAdapter gridViewInputImgAdapter = viewMap.get(i).gridViewInputImgAdapter;
                    // Locks a non-"url" image by hiding imgpushtv, showing line_xian_img and
                    // calling setzhidu(true). This is the inverse of the unlock step in the undo
                    // pass.
                    if ((viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName))
                            && !"1".equals(viewMap.get(i).readonly)) {
                        if (imageViewBT != null) {
                            imageViewBT.setVisibility(View.GONE);
                            viewMap.get(i).isRequired = "0";
                        }
                        if (imgpushtv != null && line_xian_img != null) {
                            imgpushtv.setVisibility(View.GONE);
                            line_xian_img.setVisibility(View.VISIBLE);
                        }
                        if (gridViewInputImgAdapter != null) {
                            gridViewInputImgAdapter.setzhidu(true);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemReadOnly.get(j).fieldName)) {
                        if (!"1".equals(viewMap.get(i).readonly)) {
                            viewMap.get(i).isRequired = "0";
                            if (ll_readonly != null && ll_noreadonly != null && viewMap.get(i).imageViewBT != null) {
                                viewMap.get(i).imageViewBT.setVisibility(View.GONE);
                                ll_readonly.setVisibility(View.VISIBLE);
                                ll_noreadonly.setVisibility(View.GONE);
                                if (readonly_tv != null) {
                                    readonly_tv.setText(getViewForName(viewMap.get(i).name));
                                }
                            }
                        }
                    }
                }
            }
            for (int j = 0; j < itemListno.size(); j++) {
                if ("LT".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "co")
                            ) {
                        // Hides the whole row. The show pass runs later, so a matching allowed
                        // rule still makes the row visible again.
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                } else if ("AD".equals(itemListno.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemListno.get(j).fieldName + "04")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemListno.get(j).fieldName)) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Last pass for this row, so its VISIBLE wins over every earlier change to ll_item.
            for (int j = 0; j < itemListallow.size(); j++) {
                if ("LT".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "la")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "co")
                            ) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("AD".equals(itemListallow.get(j).fieldType)) {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "001")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "00")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "01")

                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "02")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "05")
                            || viewMap.get(i).name.equals(itemListallow.get(j).fieldName + "04")) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (viewMap.get(i).name.equals(itemListallow.get(j).fieldName)) {
                        LinearLayout ll_item = viewMap.get(i).ll_item;
                        if (ll_item != null) {
                            ll_item.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // Only sections whose isshow is false can be hidden by a rule. Sections with isshow true
        // are never hidden here. Sections with an empty id are skipped.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionno.size(); j++) {
                if (!viewMapSection.get(i).isshow) {
                    if (!TextUtils.isEmpty(viewMapSection.get(i).id) && viewMapSection.get(i).id.equals(itemSectionno.get(j).sectionid)) {
                        View ll_contain = viewMapSection.get(i).ll_contain;
                        if (ll_contain != null) {
                            ll_contain.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
        // Runs after the hide pass, so a section named by both an allowed and a disallowed rule
        // ends up visible. This pass ignores isshow.
        for (int i = 0; i < viewMapSection.size(); i++) {
            for (int j = 0; j < itemSectionallow.size(); j++) {
                if (!TextUtils.isEmpty(viewMapSection.get(i).id) && viewMapSection.get(i).id.equals(itemSectionallow.get(j).sectionid)) {
                    View ll_contain = viewMapSection.get(i).ll_contain;
                    if (ll_contain != null) {
                        ll_contain.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    public String dianhua;
    private CaoGaoXiangTable caoGaoTable;
    private BackTrueDialog callDialog;
    private LinearLayout allLayout;
    private LinearLayout container;
    private List<CaoGaoXiangTable> deleOldList;
    private String caoGaoJson = "";//拿到草稿中，当前页面的json串
    private boolean isCaogao = false;//是否是草稿
    private CaoGaoXiangDB caoGaoDB;
    private String jieduan;
    private String picPath;//图片path
    private String newId;
    private String isalldone;

    //必填是非必填的标志
    int tagtag = 0;
    private  boolean isclick;

    private ZentaRioTitleBar headerbar ;
    private String sessionfieldname;//当前操作编辑的输入框API字段名
    private String recordidsubp;

    /**
     * This holds one dynamic rule: the read-only, required, shown-field and shown-section actions
     * it applies, and whether it is allowed.
     */
    public static class DongGuize {

        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public String id;
        public boolean isAllow;
    }

    /**
     * 计算还可以添加的图片数量，解析失败时返回1
     */
    public Integer CheckImgNum(String num, List list){
        // Returns how many more images may be added, e.g. num "9" with 4 items gives 5. An empty
        // num counts as a limit of 1. The result goes negative when the list already exceeds num.
        // A non-numeric num, or a null list with an empty num, falls into the catch and yields 1.
        try {
            if (TextUtils.isEmpty(num)){
                return 1 - list.size();
            }else if (ListUtils.isEmpty(list)){
                return Integer.valueOf(num);
            }else {
                return Integer.valueOf(num) - list.size();
            }
        }catch (Exception e){
            return 1;
        }
    }

    /**
     * Updates and marks every entry with this name. An empty fieldname changes nothing.
     */
    private void SetReturnvalueID(String fieldname, String id){
        if (StringUtils.isNotEmpty(fieldname)){
            for (int i = 0; i < viewMap.size(); i++) {
                if (fieldname.equals(viewMap.get(i).name)){
                    viewMap.get(i).ReturnvalueID = id;
                    viewMap.get(i).haveMark=true;
                }
            }
        }

    }

    /** 弹出对话框判断是否跳转sky引擎 */
    public void GetDialog(final String context) {
        eyeDialog = new EyeSeachDialog(this, R.style.DialogLoadingTheme);
        eyeDialog.show();
        // This one listener handles both buttons: right opens the search screen with the given
        // text, and left only closes the dialog.
        eyeDialog.setLeftClick(new EyeSeachDialog.BackTrue() {
            @Override
            public void rightBt() {

                eyeDialog.dismiss();
                Intent intent = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                intent.putExtra("context", context);
                startActivity(intent);

            }

            @Override
            public void leftBt() {
                eyeDialog.dismiss();
            }
        });
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Map<String,String> map = (Map<String, String>) intent.getSerializableExtra("data");//关联两个字段的值
        String data = intent.getStringExtra("name");//直接输入的值
        intent.getStringExtra("id");
        String tag = intent.getStringExtra("tag");
        // A "1" tag with a typed name takes precedence, and the "data" map is then ignored.
        if ("1".equals(tag)&&data!=null){
            SetEyeData(data);//设置sky查询出来的结果给账号输入框
        }else if (map!=null){
            SetEyeDataAll(map);
        }
    }

    public void SetEyeData(String data) {
        // Every entry named "name" is filled, not only the first.
        for (int i = 0; i < viewMap.size(); i++) {
            if ("name".equals(viewMap.get(i).name)){
                EditText name = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                name.setText(data);
                searchMap.put("name",data);
                isclick=true;

            }
        }
    }

    public void SetEyeDataAll(Map<String,String> data) {
        if (data.size()>0){
            for (Map.Entry<String, String> entry : data.entrySet()) {
                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                for (int i = 0; i < viewMap.size(); i++) {
                    // Entries are matched by fieldPropertyID, but searchMap is keyed by the
                    // entry's name.
                    if (entry.getKey().equals(viewMap.get(i).fieldPropertyID)){
                        // Each of the three widget lookups is independent, so every one that
                        // exists in this row receives the value.
                        EditText name=null;
                        try {
                            name = viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        }catch (Exception e){

                        }
                        TextView lablename=null;
                        try {
                            lablename = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        }catch (Exception e){

                        }
                        TextView namereal=null;
                        try {
                            namereal = viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        }catch (Exception e){

                        }
                        if (name!=null){
                            name.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }
                        if (lablename!=null){
                            lablename.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }
                        if (namereal!=null){
                            namereal.setText(entry.getValue());
                            searchMap.put(viewMap.get(i).name,entry.getValue());
                            isclick=true;
                        }

                    }
                }

            }
        }

    }

    /**
     * 2级规则
     * @param mainCondition
     */
    public void GetResult(CreateAndEditDongTai.MainCondition mainCondition, boolean allow){
        // All second-level conditions are collected first, so each expression can be built against
        // the full set.
        List<TwoView> listtwo=new ArrayList<TwoView>();
        listtwo.addAll(getTwoLevelConditions(mainCondition.dynamicPageConditions));
        if (!ListUtils.isEmpty(mainCondition.dynamicPageConditions)) {
            for (int i = 0; i < mainCondition.dynamicPageConditions.size(); i++) {
                String    defaultFilter=getExpremission(listtwo,mainCondition.dynamicPageConditions.get(i).label,mainCondition.dynamicPageConditions.get(i).id);
                Map<String,Object> params = new HashMap<>();
                Object expResult = null;
                try {
                    expResult = CreateAndEditActivity.convertToCode(defaultFilter, params);
                } catch (Exception e) {

                }
                DongGuize dongGuize=new DongGuize();
                dongGuize.id=mainCondition.dynamicPageConditions.get(i).id;
                if (allow){
                    if ("".equals(expResult)||expResult==null){
                        dongGuize.isAllow=false;
                    }else {
                        // Only a Boolean true result allows the sub-rule. Any other non-null,
                        // non-empty result is expected to be a Boolean for this cast. A failed
                        // evaluation leaves expResult null and so counts as not allowed.
                        if ((Boolean) expResult){
                            dongGuize.isAllow=true;
                        }else {
                            dongGuize.isAllow=false;
                        }
                    }
                }else {
                    dongGuize.isAllow=false;
                }
                dongGuize.action_requireds = mainCondition.dynamicPageConditions.get(i).action_requireds;
                dongGuize.action_showFields = mainCondition.dynamicPageConditions.get(i).action_showFields;
                dongGuize.action_showSections = mainCondition.dynamicPageConditions.get(i).action_showSections;
                dongGuize.action_readonlys = mainCondition.dynamicPageConditions.get(i).action_readonlys;
                listGuize.add(dongGuize);
            }
        }
        // The main condition's own rule is appended after its sub-rules. listGuize is only
        // appended to here, so repeated calls accumulate entries.
        DongGuize d = new DongGuize();
        d.id=mainCondition.id;
        d.isAllow=allow;
        d.action_requireds = mainCondition.action_requireds;
        d.action_showFields = mainCondition.action_showFields;
        d.action_showSections = mainCondition.action_showSections;
        d.action_readonlys = mainCondition.action_readonlys;
        listGuize.add(d);
    }
    /**
     * 格式化时间加判断（时间特殊）
     *
     * @param type
     *            日期类型
     * @param logicalOperator
     *            运算符
     * @param leftValue
     *            当前输入值
     * @param rightValue
     *            规则设置值
     * @return
     */
    public boolean formatTime(String type, String logicalOperator,
                              String leftValue, String rightValue) {
        long nowDate = 0;
        long compareDate= 0;
        try {
            if ("T".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    // In USA format a value longer than 9 characters carries seconds, e.g.
                    // "09:30:15 PM" (11), while "09:30 PM" (8) does not. The rule value is always
                    // parsed as 24-hour "HH:mm:ss".
                    if (leftValue!=null&&leftValue.length()>9){
                        nowDate = DateUtils.stringToLong(leftValue,
                                "hh:mm:ss aa");
                    }else {
                        // An empty input compares as 0 rather than failing to parse.
                        if (TextUtils.isEmpty(leftValue)){
                            nowDate=0;
                        }else {
                            nowDate = DateUtils.stringToLong(leftValue,
                                    "hh:mm aa");
                        }

                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "HH:mm:ss");
                }else {
                    // Longer than 5 characters means seconds are present, e.g. "14:05:30"; "14:05"
                    // is parsed as HH:mm.
                    if (leftValue!=null&&leftValue.length()>5){
                        nowDate = DateUtils.stringToLong(leftValue,
                                "HH:mm:ss");
                    }else {
                        if (TextUtils.isEmpty(leftValue)){
                            nowDate=0;
                        }else {
                            nowDate = DateUtils.stringToLong(leftValue,
                                    "HH:mm");
                        }

                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "HH:mm:ss");
                }
            } else if ("F".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "MM/dd/yyyy h:mm:ss a");
                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "yyyy-MM-dd HH:mm");
                }else {
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "yyyy-MM-dd HH:mm");
                    }
                    compareDate = DateUtils.stringToLong(
                            rightValue, "yyyy-MM-dd HH:mm");
                }

            } else if ("D".equals(type)) {
                if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode())&&"USA".equals(RunTimeManager.getInstance().getCountryCode())){
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "MM/dd/yyyy");
                    }
                    compareDate = DateUtils.stringToLong(rightValue, "yyyy-MM-dd");
                }else {
                    if (TextUtils.isEmpty(leftValue)){
                        nowDate=0;
                    }else {
                        nowDate = DateUtils.stringToLong(leftValue,
                                "yyyy-MM-dd");}
                    compareDate = DateUtils.stringToLong(rightValue, "yyyy-MM-dd");
                }

            }else {
                // Unknown type: 0 against 1 makes "n", "l" and "m" true and "e", "g" and "h"
                // false.
                nowDate=0;
                compareDate=1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        // logicalOperator must not be null, since a switch on a null String throws. Unknown
        // operators fall through to false.
        switch (logicalOperator) {
            case "e": // 等于
                if (nowDate - compareDate == 0) {
                    return true;
                } else {
                    return false;
                }

            case "n": // 不等于
                if (nowDate - compareDate != 0) {
                    return true;
                } else {
                    return false;
                }

            case "l": // 小于
                if (nowDate < compareDate) {
                    return true;
                } else {
                    return false;
                }

            case "g": // 大于
                if (nowDate > compareDate) {
                    return true;
                } else {
                    return false;
                }
            case "m": // 小于等于
                if (nowDate <= compareDate) {
                    return true;
                } else {
                    return false;
                }

            case "h": // 大于等于
                if (nowDate >= compareDate) {
                    return true;
                } else {
                    return false;
                }


        }
        return false;


    }
    public List<String> CheckList(String defaultValue){
        List<String> listdefault=new ArrayList<>();
        // ";" takes precedence over ",", so "a;b,c" gives [a, b,c]. Empty pieces are dropped:
        // "a;;b" gives [a, b]. A value with neither separator is kept whole, even when empty. null
        // gives an empty list.
        if (defaultValue!=null&&defaultValue.contains(";")){
            String[] split = defaultValue.split(";");
            if(split != null) {
                for(String s : split) {
                    if(!TextUtils.isEmpty(s)) {
                        listdefault.add(s);
                    }
                }
            }
        }else if(defaultValue!=null&&defaultValue.contains(",")){
            String[] split = defaultValue.split(",");
            if(split != null) {
                for(String s : split) {
                    if(!TextUtils.isEmpty(s)) {
                        listdefault.add(s);
                    }
                }
            }
        }else if (defaultValue!=null){
            listdefault.add(defaultValue);
        }
        return listdefault;
    }
    /**
     * Returns true when both lists have the same size and every item of a occurs in b. Order is
     * ignored, and duplicates are not counted: [x, x] against [x, y] is true.
     */
    private static boolean getDiffrent(List<String> a, List<String> b) {
        long start = System.nanoTime();
        if (a.size() != b.size()) {
            System.out.println(
                    "getDiffrent total times " + (System.nanoTime() - start));
            return false;
        }
        for (String item : a) {
            if (!b.contains(item)) {
                System.out.println(
                        "getDiffrent total times " + (System.nanoTime() - start));
                return false;
            }
        }
        System.out.println("getDiffrent total times " + (System.nanoTime() - start));
        return true;
    }

	/**
	 * Emptied at the start of every evaluation of a non-empty condition list, so entries from an
	 * earlier pass are not kept.
	 */
	List<DongGuize> listGuize = new ArrayList<DongGuize>();
	/**
	 * Pairs an id, matched against expids in getExpremission, with the ordered results that
	 * replace the numbered placeholders in the expression.
	 */
	public static class TwoView {
        /**
         * 当前的id
         */
        public  String id;

        /**
         * 二级条件的集合的结果
         */
        public List<Boolean> list;

    }

    /**
     * 二级条件处理
     * @param dynamicPageConditionsList
     */
    public List<TwoView> getTwoLevelConditions(List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditionsList) {
        // Evaluates every second-level condition of each first-level entry and records one Boolean
        // per condition that produces a result. Null or empty input skips the clear, so the caller
        // gets back the list exactly as the previous call left it.
        if(!ListUtils.isEmpty(dynamicPageConditionsList)){
            if (twoAllList != null) {
                twoAllList.clear();
            }
            for (int i = 0; i < dynamicPageConditionsList.size(); i++) {
                TwoView twoView = new TwoView();
                // Entries with no second-level conditions get no TwoView at all, so positions in
                // the returned list do not line up with positions in the input list. Match results
                // by id, not by index.
                if (!ListUtils.isEmpty(dynamicPageConditionsList.get(i).twoLevelConditions)) {
                    List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditionsList = dynamicPageConditionsList.get(i).twoLevelConditions;
                    List<Boolean> ll = new ArrayList<>();
                    for (int l = 0; l < twoLevelConditionsList.size(); l++) {
                        // A switch on a null String throws NullPointerException, so operator must
                        // be set. An operator other than e, n, g, l, h, k, c or m adds nothing to
                        // ll. That makes ll shorter than the condition list.
                        switch (twoLevelConditionsList.get(l).operator) {//二级条件的判断
                            case "e": //等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Under "e", a null value adds no entry for this condition,
                                    // while "n", "g", "l", "h" and "m" add false in the same
                                    // situation.
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        // Date and time types are delegated to formatTime with the
                                        // operator code. formatTime gets the field text and the
                                        // raw value, and its Boolean is recorded as is.
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "e",
                                                getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Keeps only the ASCII digits of the field text, so
                                        // "a1b2-3" becomes "123". Signs, decimal points and other
                                        // characters are dropped.
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // This is a string comparison of the extracted digits, so
                                        // "0123" does not equal "123".
                                        if (twoLevelConditionsList.get(l).value != null
                                                && dd.equals(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // Numeric equality after deleteFuhao, so "2.50" and "2.5"
                                        // are equal. Double.valueOf throws NumberFormatException
                                        // when either string is not a number, including an empty
                                        // result from deleteFuhao. That exception leaves this
                                        // method uncaught.
                                        if (twoLevelConditionsList.get(l).value != null && Double.valueOf(dd) - Double.valueOf(twoLevelConditionsList.get(l).value) == 0) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Picklist-style fields compare against codevalue, not value.
                                    // An empty codevalue always yields false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Q values are compared as lists produced by CheckList.
                                        // Each field item removes at most one matching value item,
                                        // so duplicates are counted.
                                        List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                        // Marks each value item matched by a field item. The inner
                                        // loop runs backwards, so removing an element does not
                                        // skip the next one.
                                        for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                            for (int n = list2.size() - 1; n >= 0; n--) {
                                                if (list1.get(m).equals(list2.get(n))) {
                                                    list2.remove(n);
                                                    break;
                                                }
                                            }
                                        }
                                        //如果value值没有被取完
                                        if (list2.size() > 0) {
                                            ll.add(false);
                                        } else {
                                            ll.add(true);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Fallback for other field types: exact, case-sensitive string
                                    // equality. equals is called on the field text, so that text
                                    // must not be null.
                                    if (getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "n": //不等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "n"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        // Unlike "e", a null value here is recorded as false
                                        // rather than skipped.
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // String comparison of digits only, as under "e", so
                                        // "0123" counts as different from "123".
                                        if (twoLevelConditionsList.get(l).value != null && !dd.equals(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // A field whose text reduces to an empty string after
                                        // deleteFuhao counts as "not equal" and gives true. Any
                                        // non-empty result must parse as a number or
                                        // Double.valueOf throws.
                                        if (!TextUtils.isEmpty(dd) && twoLevelConditionsList.get(l).value != null
                                                && Double.valueOf(dd) - Double.valueOf(twoLevelConditionsList.get(l).value) != 0) {
                                            ll.add(true);
                                        } else {
                                            // This branch covers both an equal number and an empty
                                            // reduced text. Only the empty case gives true.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                        for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                            for (int n = list2.size() - 1; n >= 0; n--) {
                                                if (list1.get(m).equals(list2.get(n))) {
                                                    list2.remove(n);
                                                    break;
                                                }
                                            }
                                        }
                                        // Negation of the "e" rule: true as soon as at least one
                                        // value item has no matching field item. With field [a, b]
                                        // and value [a, c], c remains and the result is true.
                                        if (list2.size() > 0) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Negation of the fallback equality, so a field text of null
                                    // throws here as well.
                                    if (!getViewForName(twoLevelConditionsList.get(l).fieldName).equals(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "g": //大于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "g"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Unlike "l", the field text itself is not checked for
                                    // emptiness here. A text with no digits yields an empty dd and
                                    // gives false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // Digits are joined before parsing, so "1,200" compares as
                                        // 1200.
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) > Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // Every field type other than T, F, D and c is compared
                                    // numerically after deleteFuhao. The value must parse as a
                                    // number, or Double.valueOf throws.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) > Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            case "l": //小于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "l"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        // Same digit extraction as under "g". Here, though, both
                                        // the field text and the value must be non-empty before
                                        // any parsing happens.
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) < Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    // All remaining types compare numerically. Empty field text or
                                    // an empty value gives false.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) && !TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) < Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Greater-or-equal uses the same branches as "g", with >= in place of
                            // >.
                            case "h": //大于等于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "h"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) >= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) >= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Negated containment. For number-like types it is a substring test on
                            // text, not a numeric test.
                            case "k": //不包括
                                if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // Substring test on the text returned by deleteFuhao:
                                        // "1200" contains "20", so "k" with value "20" gives false
                                        // there.
                                        if (twoLevelConditionsList.get(l).value != null
                                                && !dd.contains(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            // A field that reduces to an empty string counts as
                                            // not containing the value and gives true.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // An empty Q value adds nothing to ll under "k", so this
                                    // condition produces no entry. The inner check repeats the
                                    // outer one, so its else branch never runs.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                            List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                            boolean flag = false;
                                            // Stops at the first shared item. flag is true when
                                            // the two lists have any item in common.
                                            for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                                for (int n = list2.size() - 1; n >= 0; n--) {
                                                    if (list1.get(m).equals(list2.get(n))) {
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                                if (flag) {
                                                    break;
                                                }
                                            }
                                            // True only when the field and value lists share no
                                            // item. Field [a, b] against value [c] gives true.
                                            // Field [a, b] against value [b, d] gives false.
                                            if (!flag) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else {
                                    // For other types, an empty field text gives false, unlike the
                                    // number-like branch above, where an empty reduced text gives
                                    // true.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) &&
                                            !getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // Containment. For number-like types it is a substring test on the
                            // deleteFuhao result, not a numeric test.
                            case "c": //包括
                                if ("P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "N".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "count".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "sum".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "min".equals(twoLevelConditionsList.get(l).fieldType)

                                        || "max".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "P".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "C".equals(twoLevelConditionsList.get(l).fieldType)
                                        || "c".equals(twoLevelConditionsList.get(l).fieldType)
                                        ) {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        // "1200" contains "20" and gives true. An empty value is
                                        // already filtered out above, so the null check never
                                        // rejects anything at this point.
                                        if (twoLevelConditionsList.get(l).value != null
                                                && dd.contains(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            // Both branches add false. An empty reduced text never
                                            // counts as containing the value.
                                            if (TextUtils.isEmpty(dd)) {
                                                ll.add(false);
                                            } else {
                                                ll.add(false);
                                            }
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("L".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // Picklist-style fields test whether the field text contains
                                    // codevalue. An empty codevalue gives false.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).codevalue) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).codevalue)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("Q".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // As under "k", an empty Q value adds no entry to ll.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                            List<String> list1 = CheckList(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                            List<String> list2 = CheckList(twoLevelConditionsList.get(l).value);
                                            boolean flag = false;
                                            for (int m = 0; m < list1.size(); m++) {//取两集合的交集
                                                for (int n = list2.size() - 1; n >= 0; n--) {
                                                    if (list1.get(m).equals(list2.get(n))) {
                                                        flag = true;
                                                        break;
                                                    }
                                                }
                                                if (flag) {
                                                    break;
                                                }
                                            }
                                            // True when the field and value lists share at least
                                            // one item. Field [a, b] against value [b, d] gives
                                            // true.
                                            if (flag) {
                                                ll.add(true);
                                            } else {
                                                ll.add(false);
                                            }
                                        } else {
                                            ll.add(false);
                                        }
                                    }
                                } else {
                                    // Substring test on the raw field text. Empty text gives
                                    // false, and the value must not be null, or contains throws.
                                    if (!TextUtils.isEmpty(getViewForName(twoLevelConditionsList.get(l).fieldName)) &&
                                            getViewForName(twoLevelConditionsList.get(l).fieldName).contains(twoLevelConditionsList.get(l).value)) {
                                        ll.add(true);
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                            // "Not greater than" is evaluated as <=. For c fields it uses the
                            // digit-only text, and for other non-date types the deleteFuhao text.
                            case "m": //不大于
                                if ("T".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "F".equals(twoLevelConditionsList.get(l).fieldType) ||
                                        "D".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    if (twoLevelConditionsList.get(l).value != null) {
                                        if (formatTime(twoLevelConditionsList.get(l).fieldType, "m"
                                                , getViewForName(twoLevelConditionsList.get(l).fieldName), twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else if ("c".equals(twoLevelConditionsList.get(l).fieldType)) {
                                    // The field text is not checked for emptiness here. A text
                                    // without digits gives false rather than throwing.
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        String dd = "";
                                        for (int o = 0; o < getViewForName(twoLevelConditionsList.get(l).fieldName).length(); o++) {
                                            if (getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) >= '0' && getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o) <= '9') {
                                                dd += getViewForName(twoLevelConditionsList.get(l).fieldName).charAt(o);
                                            }
                                        }
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) <= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(twoLevelConditionsList.get(l).value)) {
                                        // Value must parse as a number. An empty reduced field
                                        // text gives false.
                                        String dd = deleteFuhao(getViewForName(twoLevelConditionsList.get(l).fieldName));
                                        if (!TextUtils.isEmpty(dd)
                                                && Double.valueOf(dd) <= Double.valueOf(twoLevelConditionsList.get(l).value)) {
                                            ll.add(true);
                                        } else {
                                            ll.add(false);
                                        }
                                    } else {
                                        ll.add(false);
                                    }
                                }
                                break;
                        }
                    }
                    // The TwoView carries the first-level id so callers can pair results with
                    // their conditions. ll may hold fewer entries than there were conditions.
                    twoView.id = dynamicPageConditionsList.get(i).id;
                    twoView.list = ll;
                    twoAllList.add(twoView);
                }
            }
            // Returns the shared field, not a copy.
            return twoAllList;
        }
        // Reached only for null or empty input. The list has not been cleared, so it still holds
        // whatever the last non-empty call produced.
        return twoAllList;
    }
	/**
	 * 获取动作和规则
	 *
	 * @param list
	 */
	private void getDongGuize(List<CreateAndEditDongTai> list) {
		// A null or empty list returns at once: listGuize is not cleared and refView is not
		// called.
		if (!ListUtils.isEmpty(list)) {
			if (!ListUtils.isEmpty(listGuize)) {
				listGuize.clear();
			}
			for (int i = 0; i < list.size(); i++) {
				if (!ListUtils.isEmpty(list.get(i).mainConditions)) {
					List<CreateAndEditDongTai.MainCondition> mcList = list.get(i).mainConditions;
					for (int j = 0; j < mcList.size(); j++) {
						// The switch on a String throws NullPointerException if operator is null,
						// so every condition must carry an operator.
						switch (mcList.get(j).operator) {
						case "e":// 等于
							// Time-like field types are compared by formatTime with the operator
							// code passed through; a null value always gives false.
							if ("T".equals(mcList.get(j).fieldType)
									|| "F".equals(mcList.get(j).fieldType)
									|| "D".equals(mcList.get(j).fieldType)) {
								if (mcList.get(j).value != null) {
									boolean boo = formatTime(
											mcList.get(j).fieldType, "e",
											getViewForName(mcList.get(j).fieldName),
											mcList.get(j).value);
									if (boo) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String vali = "";
									for (int k = 0; k < getViewForName(
											mcList.get(j).fieldName).length(); k++) {
										if (getViewForName(mcList.get(j).fieldName)
												.charAt(k) >= 48
												&& getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) <= 57) {
											vali += getViewForName(
													mcList.get(j).fieldName)
													.charAt(k);
										}
									}
									if (mcList.get(j).value != null
											&& vali.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)) {
								// The field text and the value must both be non-empty, otherwise
								// the result is false; '%' and ',' are stripped before parsing.
								if (!TextUtils.isEmpty(getViewForName(mcList
										.get(j).fieldName))
										&& !TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (!TextUtils.isEmpty(viewNum)) {
										// Double.valueOf is not caught in this case, so
										// non-numeric text after stripping throws out of the whole
										// evaluation.
										double d = (Double.valueOf(viewNum) - Double
												.valueOf(mcList.get(j).value));
										// Equal numbers compare as zero difference, so "1,000" and
										// "1000.0" match here.
										if (d == 0) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("L".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).codevalue)) {
									if (getViewForName(
											mcList.get(j).fieldName)
											.equals(mcList.get(j).codevalue)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
								boolean isAllow = false;
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									List<String> list1 = CheckList(getViewForName(mcList
											.get(j).fieldName));
									List<String> list2 = CheckList(mcList
											.get(j).value);
									if (getDiffrent(list1, list2)) {
										isAllow = true;
										GetResult(mcList.get(j), isAllow);
									} else {
										isAllow = false;
										GetResult(mcList.get(j), isAllow);
									}
								} else {
									GetResult(mcList.get(j), isAllow);
								}
							} else {
								if (mcList.get(j).value != null
										&& getViewForName(
												mcList.get(j).fieldName)
												.equals(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						case "n":// 不等于
							if ("T".equals(mcList.get(j).fieldType)
									|| "F".equals(mcList.get(j).fieldType)
									|| "D".equals(mcList.get(j).fieldType)) {
								if (mcList.get(j).value != null) {
									boolean boo = formatTime(
											mcList.get(j).fieldType, "n",
											getViewForName(mcList.get(j).fieldName),
											mcList.get(j).value);
									if (boo) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String vali = "";
									for (int k = 0; k < getViewForName(
											mcList.get(j).fieldName).length(); k++) {
										if (getViewForName(mcList.get(j).fieldName)
												.charAt(k) >= 48
												&& getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) <= 57) {
											vali += getViewForName(
													mcList.get(j).fieldName)
													.charAt(k);
										}
									}
									if (mcList.get(j).value != null
											&& !vali.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)
									|| "c".equals(mcList.get(j).fieldType)) {
								// Unlike the equals case, an empty field text here gives true (see
								// the inner else), since an empty field is taken as not equal to
								// the value.
								if (!TextUtils.isEmpty(mcList
										.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									// A field of type "c" is already handled by the branch above,
									// so it never reaches this numeric check.
									if(!TextUtils.isEmpty(viewNum)){
										double d = (Double.valueOf(viewNum) - Double
												.valueOf(mcList.get(j).value));
										if (d != 0) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									}else {
										GetResult(mcList.get(j), true);
									}
								}else {
									GetResult(mcList.get(j), false);
								}
								} else if ("L".equals(mcList.get(j).fieldType)) {
									if (!TextUtils.isEmpty(mcList.get(j).codevalue)) {
										if (!getViewForName(
												mcList.get(j).fieldName)
												.equals(mcList.get(j).codevalue)) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else if ("Q".equals(mcList.get(j).fieldType)) {
									// When value is empty, GetResult is not called at all for this
									// condition.
									boolean isAllow = false;
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										if (!TextUtils.isEmpty(mcList
												.get(j).value)) {
											List<String> list1 = CheckList(getViewForName(mcList
													.get(j).fieldName));
											List<String> list2 = CheckList(mcList
													.get(j).value);
											if (getDiffrent(list1, list2)) {
												GetResult(mcList.get(j), false);
											} else {
												GetResult(mcList.get(j), true);
											}
										} else {
											GetResult(mcList.get(j), isAllow);
										}
									}
								} else {
									if (mcList.get(j).value != null && !getViewForName(
											mcList.get(j).fieldName)
											.equals(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							break;
						// Numeric types are matched as a substring of the stripped text, so
						// "1,234" contains "23" because it becomes "1234".
						case "c":// 包含
							if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)||"c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (mcList.get(j).value != null && viewNum.contains(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										// Both outcomes are false; an empty field never contains
										// the value.
										if(TextUtils.isEmpty(viewNum)){
											GetResult(mcList.get(j), false);
										}else {
											GetResult(mcList.get(j), false);
										}
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
									// When value is empty, GetResult is not called for this
									// condition.
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										if (!TextUtils.isEmpty(mcList.get(j).value)) {
											int cishu = 0;
											List<String> list1 = CheckList(getViewForName(mcList.get(j)
													.fieldName));
											List<String> list2 = CheckList(mcList.get(j).value);
											// The labeled break leaves both loops at the first
											// shared element, so cishu is only ever 0 or 1 and
											// means "any overlap".
											look: {
												for (int k = 0; k < list1.size(); k++) {
													for (int l = list2.size() - 1; l >= 0; l--) {
														if (list1.get(k).equals(list2.get(l))) {
															cishu++;
															break look;
														}
													}
												}
											}
											if (cishu != 0) {
												GetResult(mcList.get(j), true);
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									}
							} else {
								if (mcList.get(j).value != null && getViewForName(
										mcList.get(j).fieldName)
										.contains(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						// This mirrors the contains case with the result inverted.
						case "k":// 不包含
							if ("P".equals(mcList.get(j).fieldType)
									|| "N".equals(mcList.get(j).fieldType)
									|| "count".equals(mcList.get(j).fieldType)
									|| "sum".equals(mcList.get(j).fieldType)
									|| "min".equals(mcList.get(j).fieldType)
									|| "max".equals(mcList.get(j).fieldType)
									|| "P".equals(mcList.get(j).fieldType)
									|| "C".equals(mcList.get(j).fieldType)||"c".equals(mcList.get(j).fieldType)) {
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									String viewNum = deleteFuhao(getViewForName(mcList
											.get(j).fieldName));
									if (mcList.get(j).value != null && !viewNum.contains(mcList.get(j).value)) {
										GetResult(mcList.get(j), true);
									} else {
										// An empty field counts as not containing the value, so it
										// gives true here.
										if(TextUtils.isEmpty(viewNum)){
											GetResult(mcList.get(j), true);
										}else {
											GetResult(mcList.get(j), false);
										}
									}
								} else {
									GetResult(mcList.get(j), false);
								}
							} else if ("Q".equals(mcList.get(j).fieldType)) {
								// When value is empty, no result is recorded, as in the contains
								// case.
								if (!TextUtils.isEmpty(mcList.get(j).value)) {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										int cishu = 0;
										List<String> list1 = CheckList(getViewForName(mcList.get(j)
												.fieldName));
										List<String> list2 = CheckList(mcList.get(j).value);
										look: {
											for (int k = 0; k < list1.size(); k++) {
												for (int l = list2.size() - 1; l >= 0; l--) {
													if (list1.get(k).equals(list2.get(l))) {
														cishu++;
														break look;
													}
												}
											}
										}
										// Any shared element makes "does not contain" false.
										if (cishu != 0) {
											GetResult(mcList.get(j), false);
										} else {
											GetResult(mcList.get(j), true);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} else {
								if (mcList.get(j).value != null && !getViewForName(
										mcList.get(j).fieldName)
										.contains(mcList.get(j).value)) {
									GetResult(mcList.get(j), true);
								} else {
									GetResult(mcList.get(j), false);
								}
							}
							break;
						// A NumberFormatException anywhere in this case is swallowed, so a
						// non-numeric field or value records no result for the condition.
						case "l":// 小于

							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "l",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										// For type "c" the digits are joined and parsed as a
										// number, so "v1.5" becomes "15", not 1.5; other types
										// only lose '%' and ','.
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										// An empty field after stripping gives false rather than
										// being read as zero.
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if ((Double.valueOf(viewNum)) < Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with ">" as the comparison.
						case "g":// 大于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "g",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) > Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with "<=" as the comparison.
						case "m":// 小于等于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "m",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) <= Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// Same flow as the less-than case with ">=" as the comparison.
						case "h":// 大于等于
							try {
								if ("T".equals(mcList.get(j).fieldType)
										|| "F".equals(mcList.get(j).fieldType)
										|| "D".equals(mcList.get(j).fieldType)) {
									if (mcList.get(j).value != null) {
										boolean boo = formatTime(
												mcList.get(j).fieldType, "h",
												getViewForName(mcList.get(j).fieldName),
												mcList.get(j).value);
										if (boo) {
											GetResult(mcList.get(j), true);
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								} else {
									if (!TextUtils.isEmpty(mcList.get(j).value)) {
										String viewNum = "";
										if ("c".equals(mcList.get(j).fieldType)) {
											for (int k = 0; k < getViewForName(
													mcList.get(j).fieldName)
													.length(); k++) {
												if (getViewForName(
														mcList.get(j).fieldName)
														.charAt(k) >= 48
														&& getViewForName(
																mcList.get(j).fieldName)
																.charAt(k) <= 57) {
													viewNum += getViewForName(
															mcList.get(j).fieldName)
															.charAt(k);
												}
											}
										} else {
											viewNum = deleteFuhao(getViewForName(mcList
													.get(j).fieldName));
										}
										if (!TextUtils.isEmpty(viewNum)) {
											if (!TextUtils.isEmpty(mcList
													.get(j).value)) {
												if (Double.valueOf(viewNum) >= Double
														.valueOf(mcList.get(j).value)) {
													GetResult(mcList.get(j), true);
												} else {
													GetResult(mcList.get(j), false);
												}
											} else {
												GetResult(mcList.get(j), false);
											}
										} else {
											GetResult(mcList.get(j), false);
										}
									} else {
										GetResult(mcList.get(j), false);
									}
								}
							} catch (NumberFormatException e) {
								// 非数字时跳过该条件
							}
							break;
						// The operators "s" and "u" record no result for the condition.
						case "s":

							break;
						case "u":

							break;
						}
					}

				}
			}
			// Runs once, after every condition of every item has been evaluated.
			refView();//刷新页面视图

		}
	}
	/**
	 * Strips every '%' and ',' so formatted numbers can be parsed, e.g. "1,234.5%" becomes
	 * "1234.5". A null input returns "".
	 */
	public String deleteFuhao(String string){
		String viewNum ="";
		if(string!=null){
			if(string.contains("%")){
				string = string.replace("%","");
			}
			if(string.contains(",")){
				string = string.replace(",","");
			}
			viewNum = string;
		}
		return viewNum;
	}
    /**
     * 最终条件
     * @param list
     * @param expre
     * @param expids
     * @return
     */
	public String getExpremission(List<TwoView> list,String expre,String expids){
		// An empty expression returns "" without looking at the list.
		if(!TextUtils.isEmpty(expre)){
			// "and" and "or" become the Java-style operators before the digit placeholders are
			// replaced.
			expre = expre.replace("and","&&");
			expre = expre.replace("or","||");
			// Placeholder 1 is always replaced by true, whatever the results hold.
			expre = expre.replace("1","true");
			if(!ListUtils.isEmpty(list)){
				for(int i=0;i<list.size();i++){
					// expids must be non-null once the list is non-empty, because equals is called
					// on it.
					if(expids.equals(list.get(i).id)){
						if(!ListUtils.isEmpty(list.get(i).list)){
							List<Boolean> ListPD = list.get(i).list;
							for(int j=0;j<ListPD.size();j++){
								// Result index j fills placeholder j+2, so only the first four
								// results are used, for placeholders 2 to 5. For example "1 and 2
								// or 3" with results [false, true] becomes "true && false ||
								// true".
								switch (j) {
								case 0:
									if(ListPD.get(0)){
										expre = expre.replace("2","true");
									}else {
										expre = expre.replace("2","false");
									}
									break;
								case 1:
									if(ListPD.get(1)){
										expre = expre.replace("3","true");
									}else {
										expre = expre.replace("3","false");
									}
									break;
								case 2:
									if(ListPD.get(2)){
										expre = expre.replace("4","true");
									}else {
										expre = expre.replace("4","false");
									}
									break;
								case 3:
									if(ListPD.get(3)){
										expre = expre.replace("5","true");
									}else {
										expre = expre.replace("5","false");
									}
									break;
								}

							}
							// Returns on the first entry whose id matches and whose result list is
							// non-empty; later entries with the same id are ignored.
							return expre;
						}
					}
				}
			}
		}
        // Reached when no entry matches, or the matching entries have empty result lists.
        return "";
	}


    /**
     * Shared result buffer. It is cleared and refilled by each call with non-empty input, and the
     * same instance is returned, so a caller holding an earlier result sees it replaced on the
     * next call.
     */
    List<TwoView> twoAllList = new ArrayList<>();
    private String changeRecordName;
    private String chanegrecordtypeID;//更换后的记录类型ID

    /**
     * One built section: id, name, header view, and whether any of its fields is required
     * (isshow).
     */
    public static class ViewSection {


        public String id;
        public View ll_contain;
        public String name;
        public boolean isshowall;
        public boolean isshow;
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_and_edit;
    }


    /**
     * This always returns an empty tag.
     */
    public String getTag() {
        return "";
    }

    /**
     * Builds one header view per section and one row view per field inside it, appending each
     * field to viewMap and yemianBujuLayoutData and each section to viewMapSection. Two passes run
     * over paramSectionList: the first edits the field lists in place, the second inflates views
     * from the edited lists. isEdit decides whether values come from setData; canClick is compared
     * only with "true".
     */
    private void createItemView(List<CreateAndEditBean.sectionsModel> paramSectionList, boolean isEdit, String canClick) throws JSONException {
        // For a new record (recordID empty) whose prefix is "bfa" or "bef", belongtoid is preset
        // to the current user's id before any field is built. Later branches may overwrite this
        // value for the same key.
        if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))) {
            searchMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        FuwenBenPos = 0;
        // 非美国在country前、美国在street前插入地理定位字段；post字段改为非必填
        for (int i = 0; i < paramSectionList.size(); i++) {
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                // Matches once per address part. For any country code other than "USA" the trigger
                // is the "country" part; for "USA" it is the "street" part. An empty country code
                // therefore takes the non-USA path.
                if ((!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && "country".equals(paramSectionList.get(i).fieldList.get(j).fieldEntity))
                        || ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && "street".equals(paramSectionList.get(i).fieldList.get(j).fieldEntity))) {
                    CreateAndEditBean.fieldListModel fieldListModel = new CreateAndEditBean.fieldListModel();
                    CreateAndEditBean.fieldPropertyModel fieldProperty = new CreateAndEditBean.fieldPropertyModel();
                    fieldProperty.label = this.getResources().getString(R.string.dilidingwei);
                    fieldProperty.type = "S";
                    fieldProperty.expressionType = LOCATION_DINGWEI_TYPE;
                    if (!"USA".equals(RunTimeManager.getInstance().getCountryCode()) && paramSectionList.get(i).fieldList.get(j).fieldProperty.name != null && paramSectionList.get(i).fieldList.get(j).fieldProperty.name.endsWith("00")) {
                        // Drops the two-character suffix to get the base name of the address
                        // group. For example, a country field named "addr00" gives apiname "addr",
                        // and the location field below becomes "addr001".
                        fieldProperty.apiname = paramSectionList.get(i).fieldList.get(j).fieldProperty.name.substring(0, paramSectionList.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode()) && paramSectionList.get(i).fieldList.get(j).fieldProperty.name != null && paramSectionList.get(i).fieldList.get(j).fieldProperty.name.endsWith("04")) {
                        // Same derivation for the street field when the country code is "USA". For
                        // example, "addr04" gives apiname "addr".
                        fieldProperty.apiname = paramSectionList.get(i).fieldList.get(j).fieldProperty.name.substring(0, paramSectionList.get(i).fieldList.get(j).fieldProperty.name.length() - 2);
                    }
                    // The location field's name is always apiname plus "001". Nothing in this loop
                    // checks whether a field with that name already exists in the section.
                    fieldProperty.name = fieldProperty.apiname + "001";
                    fieldProperty.readonly = paramSectionList.get(i).fieldList.get(j).fieldProperty.readonly;
                    // The inserted location field is never required. It copies only readonly from
                    // the address part it sits beside.
                    fieldProperty.required = "0";
                    fieldListModel.fieldProperty = fieldProperty;
                    // The synthetic location field is added to the caller's list itself, not to a
                    // copy. It is rendered by the second loop exactly like a server field, at the
                    // index just before the address part it belongs to.
                    paramSectionList.get(i).fieldList.add(j, fieldListModel);
                    // Inserting at j shifts the matched country or street field to j + 1. This
                    // increment skips over it, so the loop cannot match the same field again and
                    // insert a second location field in front of it.
                    j++;
                } else if ("post".equals((paramSectionList.get(i).fieldList.get(j).fieldEntity)) && paramSectionList.get(i).fieldList.get(j).fieldProperty != null) {
                    // Every field whose fieldEntity is "post" is made optional here, before
                    // rendering, so its row is built with the required marker hidden. This change
                    // stays on the caller's list.
                    paramSectionList.get(i).fieldList.get(j).fieldProperty.required = "0";
                }
            }
        }
        // 循环数据
        for (int i = 0; i < paramSectionList.size(); i++) {
            View selectionsNameView = LayoutInflater.from(this).inflate(R.layout.selections_name_cae,
                    null);
            LinearLayout ll_sections = selectionsNameView.findViewById(R.id.ll_sections);
            TextView selectionsNametv = selectionsNameView.findViewById(R.id.selections_name_tv);
            LinearLayout selectionsNameViewLayout = selectionsNameView.findViewById(R.id.rogqi_table);
            if (paramSectionList.get(i).selectionsName == null) {
                selectionsNametv.setText("");
            } else {
                selectionsNametv.setText(Html.fromHtml(paramSectionList.get(i).selectionsName));
            }
            ViewGroup.LayoutParams sectionsparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every section header after the first gets a 20 dp top margin.
            if (i != 0) {
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutparams.setMargins(0, DanweiUtils.dp2px(mContext, 20), 0, 0);
                selectionsNameViewLayout.setLayoutParams(layoutparams);
            }
            container.addView(selectionsNameView, sectionsparams);
            // 各个Section中的数据
            if (ListUtils.isEmpty(paramSectionList)) {
                return;
            }
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(paramSectionList.get(i).fieldList)) {
                    return;
                }
                CreateAndEditBean.fieldListModel fieldListModel = paramSectionList.get(i).fieldList.get(j);
                final int fieldPos = j;
                final int sectionPos = i;
                // For Event and Task, relateid and whoid are re-typed to XGXMC before branching,
                // so they get the related-object picker below.
                if ("Event".equals(objectApiName) || "Task".equals(objectApiName)) {
                    if ("relateid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    } else if ("whoid".equals(fieldListModel.fieldProperty.name)) {
                        fieldListModel.fieldProperty.type = "XGXMC";
                    }

                }
                //activity回显
                if (isEdit) {
                    // In edit mode the field's value is replaced by setData looked up by field
                    // name, before the row is chosen.
                    fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name);
                }
                if (fieldListModel.fieldProperty == null) {
                    continue;
                }

                View viewvalue = null;
                LinearLayout itemLayout = null;
                ImageView requiredImg = null;
                TextView lineXian = null;
                LinearLayout noreadLayout = null;
                LinearLayout readonlyLayout = null;
                TextView readonlyTv = null;
                String editthing = "";
                // Read-only fields ("1") get a fixed display row whatever their type, except
                // images. Every other branch handles editable fields.
                if ("1".equals(fieldListModel.fieldProperty.readonly)) { //只读
                    if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                        TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                        ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                        List<ImageFolderBean> listimg = new ArrayList<>();
                        // Same ";"-separated id list as editable images. The read-only list is not
                        // added to mAddImageArrayMap.
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            String[] split = fieldListModel.fieldValue.split(";");
                            for (int k = 0; k < split.length; k++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(split[k]);
                                imageFolderBean.imageID = split[k];
                                listimg.add(imageFolderBean);
                            }
                        }
                        //动态生成显示图片
                        if (!ListUtils.isEmpty(listimg)) {
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                        }
                        // Read-only image fields hide the add button, so images can only be
                        // viewed.
                        pushImg.setVisibility(View.GONE);
                        requiredImg = required_img;
                    } else if ("FL".equals(fieldListModel.fieldProperty.type)) {
                        // 暂不支持
                    } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {// 图片
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                        TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                        TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                        GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                        ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                        List<ImageFolderBean> listimg = new ArrayList<>();
                        if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                            String[] split = fieldListModel.fieldValue.split(";");
                            for (int k = 0; k < split.length; k++) {
                                ImageFolderBean imageFolderBean = new ImageFolderBean();
                                imageFolderBean.path = UrlManager.viewImg(split[k]);
                                imageFolderBean.imageID = split[k];
                                listimg.add(imageFolderBean);
                            }
                        }
                        textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label + " (共" + listimg.size() + "张图片)");
                        //动态生成显示图片
                        if (!ListUtils.isEmpty(listimg)) {
                            mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                            imagepustadapter = new GridViewInputImgAdapter(this, listimg, true, fieldListModel.fieldProperty.name);
                            gridview_pushimg.setAdapter(imagepustadapter);
                            imagepustadapter.setOnShowImageListener(
                                    new ImageGridAdapter.OnShowImageListener() {
                                        @Override
                                        public void show(final int position, String path) {
                                            PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                            PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                                        }
                                    });
                        }
                        pushImg.setVisibility(View.GONE);
                    } else {
                        viewvalue = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                        LinearLayout ll_readonly = (LinearLayout) viewvalue.findViewById(R.id.ll_readonly);
                        TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                        TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                        readonly_name.setText(fieldListModel.fieldProperty.label);
                        //activity回显
                        if (isEdit) {
                            fieldListModel.fieldValue = setData(fieldListModel.fieldProperty.name + "READ_ONLY_NAME");
                            fieldListModel.fieldValueId = setData(fieldListModel.fieldValueId);
                        }
                        if (isEdite) {
                            readonly_lable.setText(fieldListModel.fieldValue);
                            // In edit mode, types L, ct, Y, M and MR keep the id as the returned
                            // value. All other types keep the displayed value.
                            editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldValueId : fieldListModel.fieldValue;
                        } else {
                            if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                                readonly_lable.setText(fieldListModel.fieldProperty.defaultvalue);
                                // On create, a default value wins over fieldValue. For id-based
                                // types the id half of the default is stored.
                                editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldProperty.defaultvalueid : fieldListModel.fieldProperty.defaultvalue;
                            } else {
                                readonly_lable.setText(fieldListModel.fieldValue);
                                editthing = "L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type) || "MR".equals(fieldListModel.fieldProperty.type) ? fieldListModel.fieldValueId : fieldListModel.fieldValue;
                            }
                            //activity回显
                            if (StringUtils.isNotEmpty(readonly_lable.getText())) {
                                // On create, the shown read-only text is passed to putObject under
                                // the field name. For an empty recordtype it goes under the
                                // "READ_ONLY_NAME" key instead.
                                putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                            } else {
                                if ("recordtype".equals(fieldListModel.fieldProperty.name)) {
                                    putObject(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString(), true);
                                } else {
                                    putObject(fieldListModel.fieldProperty.name, readonly_lable.getText().toString(), true);
                                }
                            }

                        }
                        // When an id exists, searchMap gets both the id under the field name and
                        // the shown text under name + "READ_ONLY_NAME". Otherwise the field is
                        // marked through morentianxie.
                        if (StringUtils.isNotEmpty(fieldListModel.fieldValueId)) {
                            //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                            morentianxie = false;
                            searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId);
                            searchMap.put(fieldListModel.fieldProperty.name + "READ_ONLY_NAME", readonly_lable.getText().toString());
                        } else {
                            morentianxie = true;
                        }
                        // For a new record with prefix "bfa" or "bef", the read-only belongtoid
                        // shows the current user's name and stores the user's id. This overrides
                        // whatever was set just above.
                        if (StringUtils.isEmpty(recordID)) {
                            if ("bfa".equals(prefix) || "bef".equals(prefix)) {
                                if ("belongtoid".equals(fieldListModel.fieldProperty.name)) {
                                    readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                                    searchMap.put(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                                }
                            }
                        }
                        // Even read-only rows get the shared text listener.
                        setListenerForTv(readonly_lable);
                        itemLayout = ll_readonly;
                    }
                } else if ("cloudcctag".equals(fieldListModel.fieldProperty.name)) {// 标签
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                    LinearLayout ll_item = viewvalue.findViewById(R.id.ll_item);
                    TextView labelTuNameTv = viewvalue.findViewById(R.id.label_tu_name);
                    TextView labelNum = viewvalue.findViewById(R.id.label_num);
                    TextView type_l_inpute = viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView required_img = viewvalue.findViewById(R.id.required_img);
                    TextView type_l_name = viewvalue.findViewById(R.id.type_l_name);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    if (!ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                        // Shows the first tag and a count of the rest. For example, three tags
                        // show the first name and "+2 more".
                        if (fieldListModel.cloudcctagList.size() > 1) {
                            labelTuNameTv.setText("" + fieldListModel.cloudcctagList.get(0).name);
                            labelNum.setText("+" + (fieldListModel.cloudcctagList.size() - 1) + " more");
                        } else {
                            labelTuNameTv.setText("" + fieldListModel.cloudcctagList.get(0).name);
                            labelNum.setText("");
                        }
                        // The first tag's color name selects the row background. An unknown color
                        // leaves the layout's default.
                        if ("hong".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                        } else if ("huang".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                        } else if ("lv".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                        } else if ("lan".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                        } else if ("hui".equals(fieldListModel.cloudcctagList.get(0).color)) {
                            labelTuNameTv.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                        }
                    }
                    // Tags from the record are collected only until the user has picked tags
                    // (isSelectcloudccTagList), so a rebuild does not add them to the picked list
                    // again.
                    if (!isSelectcloudccTagList && !ListUtils.isEmpty(fieldListModel.cloudcctagList)) {
                        zentarioTagList.addAll(fieldListModel.cloudcctagList);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            label_name = labelTuNameTv;
                            label_num_edit = labelNum;
                            Intent intent = new Intent(mContext, SelectLabelActivity.class);
                            // The tag picker gets the current tag list only when it is non-empty.
                            // The clicked row's views are remembered so they can show the result
                            // of request 10010.
                            if (!ListUtils.isEmpty(zentarioTagList)) {
                                intent.putExtra("data", (Serializable) zentarioTagList);
                            }
                            intent.putExtra("objId", prefix);
                            intent.putExtra("recordId", recordID);
                            startActivityForResult(intent, 10010);
                        }
                    });

                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                } else if ("ffe2014000032890C8YA".equals(fieldListModel.fieldProperty.id) || "ffe4102000032890C8YA".equals(fieldListModel.fieldProperty.id)) {// 主题
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_l_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_l_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    img_down.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Options exist only for configured themes. Without them the click
                            // shows a toast and opens nothing.
                            if (fieldListModel.options != null) {
                                MarkClick(fieldPos, sectionPos);
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                mTextView = type_l_inpute;
                                sessionfieldname = fieldListModel.fieldProperty.name;
                                List<CreateAndEditBean.optionsModel> list = new ArrayList<>();
                                list.addAll(fieldListModel.options);
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                intent.putExtra("leixing", "zhuti");
                                intent.putExtra("listcreatandedit", (Serializable) list);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10009);
                            } else {
                                Toast.makeText(CreateAndEditActivity.this, "暂不支持配置主题", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181023facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181023linkedin".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id)
                        || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {// 社交账号
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_social = (ImageView) viewvalue.findViewById(R.id.img_social);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    // The social icon is hidden. Its click handler below is still attached.
                    img_social.setVisibility(View.GONE);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    // ChangeBackGround receives the field index j and section index i with the
                    // placeholder, like every other editable row.
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                    } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                    } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                        img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                    }
                    img_social.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_s_inpute;
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            Intent intent = new Intent(CreateAndEditActivity.this, SearchSocialActivity.class);
                            intent.putExtra("mRecordId", fieldListModel.fieldProperty.id);
                            if ("ffe20181023twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181024twitter".equals(fieldListModel.fieldProperty.id) || "ffe20181025twitter".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "twitter");
                            } else if ("ffe20181023facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181024facebook".equals(fieldListModel.fieldProperty.id) || "ffe20181025facebook".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "facebook");
                            } else if ("ffe20181023linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181024linkedin".equals(fieldListModel.fieldProperty.id) || "ffe20181025linkedin".equals(fieldListModel.fieldProperty.id)) {
                                intent.putExtra("name", "linkedin");
                            }
                            startActivityForResult(intent, 10086);
                        }
                    });
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        // A default value on a social field marks the row, while echoed values do
                        // not.
                        morentianxie = true;
                    } else {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    }
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("S".equals(fieldListModel.fieldProperty.type) || "enc".equals(fieldListModel.fieldProperty.type) || "encd".equals(fieldListModel.fieldProperty.type)) {// 单行文本框加密
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView search_eye = (ImageView) viewvalue.findViewById(R.id.search_eye);
                    //地图定位使用
                    ImageView position_dingwei = (ImageView) viewvalue.findViewById(R.id.position_dingwei);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);

                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    // The search icon shows only for Account's name field when canClick is "true".
                    if ("Account".equals(objectApiName) && "name".equals(fieldListModel.fieldProperty.name) && "true".equals(canClick)) {
                        search_eye.setVisibility(View.VISIBLE);
                    } else {
                        search_eye.setVisibility(View.GONE);
                    }
                    //定位中位置判断
                    if ("position".equals(fieldListModel.fieldProperty.name)) {
                        // The "position" field is not typed into. It is disabled and filled from
                        // the map activity under request code TO_LOCATION.
                        position_dingwei.setVisibility(View.VISIBLE);
                        type_s_inpute.setEnabled(false);
                        position_dingwei.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                position_text = type_s_inpute;
                                Intent intent = new Intent(CreateAndEditActivity.this, MapsActivityAddress2.class);
                                startActivityForResult(intent, TO_LOCATION);
                            }
                        });
                    } else {
                        position_dingwei.setVisibility(View.GONE);
                        type_s_inpute.setEnabled(true);
                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                            morentianxie = true;
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                    }
                    // 设置监听，点击“ 眼睛 ”，进入天眼查 ，搜索界面
                    search_eye.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With no usable fix (null, latitude 0, or Double.MIN_VALUE) the
                            // search always opens SkyEyeSearchActivity.
                            if (lastDBLocation == null || lastDBLocation.getLatitude() == 0 || lastDBLocation.getLatitude() == Double.MIN_VALUE) {
                                Intent tianyan = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                                tianyan.putExtra("context", type_s_inpute.getText().toString());
                                startActivity(tianyan);
                            } else {
                                // With a fix, an empty country code or "CN" still opens
                                // SkyEyeSearchActivity. Any other code goes to GetDialog instead.
                                if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                                    Intent tianyan = new Intent(CreateAndEditActivity.this, SkyEyeSearchActivity.class);
                                    tianyan.putExtra("context", type_s_inpute.getText().toString());
                                    startActivity(tianyan);
                                } else {
                                    GetDialog(type_s_inpute.getText().toString());
                                }
                            }
                        }
                    });

                    // The inserted location field (expressionType LOCATION_DINGWEI_TYPE) can't
                    // take focus. Tapping it hands the whole field model to openmapactivity.
                    if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.expressionType) && LOCATION_DINGWEI_TYPE.equals(fieldListModel.fieldProperty.expressionType)) {
                        type_s_inpute.setFocusable(false);
                        type_s_inpute.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openmapactivity(fieldListModel);
                            }
                        });
                    }
                    // Single-line fields default to 255 characters. An empty, missing or
                    // non-numeric length keeps that default, and any parse exception is swallowed.
                    int leng = 255;
                    if (!(fieldListModel.fieldProperty.length == null || "".equals(fieldListModel.fieldProperty.length))) {
                        try {
                            leng = Integer.parseInt(fieldListModel.fieldProperty.length);
                        } catch (Exception e) {
                            leng = 255;
                        }
                    }
                    final int finalLeng = leng;
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (s != null && s.length() > finalLeng) {
                                // Cuts the text back to finalLeng characters. The setText re-runs
                                // this watcher with length equal to finalLeng, so the truncation
                                // branch does not fire a second time. For example, pasting 300
                                // characters into a 255 field keeps the first 255.
                                type_s_inpute.setText(s.toString().substring(0, finalLeng));
                                View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                                titles.setText(fieldListModel.fieldProperty.label + CreateAndEditActivity.this.getString(R.string.ziduanchang));
                                // The custom toast is shown for 3000 ms and names the field by its
                                // label.
                                new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this, "", 3000).show();
                            }
                            //处理动态
                            if (!ListUtils.isEmpty(DongTaiList)) {
                                // Dynamic rules run after every change, including the truncation
                                // above. They are skipped when DongTaiList is null or empty.
                                getDongGuize(DongTaiList);
                            }
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("L".equals(fieldListModel.fieldProperty.type) || "ct".equals(fieldListModel.fieldProperty.type) || "SCORE".equals(fieldListModel.fieldProperty.type)) {// 下拉选择项
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    String selectId;
                    // A non-empty fieldValue sets selectId to fieldValueId and marks the field. An
                    // empty one leaves selectId "".
                    if (StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                        morentianxie = true;
                        selectId = fieldListModel.fieldValueId;
                    } else {
                        selectId = "";
                    }
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        // For an Opportunity in edit mode the current jieduan value is remembered.
                        // At the end of the method it is passed to jieduankeneng.
                        if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                            jieduan = fieldListModel.fieldValue;
                        }
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                            selectId = fieldListModel.fieldProperty.defaultvalueid;
                            if ("Opportunity".equals(objectApiName) && "jieduan".equals(fieldListModel.fieldProperty.name)) {
                                // On create, the Opportunity's jieduan comes from the default's
                                // id, not its label.
                                jieduan = fieldListModel.fieldProperty.defaultvalueid;
                            }
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                        // On create, searchMap always receives defaultvalueid, which may be null
                        // when there is no default.
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    }
                    // In edit mode the stored value is mapped back to its option label for
                    // display. searchMap keeps the option value. If several options match, the
                    // last one wins.
                    if (isEdit && StringUtils.isNotEmpty(fieldListModel.fieldValue)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if (fieldListModel.fieldValue.equals(fieldListModel.options.get(k).value)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value);
                            }
                        }
                    }
                    // A ct field with no value takes the option flagged isDefault "1". If several
                    // are flagged, the last one wins. Here selectId takes the option's label.
                    if ("ct".equals(fieldListModel.fieldProperty.type) && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                morentianxie = true;
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).value);
                                selectId = fieldListModel.options.get(k).label;
                            }
                        }
                    }
                    // For these two field ids, an empty value takes the default option's value,
                    // not its label, both on screen and as selectId.
                    if ("L".equals(fieldListModel.fieldProperty.type)
                            && ("ffe2014000032890C8YT".equals(fieldListModel.fieldProperty.id) || "ffe2014000032890C8YB".equals(fieldListModel.fieldProperty.id))
                            && ("".equals(fieldListModel.fieldValue) || fieldListModel.fieldValue == null)) {
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).value);
                                selectId = fieldListModel.options.get(k).value;
                                morentianxie = true;
                            }
                        }
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            // A picklist whose entity is "country" opens the country selector
                            // instead of an option list. Its result uses the same request code
                            // 10001.
                            if (StringUtils.isNotEmpty(fieldListModel.fieldEntity) && "country".equals(fieldListModel.fieldEntity)) {
                                type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                                isclick = true;
                                Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                                startActivityForResult(intent, 10001);
                            } else if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                // A field with a controlling field gets only the options allowed
                                // by its current dependency. The "yilai" extra and isyilai = true
                                // mark the pick as dependent.
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldListModel.fieldProperty.type.equals("ct")) {
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    intent.putExtra("leixing", "bizhong");
                                } else {
                                    intent.putExtra("leixing", "qita");
                                }
                                List<String> list = new ArrayList<>();
                                list.add(fieldListModel.fieldProperty.id);
                                List<CreateAndEditBean.optionsModel> dependOptions = addcontrolContainerData(list, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id);
                                intent.putExtra("listcreatandedit", (Serializable) dependOptions);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                intent.putExtra("yilai", "yilai");
                                startActivityForResult(intent, 10001);
                                // isyilai is set after startActivityForResult. The result arrives
                                // later, on a separate callback, so the flag is already set by
                                // then.
                                isyilai = true;
                            } else {
                                Intent intent = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldListModel.fieldProperty.type.equals("ct")) {
                                    sessionfieldname = fieldListModel.fieldProperty.name;
                                    intent.putExtra("leixing", "bizhong");
                                } else {
                                    intent.putExtra("leixing", "qita");
                                }
                                if ("SCORE".equals(fieldListModel.fieldProperty.type)) {
                                    // 评分：生成0到最大分值的选项
                                    List<CreateAndEditBean.optionsModel> scoreList = new ArrayList<>();
                                    // Score options run from 0 to the field's length, inclusive.
                                    // For example, length "5" gives six options, "0" to "5". An
                                    // empty or non-numeric length gives an empty list.
                                    int maxScore;
                                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.length)) {
                                        try {
                                            maxScore = Integer.valueOf(fieldListModel.fieldProperty.length);
                                        } catch (NumberFormatException e) {
                                            maxScore = 0;
                                        }
                                    } else {
                                        maxScore = 0;
                                    }
                                    if (maxScore != 0) {
                                        // Every property of each score option holds the same
                                        // number as text.
                                        for (int k = 0; k <= maxScore; k++) {
                                            CreateAndEditBean.optionsModel optionsModel = new CreateAndEditBean.optionsModel();
                                            optionsModel.deflangval = "" + k;
                                            optionsModel.codevalue = "" + k;
                                            optionsModel.label = "" + k;
                                            optionsModel.val = "" + k;
                                            optionsModel.value = "" + k;
                                            optionsModel.id = "" + k;
                                            scoreList.add(optionsModel);
                                        }
                                    }
                                    intent.putExtra("listcreatandedit", (Serializable) scoreList);
                                } else {
                                    intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                }
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10001);
                                isyilai = false;
                            }
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    // For picklists the returned value is the selected id (or label for ct, value
                    // for the two fixed ids), never the displayed text.
                    editthing = selectId;
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("B".equals(fieldListModel.fieldProperty.type)) {// 复选框
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_b_name = (TextView) viewvalue.findViewById(R.id.type_b_name);
                    CheckBox checkBox_cae = (CheckBox) viewvalue.findViewById(R.id.checkBox_cae);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_b_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        if ("true".equals(fieldListModel.fieldValue)) {
                            checkBox_cae.setChecked(true);
                        }
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            if ("true".equals(fieldListModel.fieldProperty.defaultvalue)) {
                                checkBox_cae.setChecked(true);
                            }
                        } else {
                            if ("true".equals(fieldListModel.fieldValue)) {
                                checkBox_cae.setChecked(true);
                            }
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    checkBox_cae.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                        }
                    });
                    // Every check change runs the dynamic rules. The click listener above only
                    // handles the row mark.
                    checkBox_cae.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            //处理动态
                            getDongGuize(DongTaiList);
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("D".equals(fieldListModel.fieldProperty.type)) {// 日期
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initDatePickerTV(CreateAndEditActivity.this, type_l_inpute, 2);//年月日
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("F".equals(fieldListModel.fieldProperty.type)) {// 日期时间
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_l_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initDatePickerTV(CreateAndEditActivity.this, type_l_inpute, 1);
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("T".equals(fieldListModel.fieldProperty.type)) {// 时间
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    EditText type_s_inpute = (EditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }

                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    img_down.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            isclick = true;
                            type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            UtilsDate.initTimePickerTV(CreateAndEditActivity.this, type_s_inpute);
                            fouseconter();
                        }
                    });
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("Q".equals(fieldListModel.fieldProperty.type)) {// 多选
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.VISIBLE);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    // searchMap first gets defaultvalueid. The echo and default handling below may
                    // replace it.
                    searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    String yuan = "";
                    //回显
                    if (StringUtils.isNotEmpty(fieldListModel.fieldValue) && isEdit) {

                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            // Splitting with limit -1 keeps trailing empty entries, so "a;b;"
                            // yields three parts.
                            String[] split = fieldListModel.fieldValue.split(";", -1);
                            for (int l = 0; l < split.length; l++) {
                                if (split[l].equals(fieldListModel.options.get(k).value)) {
                                    if (k == split.length - 1) {
                                        yuan = yuan + fieldListModel.options.get(k).label;
                                    } else {
                                        yuan = yuan + fieldListModel.options.get(k).label + ";";
                                    }
                                }
                            }
                        }
                        type_l_inpute.setText(yuan);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValue);
                    }
                    // morentext starts as the echoed label text and becomes the returned value
                    // unless a default replaces it.
                    String morentext = yuan;
                    //回显
                    if (StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        // With no defaultvalue, every option flagged isDefault "1" overwrites the
                        // text in turn, so only the last flagged option is shown and stored.
                        for (int k = 0; k < fieldListModel.options.size(); k++) {
                            if ("1".equals(fieldListModel.options.get(k).isDefault)) {
                                type_l_inpute.setText(fieldListModel.options.get(k).label);
                                morentext = (fieldListModel.options.get(k).label);
                                morentianxie = true;
                                searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.options.get(k).label);
                            }
                        }
                    } else {
                        // A non-empty defaultvalue replaces the echoed selection on screen and in
                        // searchMap, even in edit mode.
                        type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        morentext = (fieldListModel.fieldProperty.defaultvalue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalue);
                        morentianxie = true;
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            // As with single picklists, a controlled multi-select receives only
                            // the options allowed by its dependency.
                            if (!StringUtils.isEmpty(dependContain(fieldListModel.fieldProperty.id))) {
                                Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                List<String> list = new ArrayList<>();
                                list.add(fieldListModel.fieldProperty.id);
                                List<CreateAndEditBean.optionsModel> dependOptions = addcontrolContainerData(list, dependContain(fieldListModel.fieldProperty.id)).get(fieldListModel.fieldProperty.id);
                                intent.putExtra("listcreatandedit", (Serializable) dependOptions);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                intent.putExtra("yilai", "yilai");
                                startActivityForResult(intent, 10008);
                                isyilai = true;
                            } else {
                                Intent intent = new Intent(mContext, GuanJDuoXuanActivity.class);
                                intent.putExtra("listcreatandedit", (Serializable) fieldListModel.options);
                                intent.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intent, 10008);
                                isyilai = false;
                            }

                        }
                    });

                    setListenerForTv(type_l_inpute);
                    // The multi-select returns its text (labels or default), not option ids.
                    editthing = morentext;
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("U".equals(fieldListModel.fieldProperty.type) || ("IMG".equals(fieldListModel.fieldProperty.type) && "url".equals(fieldListModel.fieldProperty.expressionType))) {// U类型或url图片
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_s_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("X".equals(fieldListModel.fieldProperty.type) || "J".equals(fieldListModel.fieldProperty.type)) {// 长文本框
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    // Long text fields default to 4000 characters. The same fallback as the
                    // single-line case applies when length is empty or fails to parse.
                    int leng = 4000;
                    if (!(fieldListModel.fieldProperty.length == null || "".equals(fieldListModel.fieldProperty.length))) {
                        try {
                            leng = Integer.parseInt(fieldListModel.fieldProperty.length);
                        } catch (Exception e) {
                            leng = 4000;
                        }
                    }
                    TextView type_x_name = (TextView) viewvalue.findViewById(R.id.type_x_name);
                    EditText type_x_inpute = (EditText) viewvalue.findViewById(R.id.type_x_inpute);
                    ImageView asrVoice = viewvalue.findViewById(R.id.asr_voice);

                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if (!TextUtils.isEmpty(fieldListModel.fieldProperty.placeholder)) {
                        type_x_inpute.setHint(fieldListModel.fieldProperty.placeholder);
                    }
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    TextView text_length = (TextView) viewvalue.findViewById(R.id.text_length);


                    //禁止输入表情
                    InputFilter emojiFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            // Matches surrogate pairs from the two high-surrogate blocks shown
                            // plus the U+2600 to U+27FF range. The pattern is compiled again on
                            // every keystroke or paste.
                            Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                            Matcher emojiMatcher = emoji.matcher(source);
                            if (emojiMatcher.find()) {
                                // Returning "" drops the whole inserted chunk when any character
                                // in it matches, not just that character.
                                return "";
                            }
                            // Returning null tells the framework to accept the input unchanged, as
                            // the InputFilter contract defines.
                            return null;
                        }
                    };
                    // LengthFilter runs first, so emoji are checked only in text already cut to
                    // the limit.
                    type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(leng), emojiFilter});

                    type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Stops the enclosing scroll container from taking the gesture, so a
                            // long multi-line field scrolls its own text. It is released on
                            // ACTION_UP.
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                                case MotionEvent.ACTION_UP:
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                            return false;
                        }
                    });
                    final int finalLeng = leng;
                    // 添加文本框改变监听器
                    final TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // 把输入的字数返回到TextView中
                            int i = finalLeng - s.length();
                            // Shows characters used and characters left. For example, with limit
                            // 4000 and 3990 typed it shows "3990/10".
                            text_length.setText(s.length() + "/" + i);
                            if (type_x_inpute.getText().length() > finalLeng) {
                                Toast.makeText(CreateAndEditActivity.this, "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();

                            }
                            // When nothing is left (i <= 0) the voice button is greyed and
                            // disabled, so speech input can't push past the limit.
                            asrVoice.setColorFilter(i <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                            asrVoice.setEnabled(i <= 0 ? false : true);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            getDongGuize(DongTaiList);
                        }
                    };
                    type_x_inpute.addTextChangedListener(textWatcher);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(fieldListModel.fieldProperty.label);
                    if (isEdite) {
                        type_x_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_x_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_x_inpute.setText(fieldListModel.fieldValue);
                        }

                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    if (type_x_inpute.getText() != null) {
                        // Places the cursor after any echoed or default text.
                        type_x_inpute.setSelection(type_x_inpute.getText().length());
                    }
                    asrVoice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The remaining space is computed at click time and handed to the
                            // speech dialog as its limit. For example, limit 4000 with 3950 typed
                            // allows 50.
                            int i = finalLeng - type_x_inpute.getText().length();
                            AsrRecognizerService.Companion.openAsrDialog(CreateAndEditActivity.this, i, new SpeechToTextDialog.SpeechTextListener() {
                                @Override
                                public void onResult(CharSequence result) {
                                    // Recognized text goes in at the cursor, not at the end, and
                                    // then the cursor moves to the end.
                                    int index = type_x_inpute.getSelectionStart();
                                    type_x_inpute.getText().insert(index, result);
                                    type_x_inpute.setSelection(type_x_inpute.getText().length());
                                }
                            });
                        }
                    });
                    ChangeBackGround(type_x_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("A".equals(fieldListModel.fieldProperty.type)) {// 富文本
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.richedit_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    FuWenBenEdittext richeditor_cae = (FuWenBenEdittext) viewvalue.findViewById(R.id.richeditor_cae);
                    TextView type_x_name = (TextView) viewvalue.findViewById(R.id.type_x_name);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_x_name.setText(" " + fieldListModel.fieldProperty.label);
                    // 当前富文本是第几个
                    final int posfin = FuwenBenPos;
                    // 添加回调函数，回调给 Activity
                    richeditor_cae.setStartPicture(new FuWenBenEdittext.startPicture() {
                        @Override
                        public void startSelectPicture() {
                            // Captures which rich-text editor asked for a picture and its field
                            // name. The picture comes back under request code 10005.
                            fuwenbenclick = "true";
                            clickPos = posfin;
                            imgName = fieldListModel.fieldProperty.name;
                            Intent intent = new Intent(CreateAndEditActivity.this, SelectPictureActivity.class);
                            startActivityForResult(intent, 10005);
                        }
                    });
                    //activity回显
                    richeditor_cae.setTexts(fieldListModel.fieldValue);
                    // Counts only type "A" fields, so it matches the position of this editor in
                    // listfuwenben as long as the list starts empty.
                    FuwenBenPos++;
                    listfuwenben.add(richeditor_cae);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("Y".equals(fieldListModel.fieldProperty.type) || "M".equals(fieldListModel.fieldProperty.type)) {// 查找
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    search_img.setVisibility(View.VISIBLE);
                    img_down.setVisibility(View.GONE);
                    // A value the record already has wins over the default. searchMap stores the
                    // id, while the text box shows the name.
                    if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                        type_l_inpute.setText(fieldListModel.fieldValue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldValueId);
                    } else if (!StringUtils.isEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                        type_l_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        searchMap.put(fieldListModel.fieldProperty.name, fieldListModel.fieldProperty.defaultvalueid);
                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    editthing = fieldListModel.fieldValueId;
                    // Same owner preset for a new "bfa"/"bef" record as in the read-only branch.
                    // It runs after the value or default above, so it overrides them.
                    if (StringUtils.isEmpty(recordID) && ("bfa".equals(prefix) || "bef".equals(prefix))
                            && "belongtoid".equals(fieldListModel.fieldProperty.name)) {
                        type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                        searchMap.put(fieldListModel.fieldProperty.name, RunTimeManager.getInstance().getUserId());
                    }
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            mTextView = type_l_inpute;
                            Intent intent = new Intent(CreateAndEditActivity.this, GuanJianSelectActivity.class);
                            try {
                                if (fieldListModel.fieldProperty.currentObjFields != null) {
                                    // Uses the "_lkid" result of intentSearch when it is non-null,
                                    // otherwise the second key. Any exception here is printed and
                                    // the picker still opens without "lkdp".
                                    intent.putExtra("lkdp", null == intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "HSDIHSI") : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only type M passes "type". Type Y opens the same picker without it.
                            if ("M".equals(fieldListModel.fieldProperty.type)) {
                                intent.putExtra("type", "M");
                            }
                            intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                            intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                            intent.putExtra("objectApiName", fieldListModel.objectApiName);
                            intent.putExtra("name", fieldListModel.fieldProperty.label);
                            intent.putExtra("objname", fieldListModel.objectName);
                            intent.putExtra("search", type_l_inpute.getText().toString());
                            intent.putExtra("value", fieldListModel.fieldValue);
                            startActivityForResult(intent, 10003);
                        }
                    });
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("MR".equals(fieldListModel.fieldProperty.type)) {// 多选查找
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);

                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    editthing = fieldListModel.fieldValueId;
                    View.OnClickListener onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            Intent intent = new Intent(CreateAndEditActivity.this, GuanJianSelectActivity.class);
                            if (fieldListModel.fieldProperty.currentObjFields != null) {
                                // Same "_lkid"-first choice as the single lookup. It has no
                                // try/catch here, so an exception from intentSearch propagates out
                                // of the click.
                                intent.putExtra("lkdp", null == intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid") ? intentSearch(fieldListModel.fieldProperty.currentObjFields, "_l11kid") : intentSearch(fieldListModel.fieldProperty.currentObjFields, "_lkid"));
                            }
                            intent.putExtra("lktp", fieldListModel.fieldProperty.lookupObj);
                            intent.putExtra("lknm", fieldListModel.fieldProperty.id);
                            intent.putExtra("objectApiName", fieldListModel.objectApiName);
                            intent.putExtra("duoxuan", "1");
                            intent.putExtra("objname", fieldListModel.objectName);
                            intent.putExtra("name", fieldListModel.fieldProperty.label);
                            // Once searchMapone holds any entry, the preselection comes from
                            // searchMapone and searchMapName for this field, even if they hold
                            // nothing under this name. Before that it uses the field's own id and
                            // value.
                            if (searchMapone.size() > 0) {
                                intent.putExtra("value", searchMapone.get(fieldListModel.fieldProperty.name));
                                intent.putExtra("valueName", searchMapName.get(fieldListModel.fieldProperty.name));
                            } else {
                                intent.putExtra("value", fieldListModel.fieldValueId);
                                intent.putExtra("valueName", fieldListModel.fieldValue);
                            }
                            startActivityForResult(intent, 10004);
                        }

                    };
                    type_l_inpute.setOnClickListener(onClickListener);
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("E".equals(fieldListModel.fieldProperty.type)) {// 邮箱
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    TextView email_wingtv_cae = (TextView) findViewById(R.id.email_wingtv_cae);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("H".equals(fieldListModel.fieldProperty.type) || "Z".equals(fieldListModel.fieldProperty.type)) {
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);
                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    // Only type H is limited to digits. Type Z uses the same row with the layout's
                    // own input type.
                    if ("H".equals(fieldListModel.fieldProperty.type)) {
                        type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    setListenerForTv(type_s_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("IMG".equals(fieldListModel.fieldProperty.type) && !"url".equals(fieldListModel.fieldProperty.expressionType)) {// 图片
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                    LinearLayout viewhardcount = (LinearLayout) viewvalue.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) viewvalue.findViewById(R.id.textname);
                    TextView pushImg = (TextView) viewvalue.findViewById(R.id.pushImg);
                    GridViewForScrollView gridview_pushimg = (GridViewForScrollView) viewvalue.findViewById(R.id.gridview_pushimg);
                    TextView hardcounttv = (TextView) viewvalue.findViewById(R.id.xian_line);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    textname.setText(fieldListModel.fieldProperty.label == null ? "" : fieldListModel.fieldProperty.label);
                    List<ImageFolderBean> listimg = new ArrayList<>();
                    // Image values are ";"-separated ids. Each id is kept and turned into a
                    // viewing URL. For example, "a;b" gives two images.
                    if (!TextUtils.isEmpty(fieldListModel.fieldValue)) {
                        String[] split = fieldListModel.fieldValue.split(";");
                        for (int k = 0; k < split.length; k++) {
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            imageFolderBean.path = UrlManager.viewImg(split[k]);
                            imageFolderBean.imageID = split[k];
                            listimg.add(imageFolderBean);
                        }
                    }
                    //动态生成显示图片
                    if (!ListUtils.isEmpty(listimg)) {
                        // Only fields that already have images are entered in mAddImageArrayMap,
                        // keyed by field name. A field with none passes a null list to the picker.
                        mAddImageArrayMap.put(fieldListModel.fieldProperty.name, listimg);
                        imagepustadapter = new GridViewInputImgAdapter(this, listimg, fieldListModel.fieldProperty.name);
                        gridview_pushimg.setAdapter(imagepustadapter);
                        imagepustadapter.setOnShowImageListener(
                                new ImageGridAdapter.OnShowImageListener() {
                                    @Override
                                    public void show(final int position, String path) {
                                        PhotoImageSelectObservable.getInstance().setSelectImages(listimg);
                                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                                    }
                                });
                    }
                    pushImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent_push = new Intent(CreateAndEditActivity.this, SelectPictureActivity.class);
                            intent_push.putExtra("from", "createandedit");
                            intent_push.putExtra("list", (Serializable) mAddImageArrayMap.get(fieldListModel.fieldProperty.name));
                            // The picker's limit comes from CheckImgNum, using the field's
                            // defaultvalue and the images already shown.
                            intent_push.putExtra("maxnum", CheckImgNum(fieldListModel.fieldProperty.defaultvalue, listimg));
                            startActivityForResult(intent_push, 70);
                            // The target grid and field name are recorded after launch. The result
                            // of request 70 can only arrive after this handler returns.
                            pushImgBean.gridViewForScrollView = gridview_pushimg;
                            pushImgBean.name = fieldListModel.fieldProperty.name;
                        }
                    });
                    itemLayout = viewhardcount;
                    requiredImg = required_img;
                    lineXian = hardcounttv;
                } else if ("AD".equals(fieldListModel.fieldProperty.type)) {// 地址
                    View addressView;
                    // The address layout depends on the country code: "USA", "JP" or "CN_TW" get
                    // their own layouts, and an empty code or "CN" gets the default one.
                    if (!TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) && !"CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                        if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_usa, null);
                        } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode())
                                || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae_jp, null);
                        } else {
                            addressView = selectionsNameView;
                        }
                    } else {
                        addressView = LayoutInflater.from(mContext).inflate(R.layout.addres_cae, null);
                    }
                    // A null address view ends the whole build, not just this field, so later
                    // fields and sections are not created.
                    if (addressView == null) {
                        return;
                    }
                    LinearLayout ll_item = (LinearLayout) addressView.findViewById(R.id.ll_item);
                    TextView type_s_namelable = (TextView) addressView.findViewById(R.id.type_s_namelable);
                    EditText type_s_inpute3 = (EditText) addressView.findViewById(R.id.type_s_inpute3);
                    TextView type_l_inpute = (TextView) addressView.findViewById(R.id.type_l_inpute);
                    EditText type_s_inpute = (EditText) addressView.findViewById(R.id.type_s_inpute);
                    EditText type_s_inpute1 = (EditText) addressView.findViewById(R.id.type_s_inpute1);
                    EditText type_s_inpute2 = (EditText) addressView.findViewById(R.id.type_s_inputeyoubian);
                    ImageView required_img1 = (ImageView) addressView.findViewById(R.id.required_img1);
                    ImageView required_img2 = (ImageView) addressView.findViewById(R.id.required_img2);
                    ImageView required_img5 = (ImageView) addressView.findViewById(R.id.required_img5);
                    ImageView youbian_img = (ImageView) addressView.findViewById(R.id.youbian_img);
                    LinearLayout noread_ll = ((LinearLayout) addressView.findViewById(R.id.noread_ll));
                    LinearLayout include_readonly = ((LinearLayout) addressView.findViewById(R.id.include_readonly));

                    TextView readonly_name = (TextView) addressView.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) addressView.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    // One required flag controls all four address markers together.
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img1.setVisibility(View.VISIBLE);
                        required_img2.setVisibility(View.VISIBLE);
                        required_img5.setVisibility(View.VISIBLE);
                        youbian_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img1.setVisibility(View.GONE);
                        required_img2.setVisibility(View.GONE);
                        required_img5.setVisibility(View.GONE);
                        youbian_img.setVisibility(View.GONE);
                    }
                    ChangeBackGround(type_s_inpute3, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_s_inpute2, j, i, fieldListModel.fieldProperty.placeholder);
                    // 地址
                    type_l_inpute.setText(fieldListModel.address.country);
                    type_s_inpute.setText(fieldListModel.address.province);
                    type_s_inpute3.setText(fieldListModel.address.city);
                    type_s_inpute1.setText(fieldListModel.address.street);
                    type_s_inpute2.setText(fieldListModel.address.zipCode);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            mTextView = type_l_inpute;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                            startActivityForResult(intent, 10001);
                        }
                    });
                    type_s_namelable.setText(fieldListModel.fieldProperty.label);
                    viewvalue = addressView;
                    itemLayout = ll_item;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("LT".equals(fieldListModel.fieldProperty.type)) {// 经纬度
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.location_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    EditText type_weidu_inpute1 = (EditText) viewvalue.findViewById(R.id.type_weidu_inpute1);
                    EditText type_jingdu_inpute = (EditText) viewvalue.findViewById(R.id.type_jingdu_inpute);
                    // Both coordinates accept digits and a decimal point but no minus sign.
                    type_weidu_inpute1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    type_jingdu_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    type_weidu_inpute1.setText(fieldListModel.locationMap.jingweidula);
                    type_jingdu_inpute.setText(fieldListModel.locationMap.jingweiduco);
                    ChangeBackGround(type_weidu_inpute1, j, i, fieldListModel.fieldProperty.placeholder);
                    ChangeBackGround(type_jingdu_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    itemLayout = ll_item;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("N".equals(fieldListModel.fieldProperty.type) || "count".equals(fieldListModel.fieldProperty.type) || "sum".equals(fieldListModel.fieldProperty.type) || "min".equals(fieldListModel.fieldProperty.type) || "max".equals(fieldListModel.fieldProperty.type) || "P".equals(fieldListModel.fieldProperty.type) || "C".equals(fieldListModel.fieldProperty.type) || "c".equals(fieldListModel.fieldProperty.type)) {// 数字
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_s_name = (TextView) viewvalue.findViewById(R.id.type_s_name);
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) viewvalue.findViewById(R.id.type_s_inpute);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    // Allows a leading minus sign and a decimal point. The digit limits are
                    // enforced by the watcher below, not by the input type.
                    type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    //activity回显
                    if (isEdite) {
                        type_s_inpute.setText(fieldListModel.fieldValue);
                    } else {
                        if (StringUtils.isNotEmpty(fieldListModel.fieldProperty.defaultvalue)) {
                            type_s_inpute.setText(fieldListModel.fieldProperty.defaultvalue);
                        } else {
                            type_s_inpute.setText(fieldListModel.fieldValue);
                        }
                        //用在作用回显，判断编辑的时候，是编辑回来数据，还是默认的数据
                        morentianxie = true;
                    }
                    type_s_name.setText(fieldListModel.fieldProperty.label);
                    ChangeBackGround(type_s_inpute, j, i, fieldListModel.fieldProperty.placeholder);
                    // The one-element array lets the anonymous TextWatcher write to a local that
                    // must be effectively final.
                    final String[] oldvalue = {""};
                    if (StringUtils.isNotEmpty(fieldListModel.fieldEntity)) {
                        if ("co".equals(fieldListModel.fieldEntity)) {
                            type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.co));
                        } else if ("la".equals(fieldListModel.fieldEntity)) {
                            type_s_name.setText(fieldListModel.fieldProperty.label + getResources().getString(R.string.la));
                        }
                    }
                    type_s_inpute.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            // Takes a snapshot of the text before each change. The checks in
                            // afterTextChanged can then put back the last accepted value instead
                            // of clearing the field.
                            oldvalue[0] = type_s_inpute.getText().toString();
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String text = s.toString();
                            if (!text.equals("")) {
                                // A lone "." is cleared at once. It can't be split into integer
                                // and decimal parts for the checks below.
                                if (text.contains(".") && text.length() == 1) {
                                    type_s_inpute.setText("");
                                } else if (fieldListModel.fieldProperty.decimalPlaces != null && !"".equals(fieldListModel.fieldProperty.decimalPlaces) && !"0".equals(fieldListModel.fieldProperty.decimalPlaces)) {
                                    // 整数部分最大位数
                                    int maxInt = Integer.parseInt(fieldListModel.fieldProperty.length) - Integer.parseInt(fieldListModel.fieldProperty.decimalPlaces) - 1;
                                    // Integer digits allowed are length minus decimalPlaces minus
                                    // one, with one place taken by the point. For example, length
                                    // "10" and decimalPlaces "2" give maxInt 7: "12345678" is
                                    // rejected, and "1234567.89" is accepted.
                                    if (text.indexOf(".") < 0) {
                                        if (text.length() > maxInt) {
                                            // The old value is restored only when it is shorter
                                            // than length. setText re-enters this watcher with
                                            // that old text, which passes the checks, so the
                                            // restore does not loop.
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大位数为" + maxInt);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        }
                                    } else {
                                        String intPart = text.substring(0, text.indexOf("."));
                                        String decimalPart = text.substring(text.indexOf("."), text.length());
                                        if (intPart.length() > maxInt) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大位数为" + maxInt);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        } else if (decimalPart.length() - 1 > Integer.parseInt(fieldListModel.fieldProperty.decimalPlaces)) {
                                            // While isdaizhinum is true, too many decimals are
                                            // accepted without restore or toast. The integer-digit
                                            // check above still applies.
                                            if (isdaizhinum) {
                                                return;
                                            }
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                            ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "小数点后最大位数为" + fieldListModel.fieldProperty.decimalPlaces);
                                            toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this, "", 3000);
                                            toastUtil.show();
                                        }
                                    }
                                } else if (text.length() > Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                    if (oldvalue[0] == null || oldvalue[0].length() < Integer.parseInt(fieldListModel.fieldProperty.length)) {
                                        type_s_inpute.setText(oldvalue[0]);
                                    }
                                    View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                                    ((TextView) inflate.findViewById(R.id.white_crying_face_titles)).setText(fieldListModel.fieldProperty.label + "最大值为" + fieldListModel.fieldProperty.length);
                                    toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this, "", 3000);
                                    toastUtil.show();
                                }
                            }
                            //处理动态
                            if (!ListUtils.isEmpty(DongTaiList)) {
                                getDongGuize(DongTaiList);
                            }
                        }
                    });
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                } else if ("XGXMC".equals(fieldListModel.fieldProperty.type)) {
                    viewvalue = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                    LinearLayout ll_item = (LinearLayout) viewvalue.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) viewvalue.findViewById(R.id.type_l_name);
                    TextView type_l_inpute = (TextView) viewvalue.findViewById(R.id.type_l_inpute);
                    ImageView img_down = (ImageView) viewvalue.findViewById(R.id.img_down);
                    ImageView search_clear = viewvalue.findViewById(R.id.search_clear);
                    ImageView search_img = viewvalue.findViewById(R.id.search_img);
                    ImageView required_img = (ImageView) viewvalue.findViewById(R.id.required_img);
                    LinearLayout noread_ll = (LinearLayout) viewvalue.findViewById(R.id.noread_ll);
                    LinearLayout include_readonly = (LinearLayout) viewvalue.findViewById(R.id.include_readonly);

                    TextView readonly_name = (TextView) viewvalue.findViewById(R.id.readonly_name);
                    TextView readonly_lable = (TextView) viewvalue.findViewById(R.id.readonly_lable);
                    readonly_name.setText(fieldListModel.fieldProperty.label);
                    img_down.setVisibility(View.GONE);
                    search_img.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(fieldListModel.fieldValue)) {
                        type_l_inpute.setText(fieldListModel.fieldValue);

                    }
                    if ("1".equals(fieldListModel.fieldProperty.required)) {
                        required_img.setVisibility(View.VISIBLE);
                    } else {
                        required_img.setVisibility(View.GONE);
                    }
                    type_l_inpute.setText(fieldListModel.fieldValue);
                    type_l_inpute.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MarkClick(fieldPos, sectionPos);
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            isclick = true;
                            sessionfieldname = fieldListModel.fieldProperty.name;
                            mTextView = type_l_inpute;
                            Intent intent = new Intent(mContext, EventTaskBusinessActivity.class);
                            intent.setClass(mContext, EventTaskBusinessActivity.class);
                            // whoid, or a field labelled "名称" or "Name", uses the name picker
                            // (request 100). All other XGXMC fields use the related-item picker
                            // (request 10).
                            if ("whoid".equals(fieldListModel.fieldProperty.name) || "名称".equals(fieldListModel.fieldProperty.label) || "Name".equals(fieldListModel.fieldProperty.label)) {
                                // An empty name field starts the picker on "lead", with the object
                                // label chosen by the current language. Otherwise it reopens on
                                // the last picked object.
                                if (StringUtils.isEmpty(type_l_inpute.getText().toString())) {
                                    intent.putExtra("NewObjId", "lead");
                                    if ("en".equals(mEns)) {
                                        intent.putExtra("NewObjName", "Lead1");
                                    } else {
                                        intent.putExtra("NewObjName", "潜在客户");
                                    }
                                } else {
                                    intent.putExtra("NewObjId", mingChengObjId);
                                    intent.putExtra("NewObjName", mingChengObjName);
                                }
                                intent.putExtra("mMcheng", "mingcheng");
                                // mPrefixMingCheng falls back to "004" when it is empty.
                                if ("".equals(mPrefixMingCheng)) {
                                    intent.putExtra("mPrefix", "004");
                                } else {
                                    intent.putExtra("mPrefix", mPrefixMingCheng);
                                }
                                intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                intent.putExtra("editIsEditMing", editIsEditMing);
                                startActivityForResult(intent, 100);
                            } else {
                                // The related picker reopens on the last object only when the box
                                // has text and OBJID is set. Otherwise it starts on "opportunity".
                                if (!StringUtils.isEmpty(type_l_inpute.getText().toString()) && !StringUtils.isEmpty(OBJID)) {
                                    intent.putExtra("NewObjId", OBJID);
                                    intent.putExtra("NewObjName", OBJNAME);
                                } else {
                                    intent.putExtra("NewObjId", "opportunity");
                                    if ("en".equals(mEns)) {
                                        intent.putExtra("NewObjName", "Opportunities");
                                    } else {
                                        intent.putExtra("NewObjName", "业务机会");
                                    }
                                }
                                if (isEdite) {
                                    intent.putExtra("editIsEdit", "YesEdit");
                                }
                                intent.putExtra("mMcheng", "xiangguanxiang");
                                intent.putExtra("iSnull", type_l_inpute.getText().toString());
                                if (!"".equals(mPrefixXiangGuan)) {
                                    intent.putExtra("mPrefix", mPrefixXiangGuan);
                                }
                                startActivityForResult(intent, 10);
                            }

                        }
                    });
                    type_l_name.setText(fieldListModel.fieldProperty.label);
                    setListenerForTv(type_l_inpute);
                    itemLayout = ll_item;
                    requiredImg = required_img;
                    noreadLayout = noread_ll;
                    readonlyLayout = include_readonly;
                    readonlyTv = readonly_lable;
                }
                // In edit mode every built field is marked, whatever its branch decided.
                if (isEdit) {
                    morentianxie = true;
                }
                ViewGroup.LayoutParams adParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fields whose type matched no branch have no view. They are only logged, and they
                // are not added to viewMap or yemianBujuLayoutData.
                if (viewvalue != null) {
                    ll_sections.addView(viewvalue, adParams);
                    //这个集合中存的当前布局显示的数据
                    final ViewValue e = new ViewValue();
                    // The second ViewValue keeps only the required flag, marker, read-only flag,
                    // read-only layouts and name. It goes to yemianBujuLayoutData, in step with
                    // viewMap.
                    final ViewValue e1 = new ViewValue();
                    e.isRequired = fieldListModel.fieldProperty.required;
                    e1.isRequired = fieldListModel.fieldProperty.required;
                    e.ll_item = itemLayout;
                    e.imageViewBT = requiredImg;
                    e1.imageViewBT = requiredImg;
                    e.imgpushtv = null;
                    e.imgdeleteimg = null;
                    e.line_xian_img = lineXian;
                    e.ll_noreadonly = noreadLayout;
                    e.ll_readonly = readonlyLayout;
                    e.readonly_tv = readonlyTv;

                    e1.ll_noreadonly = noreadLayout;
                    e1.ll_readonly = readonlyLayout;
                    e1.readonly_tv = readonlyTv;
                    e.type = fieldListModel.fieldProperty.type;
                    e.zentarioImgType = fieldListModel.fieldProperty.expressionType;
                    e.viewvalue = viewvalue;
                    e.section = i;
                    e.position = j;
                    e.section_View = selectionsNameView;
                    e.fieldValue = fieldListModel.fieldValue;
                    e.name = fieldListModel.fieldProperty.name;
                    e1.name = fieldListModel.fieldProperty.name;
                    // ReturnvalueID holds the value to submit (editthing), which for id-based
                    // types differs from the shown text.
                    e.ReturnvalueID = editthing;
                    e.fieldValueId = fieldListModel.fieldValueId;

                    // objname is the lowercased object API name. It stays null when that name is
                    // empty.
                    if (StringUtils.isNotEmpty(fieldListModel.objectApiName)) {
                        e.objname = fieldListModel.objectApiName.toLowerCase();
                    }
                    e.fieldPropertyID = fieldListModel.fieldProperty.id;
                    e.readonly = fieldListModel.fieldProperty.readonly;
                    e1.readonly = fieldListModel.fieldProperty.readonly;
                    // Entries are added in creation order. Because skipped fields are left out,
                    // position and section hold the source indexes, and those need not match the
                    // index in viewMap.
                    viewMap.add(e);
                    yemianBujuLayoutData.add(e1);
                    //判断状态，用在编辑的时候，是不是默认字段也要保存上
                    if (morentianxie) {
                        // Marking needs the field's entry, so it runs after the entry is added to
                        // viewMap. MarkClick gets the field index j and section index i.
                        MarkClick(j, i);
                    }
                    // morentianxie is per field. Resetting it here stops one field's default from
                    // marking the next field.
                    morentianxie = false;
                } else {
                    LogUtils.d("目前还没配置的字段", fieldListModel.fieldProperty.type + fieldListModel.fieldProperty.label);
                }
            }
            // A section counts as having required fields if any field in it, including ones
            // without a view, has required "1".
            boolean ismark = false;
            for (int j = 0; j < paramSectionList.get(i).fieldList.size(); j++) {
                if (ListUtils.isEmpty(paramSectionList.get(i).fieldList)) {
                    return;
                }
                if (paramSectionList.get(i).fieldList.get(j).fieldProperty != null) {
                    if ("1".equals(paramSectionList.get(i).fieldList.get(j).fieldProperty.required)) {
                        ismark = true;
                    }
                }
            }
            // Section entries are added one per section in source order, after all of that
            // section's fields.
            ViewSection viewSection = new ViewSection();
            viewSection.id = (paramSectionList.get(i).selectionsId);
            viewSection.name = (paramSectionList.get(i).selectionsName);
            viewSection.ll_contain = (selectionsNameView);
            viewSection.isshow = (ismark);
            viewMapSection.add(viewSection);
        }
        // For prefixes "003" and "004", the name fields are filled with username whenever it is
        // non-empty, replacing any value.
        if ("003".equals(prefix) || "004".equals(prefix)) {
            for (int i = 0; i < viewMap.size(); i++) {
                if ("sessionfieldname".equals(viewMap.get(i).name)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && !TextUtils.isEmpty(username)) {
                        viewById.setText(username);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("name00".equals(viewMap.get(i).name) || "name".equals(viewMap.get(i).name)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && !TextUtils.isEmpty(username)) {
                        viewById.setText(username);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("dianhua".equals(viewMap.get(i).name) && "004".equals(prefix)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    // The phone number fills "dianhua" only for "004" and "shouji" only for "003",
                    // and only when the box is empty.
                    if (viewById != null && (viewById.getText().toString() == null || "".equals(viewById.getText().toString()))) {
                        viewById.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                } else if ("shouji".equals(viewMap.get(i).name) && "003".equals(prefix)) {
                    TextView viewById = ((TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute));
                    if (viewById != null && (viewById.getText().toString() == null || "".equals(viewById.getText().toString()))) {
                        viewById.setText(dianhua);
                        viewMap.get(i).haveMark = true;
                    }
                }

            }
        }
        // Runs only after every section and field exists, so it sees the complete viewMap.
        setDataView();
        // Opportunity's stage handling runs last, with the jieduan remembered while building. It
        // is skipped when jieduan is empty.
        if ("opportunity".equals(objectApiName.toLowerCase())) {
            if (StringUtils.isNotEmpty(jieduan)) {
                jieduankeneng(jieduan);
            }
        }

    }
    // 动态规则
    private List<CreateAndEditDongTai> DongTaiList;
    private LinearLayout position_layout;//需要设置定位信息的布局

    // 定位
    private TextView position_text;
    private AMapLocation lastDBLocation;
    private ImageView position_delete;


    /**
     * This list holds one entry per rendered field, in display order. Lookups by apiname scan it
     * linearly and stop at the first match.
     */
    private List<ViewValue> viewMap = new ArrayList<>();
    /**
     * Section blocks. refView matches a rule's section id against each block's id and toggles
     * ll_contain.
     */
    private List<ViewSection> viewMapSection = new ArrayList<>();
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<CreateAndEditBean.sectionsModel>();
    private WeakPromptToast weakPromptToast;// 弹出的Toast
    private LinearLayout master_layout;


	/**
	 * 包含的元素：
	 * label
	 * fieldid
	 * value
	 * objname
	 * readonly
	 * type
	 * isRequired
	 */
	public static class ViewValue
	{
        public String sectionId;
        public View section_View;
        //第几项
        public int position;

        /**
         * This is the index of the section the field belongs to.
         */
        public int section;
		public boolean haveMark;    //数据是否有改变
        public String value;
        public String ReturnvalueID;
        // 图片类型（expressionType）
        public String zentarioImgType;
        // 当前字段类型
        public  String type;
		public String labelName;//label名称
		public String fieldPropertyID;//字段的id值
		public LinearLayout ll_readonly;//只读
		public LinearLayout ll_noreadonly;//非只读
        public TextView readonly_tv;
        /**
         * This is the root of the field's row. The value lookups search it by view id, so its
         * layout must contain the ids expected for its type.
         */
        public View viewvalue;
        public TextView itemView_tv;
		public ImageView imgdeleteimg;//可以点击删除
        public LinearLayout ll_item;

        public GridViewInputImgAdapter gridViewInputImgAdapter;

        public String objname;
		public String fieldValue;//fieldid,单选下拉列表保存单项的值
		public String fieldValueId;//fieldid,单选下拉列表保存单项的ID值
        public String isRequired;

		/**
		 * One entry per rendered field. readonly holds "0" or "1", and haveMark decides whether
		 * the value is written on a normal, non-draft save.
		 */
		public String name;
        /**
         * A value of "0" marks the field as editable. The value lookups read any other value as
         * read-only.
         */
        public String readonly;
		public String readonlyChange;   //只读字段改变后的值

        public ImageView imageViewBT;//必填标志星号的icon
        public TextView imgpushtv;
        public TextView line_xian_img;
		public boolean isyincang;   //该项是不是应该隐藏的
    }

    /**
     * Prefills fields from the values this screen was opened with (caeid, caename, record type).
     * chazhaodaizhi is only called when recordID is empty, so related lookups run on create and
     * never on edit.
     */
    public void setDataView() {
        for (int i = 0; i < viewMap.size(); i++) {

            // This branch needs all three: the weburl extra, caeid and caename.
            if (StringUtils.isNotEmpty(getIntent().getStringExtra("weburl")) && !TextUtils.isEmpty(caeid) && !TextUtils.isEmpty(caename)) {
                if ("url".equals(viewMap.get(i).name)) {

                    ForbidEmojiEditText inputedit_fr_ce = (ForbidEmojiEditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);

                    inputedit_fr_ce.setText(getIntent().getStringExtra("weburl"));
                }

                if ("asset".equals(viewMap.get(i).name)) {
                    TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    chazhao.setText(caename);
                    searchMap.put(viewMap.get(i).name, caeid);
                    if (StringUtils.isEmpty(recordID)) {
                        chazhaodaizhi(caeid, viewMap.get(i).name);
                    }
                }
            }

            if (StringUtils.isNotEmpty(caeid) || StringUtils.isNotEmpty(caename)) {
                if ("0".equals(viewMap.get(i).readonly) && ("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type))) {
                    TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    // Only an empty editable lookup is filled, so a value the user already chose
                    // is never overwritten.
                    if (chazhao != null && (chazhao.getText().toString() == null || ("").equals(chazhao.getText().toString()))) { // 输入框为空时才走自动赋值

                        if (StringUtils.isNotEmpty(objapiname)) {
                            objapiname.toLowerCase();
                            // The field must belong to objapiname and its fieldPropertyID must
                            // equal relationFieldId. A record with many lookups to the same object
                            // therefore fills only the relation field.
                            if (objapiname.equals(viewMap.get(i).objname) && viewMap.get(i).fieldPropertyID.equals(relationFieldId)) {  // 关联字段存在的话 就利用关联字段赋值
                                if (!TextUtils.isEmpty(relationFieldId)) {
                                    if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                        chazhao.setText(caename);
                                        searchMap.put(viewMap.get(i).name, caeid);
                                        SetReturnvalueID(viewMap.get(i).name, caeid);
                                        if (StringUtils.isEmpty(recordID)) {
                                            chazhaodaizhi(caeid, viewMap.get(i).name);
                                        }
                                    }
                                } else {
                                    chazhao.setText(caename);
                                    searchMap.put(viewMap.get(i).name, caeid);
                                    SetReturnvalueID(viewMap.get(i).name, caeid);
                                    if (StringUtils.isEmpty(recordID)) {
                                        chazhaodaizhi(caeid, viewMap.get(i).name);
                                    }
                                }
                            }
                        }

                    }
                } else if ("bef".equals(prefix) || "bfa".equals(prefix)) {

                    TextView chazhao;
                    if ("1".equals(viewMap.get(i).readonly)) {
                        chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    } else {
                        chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);

                    }
                    if (chazhao != null) {
                        // An id whose first three characters are "003" or "004" goes into whoid.
                        // Any other id goes into relateid. haveMark records that the field was
                        // filled this way.
                        if (this.caeid != null
                                && ("003".equals(this.caeid.substring(0, 3)) || "004"
                                .equals(this.caeid.substring(0, 3)))) {
                            if ("whoid".equals(viewMap.get(i).name)) {
                                chazhao.setText(caename);
                                viewMap.get(i).haveMark = true;
                                searchMap.put(viewMap.get(i).name, caeid);
                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        } else {
                            if ("relateid".equals(viewMap.get(i).name)) {
                                chazhao.setText(caename);
                                viewMap.get(i).haveMark = true;
                                searchMap.put(viewMap.get(i).name, caeid);
                                SetReturnvalueID(viewMap.get(i).name, caeid);
                                if (StringUtils.isEmpty(recordID)) {
                                    chazhaodaizhi(caeid, viewMap.get(i).name);
                                }
                            }
                        }
                    }
                } else {

                    if ("1".equals(viewMap.get(i).readonly)) {
                        TextView chazhao = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        if (chazhao != null) {
                            if (StringUtils.isNotEmpty(objapiname)) {
                                objapiname.toLowerCase();
                                if (objapiname.equals(viewMap.get(i).objname) && viewMap.get(i).fieldPropertyID.equals(relationFieldId)) {  // 关联字段存在的话 就利用关联字段赋值
                                    if (!TextUtils.isEmpty(relationFieldId)) {
                                        if (relationFieldId.equals(viewMap.get(i).fieldPropertyID)) {
                                            chazhao.setText(caename);
                                            searchMap.put(viewMap.get(i).name, caeid);
                                            SetReturnvalueID(viewMap.get(i).name, caeid);
                                            if (StringUtils.isEmpty(recordID)) {
                                                chazhaodaizhi(caeid, viewMap.get(i).name);
                                            }
                                        }
                                    } else {
                                        chazhao.setText(caename);
                                        searchMap.put(viewMap.get(i).name, caeid);
                                        SetReturnvalueID(viewMap.get(i).name, caeid);
                                        if (StringUtils.isEmpty(recordID)) {
                                            chazhaodaizhi(caeid, viewMap.get(i).name);
                                        }
                                    }
                                }
                            }

                        }
                    }
                }

            }
            if (StringUtils.isNotEmpty(chanegrecordtypeID) || StringUtils.isNotEmpty(changeRecordName)) {
                if ("recordtype".equals(viewMap.get(i).name)) {
                    if ("1".equals(viewMap.get(i).readonly)) {
                        TextView recordtypename = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        recordtypename.setText(changeRecordName);
                        recordtypename.getText().toString();
                        searchMap.put("recordtype", chanegrecordtypeID);
                    }
                }
                // Runs whether or not a recordtype field exists, so the chosen record type is
                // always in searchMap.
                searchMap.put("recordtype", chanegrecordtypeID);
            }

            // Owner lookup is only triggered on create, and only when the read-only field already
            // carries an id in fieldValueId.
            if ("M".equals(viewMap.get(i).type) || "Y".equals(viewMap.get(i).type)) {  // 负责人只读且为新建时 自动赋值
                if ("ownerid".equals(viewMap.get(i).name)) {
                    if ("1".equals(viewMap.get(i).readonly) && StringUtils.isEmpty(recordID)) {
                        if (!TextUtils.isEmpty(viewMap.get(i).fieldValueId) && StringUtils.isEmpty(recordID)) {
                            chazhaodaizhi(viewMap.get(i).fieldValueId, viewMap.get(i).name);
                        }
                    }
                }
            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Leaving with isclick set asks for confirmation first. Only the right button closes the
     * screen; the left one just leaves the dialog.
     */
    @Override
    public void onClickLeft(View v) {

        if (isclick) {
            callDialog = new BackTrueDialog(
                    CreateAndEditActivity.this,
                    R.style.DialogLoadingTheme);
            callDialog.show();
            callDialog.setNoTitle();
            callDialog.SetTureText(CreateAndEditActivity.this
                    .mContext.getResources().getString(R.string.exit_group));
            callDialog.setLeftClick(new BackTrueDialog.BackTrue() {

                @Override
                public void rightBt() {
                    finish();
                }

                @Override
                public void leftBt() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void onClickRight(View v) {
        // A nonzero imgstate means an image is still loading, so Save is refused and stays
        // clickable. Otherwise Save is disabled to block a double submit until the failure path
        // re-enables it.
        if (imgstate != 0) {
            headerbar.setRightTextIsClick(true);
            Toast.makeText(CreateAndEditActivity.this, mContext.getResources().getString(R.string.waitimgload), Toast.LENGTH_SHORT).show();
            return;
        } else {
            headerbar.setRightTextIsClick(false);
        }
        fouseconter();
        isDone(null, null, null);
        // Only one message is shown, checked in this order: email, then time, then image.
        if (isemailfirst) {
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_youxiang));
        } else if (istimefirst) {
            isalldone = "-1";
            email_wing_cae.setText(mContext.getResources().getString(R.string.enter_time));
        } else if (!imagecheck) {
            // Reset so the next Save re-checks images instead of failing again on the old result.
            imagecheck = true;
            isalldone = "-1";
            email_wing_cae.setText("图片字段校验失败");
        }

        // Create sends the chosen record type; edit sends the record id instead.
        if (StringUtils.isEmpty(recordID)) {
            //create
            putObject("recordtype", RecordTypeID, true);

        } else {    //edit
            putObject("id", recordID, true);

        }
        if ("bfa".equals(prefix)) {
            putObject("istask", "1", true);
        } else if ("bef".equals(prefix)) {
            putObject("istask", "0", true);

        }

        if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp)) {
            try {
                object.put("Not_insert_chatter_flag", "false");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // 新建关联的关联关系put
        String apiid = object.optString(apiname);
        if (TextUtils.isEmpty(apiid)) {
            try {
                object.put(apiname, caeid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // The payload is sent as a one-element JSON array: {"name":"x"} becomes [{"name":"x"}].
        // tagtag is reset for each attempt.
        caeDate = object.toString();
        caeDate = "[" + caeDate + "]";
        tagtag = 0;
        // When offline, the record is kept as a draft and the method returns here. That happens
        // before the validation result is shown, so invalid input is still saved as a draft.
        if (!NetStateUtils.isNetworkConnected(CreateAndEditActivity.this)) {
            // A screen reopened from the draft box deletes its old draft, found by list position,
            // so the re-saved draft replaces it rather than duplicating it.
            if ("caoGaoXiang".equals(getIntent().getStringExtra("caoGaoXiang"))) {
                int itemp = NewDraftBoxActivity.instances.getItemPosition();
                try {
                    deleOldList = caoGaoDB.queryAll();
                    if (deleOldList != null) {
                        caoGaoDB.deleteData(deleOldList.get(itemp).getId() + "");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            Gson gson = new Gson();
            // Local image paths are kept as JSON so the draft can restore them later.
            String photopatgjson = gson.toJson(imgMap);
            if (StringUtils.isEmpty(recordID)) {
                caoGaoTable.setTypes("create");
            } else {
                caoGaoTable.setTypes("edit");
            }
            caoGaoTable.setObjectId(recordID);
            caoGaoTable.setXxkName(xuanXiangKaName);
            caoGaoTable.setXxkId(prefix);

            caoGaoTable.setJiluId(RecordTypeID);
            caoGaoTable.setSaveData(caeDate);      //草稿箱保存
            caoGaoTable.setObjectApiName(objectApiName);

            if (photopatgjson != null && !"".equals(photopatgjson)) {
                caoGaoTable.setPhotoPath(photopatgjson);
            }
            try {
                // A new record is always added. An edited record is saved or updated under
                // recordID, so it keeps at most one draft.
                if (StringUtils.isEmpty(recordID)) {
                    caoGaoDB.addData(caoGaoTable);
                } else {
                    caoGaoDB.saveOrUpdate(caoGaoTable, recordID);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            Toast.makeText(CreateAndEditActivity.this, getString(R.string.caogaosave), Toast.LENGTH_SHORT).show();
            // After a draft of a new record, the record type picker is closed and the save
            // listeners are notified. After an edit, navigation depends on the first three
            // characters of recordID.
            if (StringUtils.isEmpty(recordID)) {
                if (RecordtypeActivity.instance != null) {
                    RecordtypeActivity.instance.finish();
                }
                NewCreateSaveIml.getInstance().setSaveData();
                NewCreateSaveIml.getInstance().setSaveDataMain();
                finish();
            } else {
                String recordPrefix = recordID.substring(0, 3);
                if ("bef".equals(recordPrefix)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CreateAndEditActivity.this, SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 1);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    finish();
                } else if ("bfa".equals(recordPrefix)) {
                    if (comeFrom == 1) {
                        Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                        intent.putExtra("web", caeid);
                        intent.putExtra("position", "0");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CreateAndEditActivity.this, SjAndRwDetailActivity.class);
                        intent.putExtra("mRecordId", recordID);
                        intent.putExtra("CODE", 2);
                        intent.putExtra("huncundata", caeDate);
                        intent.putExtra("SIGN", true);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    Intent intent = new Intent(CreateAndEditActivity.this, BeauInfoActivity.class);
                    intent.putExtra("web", recordID);
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(recordID));
                    // CLEAR_TOP brings back an existing detail screen for the record instead of
                    // stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("huncundata", caeDate);
                    intent.putExtra("issave", "updata");
                    startActivity(intent);
                    finish();
                }
            }
            return;
        }
        // socialTag is -1 when no social field failed. Values 1, 2 and 3 choose the site named in
        // the message.
        if (socialTag != -1) {
            //有社交类型值是时
            if (socialTag == 1) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " twitter.com" + " URL");
            } else if (socialTag == 2) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " facebook.com" + " URL");
            } else if (socialTag == 3) {
                email_wing_cae.setText(getResources().getString(R.string.hefade) + " linkedin.com" + " URL");
            }
        }
        // Validation failed: show the messages, drop the built payload and scroll to the top. Save
        // is made clickable again. isalldone is reset so the next attempt starts out unfailed.
        if ("-1".equals(isalldone)) {
            email_wing_cae.setVisibility(View.VISIBLE);
            wing_cae.setVisibility(View.VISIBLE);
            caeDate = null;
            isalldone = "001w";
            scrollcreatedit.fullScroll(ScrollView.FOCUS_UP);
            headerbar.setRightTextIsClick(true);
            headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        } else {
            email_wing_cae.setVisibility(View.GONE);
            // 传图片
            sendImagePush();
        }


    }
    private TextView label_num_edit;
    private TextView label_name;



    private TextView mTextView;//当前操作编辑的输入框对象
    private TextView wing_cae;
    private TextView email_wing_cae;
    public String apiname;
    private String caeid;
    private String caename;
    private String caeDate;
    private String fuwuziduan;
    private String  fuwuziduanid;
    private String objapiname;
    private int comeFrom;
    private EyeSeachDialog eyeDialog;
    public String skyeyesearch;
    private ScrollView scrollcreatedit;

    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    /**
     * While false, tags read from the record are added to zentarioTagList.
     */
    boolean isSelectcloudccTagList = false;

    /**
     * Working lists filled from listGuize by refView and cleared at its start. The "allow" lists
     * and the lists without a suffix hold actions to apply. The "no" and "No" lists hold actions
     * to undo.
     */
    List<Viewitem> itemListallow = new ArrayList<>();

    List<Viewitem> itemListno = new ArrayList<>();


    List<Viewitem> itemSectionallow = new ArrayList<>();

    List<Viewitem> itemSectionno = new ArrayList<>();

    List<Viewitem> itemRequis = new ArrayList<>();

    List<Viewitem> itemRequisNo = new ArrayList<>();

    List<Viewitem> itemReadOnly = new ArrayList<>();

    List<Viewitem> itemReadOnlyNo = new ArrayList<>();
    /**
     * Layout data read at the same index as viewMap, so both lists must line up entry for entry.
     */
    List<ViewValue> yemianBujuLayoutData = new ArrayList<>();
    private String RecordTypeID;//新建时的记录类型ID
    beauDetailDB beauDB;
    private String chazhaoxinjianname;

    private MapLocation currentLoc;//当前定位信息
    private String distance;
    private double distancedou;
    private String fuwenbenclick;//判断是否是富文本 的点击
    GridViewInputImgAdapter imagepustadapter;
    private String imgName;//多图片ID

    private String jingweiduco;//经纬度
    private String jingweidula;//经纬度
    private String kkxxdz;
    private String mXgx;
    NewCreatDB newDB;
    private String objectApiName;//操作的对象
    public Bitmap photo;

    /**
     * post counts upload replies received; post1 counts uploads started. Submission happens once
     * they are equal.
     */
    int post = 0;
    int post1 = 0;


    private String prefix;//操作对象的前缀

    private String recordID;//编辑记录的id
    private String relationFieldId;
    ToastUtil toastUtil;
    public String username;
    private JSONObject object = new JSONObject();

	/**
	 * -1 until a social link fails; then 1, 2 or 3 for twitter, facebook and linkedin. It is never
	 * reset in this method.
	 */
	private int socialTag = -1;//全局变量区别三个字段
    //数据提交
    PushImgBean pushImgBean = new PushImgBean();//图片地址的实体bean
    /**
     * Selected images are kept per field name. The same key is used by the handler and by the
     * preview.
     */
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    List<AddImageInfo> imagelist = new ArrayList<>();//单重赋值

    private DynamicControl dynamicControl = new DynamicControl();//动态工具类
    Map<String, ImageView> NameimgMap = new HashMap<>();
    Map<String, String> imgMap = new HashMap<String, String>();
    private Map<String, List<CreateAndEditBean.dependContainerModel>> mapdependContain
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.controlContainerModel>> mapcontrolContainer1
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldListItem>> mapfieldList
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.fieldReltaionItem>> mapfieldReltaion
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.lookupListModel>> maplookupListx
            = new HashMap<>();
    private Map<String, List<CreateAndEditBean.jsonmsgModel>> mapjsonmsg
            = new HashMap<>();

    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();//多选集合
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();//富文本
    /**
     * The next rich-text index. It is reset at the start of each build.
     */
    private int FuwenBenPos = 0;
    private int clickPos = 0;
    private Map<String, String> imgmap = new HashMap<>();
    private boolean imagecheck = true;
    // 字段名对应的选中值
    private Map<String, String> searchMap = new HashMap<>();
    // 动态规则中是否联动
    public boolean isyilai = false;
    private String objectnames = "";//操作对象的名称
    // 联动得与之前的某一个比较用来回显
    private Map<String, String> searchMapone = new HashMap<>();
    // 联动得与之前的某一个比较用来回显
    private Map<String, String> searchMapName = new HashMap<>();

    // 当前语言
    private String mEns = RunTimeManager.getInstance().getlanguage();

    //记录勾选的联系人id
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";

    //记录显示名称智能联动返回的name（mingcheng）objid
    public String mingChengObjId = "";
    //记录显示名称智能联动返回的name
    public String mingChengObjName = "";
    //记录显示名称智能联动返回的name（mingcheng）晚辈编辑前缀
    public String mPrefixMingCheng = "";
    //记录显示名称智能联动返回的name（prefix）晚辈编辑前缀
    public String mPrefixXiangGuan = "";
    public String mMchengSmart = "";
    public String editIsEditMing = "NoMingEdit";
    /**
     * A per-field flag, set while a field is built and cleared once that field is marked.
     */
    private boolean morentianxie = false;

    private String xuanXiangKaName = "";//操作对象名称
    private boolean isEdite = false;//是否编辑
    private int imgstate = 0;//图片上传状态的标志
    private boolean idthisget = false;
	private boolean isdaizhinum = false;  //是否是代值还数的
    HashMap<String, Object> hashMapshangwu = new HashMap<String, Object>();
    public int clickCount = 1;
    boolean isemailfirst = false;
    boolean istimefirst = false;

    // what == 1: refresh the image grid of the current image field; what == 2: image count limit prompt
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // The grid always shows the list stored under pushImgBean.name, so that list must
                // be in mAddImageArrayMap before message 1 is sent. A new adapter is built on
                // every refresh.
                List<ImageFolderBean> list = mAddImageArrayMap.get(pushImgBean.name);
                String name = pushImgBean.name;
                imagepustadapter = new GridViewInputImgAdapter(CreateAndEditActivity.this, list, name);
                pushImgBean.gridViewForScrollView.setAdapter(imagepustadapter);
                imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                    @Override
                    public void show(int position, String key) {
                        // The preview uses the key handed back by the adapter, not
                        // pushImgBean.name, because pushImgBean may point at another image field
                        // by the time the image is tapped.
                        PhotoImageSelectObservable.getInstance().setSelectImages(mAddImageArrayMap.get(key));
                        PhotoPreviewImageActivity.startPreviewActivityNotRequest(CreateAndEditActivity.this, position);
                    }
                });
            } else if (msg.what == 2) {
                // Message 2 only shows a one-button prompt and does not change the image lists.
                MakeTureDialog dialog = new MakeTureDialog(CreateAndEditActivity.this, R.style.DialogLoadingTheme);
                dialog.show();
                dialog.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            }
        }
    };

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        register();
        // Finishing the record type screen removes it from the back stack, so leaving this screen
        // does not return to it.
        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        initLocation();
        CApplication.Markerposition++;
        caoGaoDB = new CaoGaoXiangDB(this);
        caoGaoTable = new CaoGaoXiangTable();
        newDB = new NewCreatDB(mContext);
        beauDB = new beauDetailDB(mContext);
        RecordTypeID = getIntent().getStringExtra("RecordTypeID");
        prefix = getIntent().getStringExtra("prefix");
        recordID = getIntent().getStringExtra("recordID");
        // prefix falls back to the first three characters of the record id
        if (TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(recordID)) {
            // recordID must have at least three characters, or substring throws
            // StringIndexOutOfBoundsException.
            prefix = recordID.substring(0, 3);
        }
        // getSerializableExtra returns null when "dataedit" is absent, which replaces the empty
        // map set at declaration.
        hashMapshangwu = (HashMap<String, Object>) getIntent().getSerializableExtra("dataedit");
        if (StringUtils.isNoneEmpty(recordID)) {
            // recordidsubp is taken from recordID whether or not prefix came from the intent, so
            // the two can differ.
            recordidsubp = recordID.substring(0, 3);
        }
        username = getIntent().getStringExtra("name");
        dianhua = getIntent().getStringExtra("dianhua");
        chanegrecordtypeID = getIntent().getStringExtra("recordtypeid");
        changeRecordName = getIntent().getStringExtra("recordtypename");
        // A draft overrides prefix, recordID and RecordTypeID with the intent values as given. The
        // recordID fallback for prefix above is not re-applied here.
        if ("caoGaoXiang".equals(getIntent().getStringExtra("caoGaoXiang"))) {
            isCaogao = true;
            prefix = getIntent().getStringExtra("prefix");
            recordID = getIntent().getStringExtra("recordID");
            if (StringUtils.isNoneEmpty(recordID)) {
                recordidsubp = recordID.substring(0, 3);
            }
            RecordTypeID = getIntent().getStringExtra("RecordTypeID");
            caoGaoJson = getIntent().getStringExtra("caoGaoJson");
        }
        caeid = getIntent().getStringExtra("caeid");
        caename = getIntent().getStringExtra("caename");
        fuwuziduan = getIntent().getStringExtra("fuwuziduan");
        fuwuziduanid = getIntent().getStringExtra("fuwuziduanid");
        objapiname = getIntent().getStringExtra("objapiname");
        relationFieldId = getIntent().getStringExtra("relationfieldid");
        comeFrom = getIntent().getIntExtra("comeFrom", 0);
        apiname = getIntent().getStringExtra("apiname");
        initClick();
        initView();
        showtoumingDialog();
    }

    /**
     * This returns a new list, so callers can change it without touching the stored map. The key
     * must already be present, since addAll on a missing key's null list throws
     * NullPointerException.
     */
    public List<CreateAndEditBean.dependContainerModel> getdependContain(String key) {
        List<CreateAndEditBean.dependContainerModel> list = new ArrayList<>();
        list.addAll(mapdependContain.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.controlContainerModel> getcontrolContainer1(String key) {
        List<CreateAndEditBean.controlContainerModel> list = new ArrayList<>();
        list.addAll(mapcontrolContainer1.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.fieldListItem> getfieldList(String key) {
        List<CreateAndEditBean.fieldListItem> list = new ArrayList<>();
        list.addAll(mapfieldList.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.fieldReltaionItem> getfieldReltaion(String key) {
        List<CreateAndEditBean.fieldReltaionItem> list = new ArrayList<>();
        list.addAll(mapfieldReltaion.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.lookupListModel> getlookupListx(String key) {
        List<CreateAndEditBean.lookupListModel> list = new ArrayList<>();
        list.addAll(maplookupListx.get(key));
        return list;
    }

    /**
     * This returns a copy. The key must be present, or addAll(null) throws.
     */
    public List<CreateAndEditBean.jsonmsgModel> getjsonmsg(String key) {
        List<CreateAndEditBean.jsonmsgModel> list = new ArrayList<>();
        list.addAll(mapjsonmsg.get(key));
        return list;
    }




    private void initLocation() {

        LocationManager.getInstance().startLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 is a successful fix. On any other code the manager's last
                // known location is kept instead, which may itself be null.
                if (location.getErrorCode() == 0) {
                    lastDBLocation = location;
                } else {
                    lastDBLocation = LocationManager.getInstance().getLastKnownLocation();
                }
            }
        });
    }

    /**
     * 初始化点击 事件
     */
    private void initClick() {
        allLayout = (LinearLayout) findViewById(R.id.all_layout);
        container = (LinearLayout) findViewById(R.id.container);
        headerbar = (ZentaRioTitleBar) this.findViewById(R.id.headerbar);
        master_layout = (LinearLayout) this.findViewById(R.id.master_layout);
        wing_cae = (TextView) findViewById(R.id.wing_cae);
        email_wing_cae = (TextView) findViewById(R.id.email_wing_cae);
        weakPromptToast = (WeakPromptToast) findViewById(R.id.name_cord_weaktoast);
        scrollcreatedit = (ScrollView) findViewById(R.id.scrollcreatedit);
        position_layout = (LinearLayout) findViewById(R.id.position_layout);
        position_text = (TextView) findViewById(R.id.position_text);
        position_delete = (ImageView) findViewById(R.id.position_delete);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
        headerbar.setmLeftText(mContext.getResources().getString(R.string.quxiaonew));
        headerbar.initAnimation();
        // This listener is never removed, so it runs on every layout pass for the life of the
        // activity and re-flags every rich-text editor each time.
        allLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = allLayout.getRootView().getHeight() - allLayout.getHeight();//当前根布局的高度与屏幕的高度之差
                // 200 dp is the keyboard threshold. At density 3 that is 600 px, so a root height
                // of 1920 px over a layout of 1100 px (diff 820) counts as keyboard shown, and a
                // diff of 150 px counts as hidden.
                if (heightDiff > SystemUtils.dpToPx(200.0F, CreateAndEditActivity.this)) {
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext edit : listfuwenben) {
                            edit.setRuanjianpan(true);
                        }
                    }
                } else {
                    // 隐藏键盘
                    if (!ListUtils.isEmpty(listfuwenben)) {
                        for (FuWenBenEdittext edit : listfuwenben) {
                            edit.setRuanjianpan(false);
                        }
                    }
                }
            }
        });
        position_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,MapsActivityAddress2.class);
                // The picked address comes back through onActivityResult under the request code
                // TO_LOCATION.
                startActivityForResult(intent,TO_LOCATION);
            }
        });
        position_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is hidden before the stored location is cleared, so the user sees it
                // gone even if the clearing does more work.
                position_layout.setVisibility(View.GONE);
                deleteLocation();
            }
        });
    }



    /**
     * This is the request code for the map address picker. It must not clash with other request
     * codes handled by this activity.
     */
    private int TO_LOCATION = 10110;


    /*
    * 获取草稿里的值
    * */

    public String setData(String str) {
        // The literal is the receiver of equals, so a null draft does not throw before the null
        // check runs.
        if (!"".equals(caoGaoJson) && caoGaoJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(caoGaoJson);
                // Only the first element of the draft array is read. A key missing from it yields
                // "" from optString. A parse failure also falls through to "".
                return jsonArray.optJSONObject(0).optString(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    /*清除定位*/
    public void deleteLocation() {
        // Requires currentLoc to be set, since it is read below without a null check. The layout
        // is hidden first, whatever the field checks that follow decide.
        position_layout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(currentLoc.getAddress())) {//详细地址
            position_text.setText("");
        }

        // The altitude view is blanked only when an altitude is held and it is not the text
        // "4.9E-324". The stored altitude below uses only the "4.9E-324" test, so keep the two
        // conditions in step.
        if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
            getViewForApiName("altitude").setText("");
        }
        if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
            getViewForApiName("position").setText("");
        }
        if (getViewForApiName("jingweidula") != null) {
            getViewForApiName("jingweidula").setText("");
        }
        if (getViewForApiName("jingweiduco") != null) {
            getViewForApiName("jingweiduco").setText("");
        }
        if (!"4.9E-324".equals(currentLoc.getHaiba())) {
            putObject("altitude", "", true);
        }
        // Position and both coordinate values are always blanked in the stored data, even when
        // their views are absent or were left as they were.
        putObject("position", "", true);
        putObject("jingweidula", "", true);
        putObject("jingweiduco", "", true);

        if (getViewForApiName("signindistance") != null) {
            getViewForApiName("signindistance").setText("");
        }
        putObject("signindistance", "", true);
    }


    //按对象前缀返回只读字段集合。
    public List<String> getlistReadonly() {
        // A new list is built on every call. Prefixes not listed here get an empty list, so
        // nothing is locked for them. The field names differ per prefix, so adding a prefix also
        // needs a matching branch in setShangWuData.
        List<String> listReadonly = new ArrayList<>();
        if (TextUtils.equals("00k", prefix)) {
            listReadonly.add("product2");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitprice");
            listReadonly.add("quantity");
            listReadonly.add("discount");
            listReadonly.add("subtotal");
        } else if (TextUtils.equals("012", prefix)) {
            listReadonly.add("chanpin");
            listReadonly.add("cpdm");
            listReadonly.add("productspecification");
            listReadonly.add("xsjg");
            listReadonly.add("shuliang");
            listReadonly.add("xiaoji");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("zongjia");
            listReadonly.add("zhekou");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("033", prefix)) {
            listReadonly.add("product2id");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitprice");
            listReadonly.add("quotedquantity");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("totalprice");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("022", prefix)) {
            listReadonly.add("plan");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("rate");
            listReadonly.add("qty");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("tax");
            listReadonly.add("totalamount");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        } else if (TextUtils.equals("093", prefix)) {
            listReadonly.add("product");
            listReadonly.add("productcode");
            listReadonly.add("productspecification");
            listReadonly.add("description");
            listReadonly.add("unitPrice");
            listReadonly.add("quantity");
            listReadonly.add("amount");
            listReadonly.add("discountamount");
            listReadonly.add("taxamount");
            listReadonly.add("totalamount");
            listReadonly.add("total");
            listReadonly.add("discount");
            listReadonly.add("taxtype");
        }
        return listReadonly;
    }

    /**
     * Fills fields whose name equals a prefill key. Lookup values use key + "chazhaoname" as the
     * display text and key as the id. Option values use key + "xuanxiangliebiaoname". Any other
     * value is used as both text and id. searchMap is updated only for the last two cases. Does
     * nothing when the prefill map is empty.
     */
    public void setShangWuData(List<CreateAndEditBean.sectionsModel> sectionsModels) {
        if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
            //用传入的数据给对应字段赋值。
            for (String key : hashMapshangwu.keySet()) {
                if (key == null) {
                    continue;
                }
                for (int z = 0; z < sectionsModels.size(); z++) {
                    if (ListUtils.isEmpty(sectionsModels.get(z).fieldList)) {
                        continue;
                    }
                    for (int h = 0; h < sectionsModels.get(z).fieldList.size(); h++) {
                        if (key.equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {//如果找到对应的字段
                            if (hashMapshangwu.get(key + "chazhaoname") != null && hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key + "chazhaoname").toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                            } else if (hashMapshangwu.get(key + "xuanxiangliebiaoname") != null && hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key + "xuanxiangliebiaoname").toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                                searchMap.put(key, hashMapshangwu.get(key).toString());
                            } else if (hashMapshangwu.get(key) != null) {
                                sectionsModels.get(z).fieldList.get(h).fieldValue = hashMapshangwu.get(key).toString();
                                sectionsModels.get(z).fieldList.get(h).fieldValueId = hashMapshangwu.get(key).toString();
                                searchMap.put(key, hashMapshangwu.get(key).toString());
                            }

                            // Fields in the read-only list are locked whenever their key matches,
                            // even if no value was copied.
                            for (int m = 0; m < getlistReadonly().size(); m++) {
                                if (key.equals(getlistReadonly().get(m))) {
                                    //只读集合中的字段不可改
                                    sectionsModels.get(z).fieldList.get(h).fieldProperty.readonly = "1";
                                }
                            }
                        }
                    }
                }
            }
            //仅在新建时清空字段。
            if (TextUtils.isEmpty(recordID)) {
                for (int z = 0; z < sectionsModels.size(); z++) {
                    if (ListUtils.isEmpty(sectionsModels.get(z).fieldList)) {
                        continue;
                    }
                    for (int h = 0; h < sectionsModels.get(z).fieldList.size(); h++) {
                        if (TextUtils.equals("00k", prefix)) {
                            if ("opportunity".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("012", prefix)) {
                            if ("bjdmc".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("033", prefix)) {
                            if ("orderid".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {

                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("022", prefix)) {
                            if ("invoice".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        } else if (TextUtils.equals("093", prefix)) {
                            if ("purchaseorders".equals(sectionsModels.get(z).fieldList.get(h).fieldProperty.name)) {
                                setdatanull(sectionsModels.get(z).fieldList.get(h));
                            }
                        }
                    }
                }
            }
        }
    }


    /*
    * 清空字段的默认值和显示值，并设为只读。
    * */
    public void setdatanull(CreateAndEditBean.fieldListModel model) {
        // Changes the model in place. Default, current value and both ids are cleared. readonly
        // "1" is the same marker the read-only list sets.
        model.fieldProperty.defaultvalue = "";
        model.fieldProperty.defaultvalueid = "";
        model.fieldValue = "";
        model.fieldValueId = "";
        model.fieldProperty.readonly = "1";
    }


    private void initView() {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "newPageForMobile");
        map.put("obj", prefix);

        // A new record asks for the page of RecordTypeID. An edit always sends recordid, and sends
        // recordType only when a changed type is set.
        if (StringUtils.isEmpty(recordID)) {
            map.put("recordType", RecordTypeID);
        } else {
            if (!StringUtils.isEmpty(chanegrecordtypeID)) {
                map.put("recordType", chanegrecordtypeID);
            }
            map.put("recordid", recordID);
        }

        // Retrofit on Android delivers these callbacks on the main thread, so the header and views
        // can be touched directly.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                if (response.body() != null && response.body().isSuccess()) {
                    CreateAndEditBean.CreateAndEditDate createAndEditDate = (CreateAndEditBean.CreateAndEditDate) JsonUtil.fromJson(
                            response.body().getData()
                            , CreateAndEditBean.CreateAndEditDate.class);


                    // Any exception while reading the response is swallowed. Fields assigned
                    // before the failure keep their new values, and the rest keep what they held
                    // before.
                    try {
                        sectionsData = createAndEditDate.sections;
                        skyeyesearch = createAndEditDate.businessVerify;

                        // Each part is stored under "master" only when present. A response lacking
                        // a part leaves the earlier entry in place.
                        if (createAndEditDate.dependContainer != null) {
                            mapdependContain.put("master", createAndEditDate.dependContainer);
                        }
                        if (createAndEditDate.controlContainer != null) {
                            mapcontrolContainer1.put("master", createAndEditDate.controlContainer);
                        }
                        if (createAndEditDate.fieldList != null) {
                            mapfieldList.put("master", createAndEditDate.fieldList);
                        }
                        if (createAndEditDate.fieldReltaion != null) {
                            mapfieldReltaion.put("master", createAndEditDate.fieldReltaion);
                        }
                        if (createAndEditDate.lookupList != null) {
                            maplookupListx.put("master", createAndEditDate.lookupList);
                        }
                        if (createAndEditDate.jsonmsg != null) {
                            mapjsonmsg.put("master", createAndEditDate.jsonmsg);
                        }


                        objectApiName = createAndEditDate.objectApiName;

                        objectnames = createAndEditDate.tablabel;
                        if (StringUtils.isEmpty(recordID)) {
                            //表示新建
                            headerbar.setTitle(mContext.getResources().getString(R.string.xinjian) + createAndEditDate.tablabel);
                        } else {
                            headerbar.setTitle(mContext.getResources().getString(R.string.bianjikong) + createAndEditDate.tablabel);
                            // isEdite becomes true only here, after an edit page has loaded. It is
                            // never reset to false.
                            isEdite = true;
                        }
                        xuanXiangKaName = createAndEditDate.tablabel;

                    } catch (Exception e) {

                    }


                    // With no sections, neither the views nor the dynamic rules are built.
                    if (sectionsData == null) {
                        return;
                    }
                    // Prefill must change the models before createItemView renders them. Swapping
                    // these two calls would show the unfilled values.
                    setShangWuData(sectionsData);

                    try {
                        createItemView(sectionsData, isCaogao, skyeyesearch);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // The rules are kept so text watchers can re-run them, and they are evaluated
                    // once now that the views exist.
                    if (!ListUtils.isEmpty(createAndEditDate.dynamicList)) {
                        DongTaiList = createAndEditDate.dynamicList;
                        getDongGuize(createAndEditDate.dynamicList);
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // On network failure a custom toast is shown and the screen is closed, so the form
                // never opens without its layout.
                View inflate = LayoutInflater.from(CreateAndEditActivity.this).inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_titles = (TextView) inflate.findViewById(R.id.white_crying_face_titles);
                white_crying_face_titles.setText(getString(R.string.Network_error));
                ToastUtil toastUtil = new ToastUtil(CreateAndEditActivity.this, inflate, Toast.LENGTH_SHORT);
                toastUtil.Indefinite(CreateAndEditActivity.this, "", 3000).show();
                finish();
            }
        });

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
                // Every text change re-evaluates all dynamic rules. Before the rules arrive from
                // the server this is a no-op.
                if (ListUtils.isEmpty(DongTaiList)) return;
                getDongGuize(DongTaiList);
            }
        });
    }

    /**
     * For each editable IMG field that is not of url type and has images: if every image already
     * has an id, the ids are joined with commas, e.g. "a1,b2,c3", and stored directly. If any id
     * is empty, the whole list is uploaded instead.
     */
    public void sendImagePush() {
        post = 0;
        post1 = 0;
        boolean isnet = false;
        for (int i = 0; i < viewMap.size(); i++) {
            ViewValue viewValue = viewMap.get(i);
            if ("0".equals(viewValue.readonly) && "IMG".equals(viewValue.type)) {
                if ("url".equals(viewValue.zentarioImgType)) {
                    continue;
                }

                if (ListUtils.isEmpty(mAddImageArrayMap.get(viewValue.name))) {
                    continue;
                }
                StringBuffer stringBuffer = new StringBuffer();
                boolean imgid = false;
                for (int j = 0; j < mAddImageArrayMap.get(viewValue.name).size(); j++) {
                    if (j == mAddImageArrayMap.get(viewValue.name).size() - 1) {
                        stringBuffer.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID);
                    } else {
                        stringBuffer.append(mAddImageArrayMap.get(viewValue.name).get(j).imageID + ",");
                    }
                    // The partly built id string is discarded once an image without an id is
                    // found, because that field's ids then come from the upload reply.
                    if (TextUtils.isEmpty(mAddImageArrayMap.get(viewValue.name).get(j).imageID)) {
                        imgid = true;
                        break;
                    }
                }
                //上传图片
                if (imgid) {
                    isnet = true;
                    post1++;
                    dynamicControl.senduploadphoto(
                            mAddImageArrayMap.get(viewValue.name), viewValue.name);
                } else {
                    putObject(viewValue.name, stringBuffer.toString(), true);
                }
            }
        }

        // No upload was started, so submit now. Otherwise onEventMainThread submits after the last
        // reply.
        if (!isnet) {
            if (post == post1) {
                caeDate = object.toString();
                caeDate = "[" + caeDate + "]";
                tagtag = 0;

            }
            // A non-empty hashMapshangwu means the caller gets the JSON back as a result instead
            // of this screen saving over HTTP.
            if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("jsonObject", object.toString());
                resultIntent.putExtra("position", getIntent().getIntExtra("position", 0));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                setHttpUpData();

            }
        }
    }

    /**
     * One call per finished upload. Failed uploads still count toward post, so submission goes
     * ahead after the last reply and failed fields simply get no ids.
     */
    public void onEventMainThread(PushImgCreateBean e) {
        post++;
        if (e.isok) {
            if (!TextUtils.isEmpty(e.imageIds)) {
                putObject(e.name, e.imageIds, true);
            }
        }
        // This runs on the main thread, as does the loop that counts post1, so post1 is final
        // before any reply is handled here.
        if (post == post1) {
            caeDate = object.toString();
            caeDate = "[" + caeDate + "]";
            tagtag = 0;
            if (hashMapshangwu != null && hashMapshangwu.size() > 0) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("jsonObject", object.toString());
                resultIntent.putExtra("position", getIntent().getStringExtra("position"));
                setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                setHttpUpData();
            }

        }
    }

    /**
     * Saves the form data in caeDate through the interface URL. An empty recordID means insert,
     * otherwise update. The save button is disabled and the progress dialog shown until a callback
     * returns.
     */
    private void setHttpUpData() {
        headerbar.startAnim();
        headerbar.setRightTextGoneMore();
        builderx.show();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        if (StringUtils.isEmpty(recordID)) {
            params.addBodyParameter("serviceName", "insertWithAllRule");
        } else {
            params.addBodyParameter("serviceName", "updateWithAllRule");
        }

        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);

        // The binding is masked so the session token stays out of the log.
        LogUtils.d("request-------------------------",UrlManager.getInterfaceUrl()+"?binding=***"+"&serviceName=insertWithAllRule&objectApiName="+objectApiName+"&data="+caeDate);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean st, String result) {
                LogUtils.d("列表值接口成功1-------------------------",result);
                // Success sets clickCount to 2. Failure and exceptions set it to 1.
                clickCount = 2;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                try {
                    // English builds the message as name plus "saved". Other languages wrap the
                    // name in the save and success resource strings.
                    if ("en".equals(mEns)) {
                        weakPromptToast.setTextTitle(objectnames + " saved");
                    } else {
                            weakPromptToast.setTextTitle(getString(R.string.save)+objectnames+getString(R.string.success));

                    }
                    // On create the new id is the first id in the response. On update it is
                    // recordID. An empty ids list throws here, so the handler ends in the catch
                    // block with no toast and no finish.
                    if(StringUtils.isEmpty(recordID)&&st!=null){
                        newId = st.getIds().get(0).id;}
                    else{
                        newId = recordID;
                    };


                    // A tracking card is sent only when cardValue has both fields and a groupId.
                    // All of its fields go out untrimmed.
                    if(st!=null&&!ListUtils.isEmpty(st.getIds())&&st.getIds().get(0).cardValue!=null&&!ListUtils.isEmpty(st.getIds().get(0).cardValue.fieldsList)&&!TextUtils.isEmpty(st.getIds().get(0).cardValue.groupId))
                    {
                        try{
                            List fields=st.getIds().get(0).cardValue.fieldsList;
                            String fieldsJson = new Gson().toJson(fields);  // 转化为json格式的字符串
                            JSONArray jsonNews = new JSONArray(fieldsJson);  // fedlistBean上传成功的字段
                            new SendMessageUtils(getString(R.string.ziduan_zhuizong),st.getIds().get(0).cardValue.groupId,"","TRACK_CARD",jsonNews,newId, RunTimeManager.getInstance().getUserName()).requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    BeauListInterFaceSet.getInstance().getBeauListRef();

                    // The normal card is built from the first cardList entry only, and needs both
                    // fields and a groupId.
                    if(st!=null&&!ListUtils.isEmpty(st.getIds())&&!ListUtils.isEmpty(st.getIds().get(0).cardList)&&!ListUtils.isEmpty(st.getIds().get(0).cardList.get(0).fieldsList)&&!TextUtils.isEmpty(st.getIds().get(0).cardList.get(0).groupId))
                    {
                        try{
                            List fields=st.getIds().get(0).cardList.get(0).fieldsList;
                            List list=new ArrayList<EmTrackBean.FieldListBean>();
                            List list1=new ArrayList<EmTrackBean.FieldListBean>();
                            // Trimming runs only when the card has more than five fields. With
                            // five or fewer, every field is sent as is, including any "id" entry.
                            if(fields.size()>5){
                                list.clear();
                                for(int i=0;i<fields.size();i++){
                                    if("id".equals(((EmTrackBean.FieldListBean)fields.get(i)).fieldName)){
                                        fields.remove(i);
                                    }
                                }
                                // For ids starting with "bfa" the card lists subject, expiredate
                                // and belongtoid, in that order. Each loop adds every match, so a
                                // repeated field name shows up more than once.
                                if(newId!=null&&newId.startsWith("bfa")) {
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("subject".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("expiredate".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("belongtoid".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                } else   if(newId!=null&&newId.startsWith("bef")){
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("subject".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("begintime".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("endtime".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if ("belongtoid".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                }else{
                                    // For any other id, fields with a value come first and empty
                                    // ones after, each group in its original order. Then
                                    // sessionfieldname is inserted at index 0 on top of that.
                                    for (int i = 0; i < fields.size(); i++) {
                                        if(!TextUtils.isEmpty(((EmTrackBean.FieldListBean) fields.get(i)).fieldValue)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if(TextUtils.isEmpty(((EmTrackBean.FieldListBean) fields.get(i)).fieldValue)) {
                                            list.add((EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fields.size(); i++) {
                                        if("sessionfieldname".equals(((EmTrackBean.FieldListBean) fields.get(i)).fieldName)){
                                            list.add(0,(EmTrackBean.FieldListBean) fields.get(i));
                                        }
                                    }
                                }



                                // The card is capped at five entries. For example, eight remaining
                                // fields give eight ordered entries and only the first five are
                                // sent. subList is a view backed by list, so list must not change
                                // after this point.
                                if(list.size()>=5){
                                    fields=list.subList(0,5);
                                }else{
                                    list1.addAll(list);
                                    fields=list1;
                                }
                            }
                            String fieldsJson = new Gson().toJson(fields);  // 转化为json格式的字符串
                            JSONArray jsonNews = new JSONArray(fieldsJson);  // fedlistBean上传成功的字段
                            SendMessageUtils sendMessageUtils = null;
                            // "bef" and "bfa" ids use the bare object name as the card title. All
                            // other ids get the new-record prefix from resources.
                            if(newId!=null&&(newId.startsWith("bef")||newId.startsWith("bfa"))) {
                                sendMessageUtils = new SendMessageUtils(st.getIds().get(0).cardList.get(0).objName, st.getIds().get(0).cardList.get(0).groupId, "", "NORMAL_CARD", jsonNews, newId);
                            }else{
                                sendMessageUtils = new SendMessageUtils(getString(R.string.newcreat)+st.getIds().get(0).cardList.get(0).objName, st.getIds().get(0).cardList.get(0).groupId, "", "NORMAL_CARD", jsonNews, newId);
                            }
                            sendMessageUtils.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);
                    // Closes the record-type picker if it is still open, so back navigation does
                    // not return to it.
                    if(RecordtypeActivity.instance != null){
                        RecordtypeActivity.instance.finish();
                    }
                    // When Markerposition is 2 or more, the new record is handed back through a
                    // CreateSearchEvent rather than opened. The literal text "null" counts as no
                    // name.
                    if(CApplication.Markerposition>=2){
                        // If no display name is known yet, it is fetched first. idthisget marks
                        // the reply as one this screen asked for.
                        if(!TextUtils.isEmpty(newId)&&(TextUtils.isEmpty(chazhaoxinjianname)||"null".equals(chazhaoxinjianname))) {
                            MarketActivityPresenter marketActivityPresenter = new MarketActivityPresenter();
                            idthisget = true;
                            marketActivityPresenter.queryMarketActivityInfo(newId, objectApiName);
                        }else{
                            EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));
                            if(RecordtypeActivity.instance != null){
                                RecordtypeActivity.instance.finish();
                            }
                        }
                        finish();
                    }else{
                        // Otherwise the toast finishes this screen. It is told whether this was an
                        // edit, meaning recordID was set.
                        RunTimeManager.getInstance().setIsXinjian(true);
                        weakPromptToast.currentActivityFinish(CreateAndEditActivity.this,newId,!StringUtils.isEmpty(recordID)?true:false);
                    }
                    // Screens opened from a related list ask that list to refresh.
                    if("xiangguanxiang".equals(getIntent().getStringExtra("from"))){
                        EventEngine.post(new RefreshEvent("xiangguanxiang"));
                    }
                } catch (Exception e) {
                    clickCount = 1;
                }
            }

            @Override
            public void handleFailure(String errormsg) {
                clickCount = 1;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));

                LayoutInflater inflater = LayoutInflater.from(CreateAndEditActivity.this);
                View view = inflater.inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_title = (TextView) view.findViewById(R.id.white_crying_face_titles);
                white_crying_face_title.setText(errormsg.replaceAll("\n",""));
                new ToastUtil(CreateAndEditActivity.this,view, Toast.LENGTH_SHORT).Indefinite(CreateAndEditActivity.this,"",3000).show();

                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
            }
        });
    }

    /**
     * Handles the name lookup started on save. Events arriving when no lookup is pending are
     * ignored. The flag is cleared so only one reply is used.
     */
    public void onEventMainThread(MarketActivityEventList.MarketEventInfoEvent event) {
        if(!idthisget){return;}
        idthisget = false;
        // On error, an empty result or a blank name, it falls back to chazhaoxinjianname.
        if(event.isError()|| event.getData()==null||event.getData().size()==0){
            EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));}else{
            MarketActivityEntity marketActivityEntity = event.getData().get(0);
            if (marketActivityEntity!=null&&!TextUtils.isEmpty(marketActivityEntity.name)){
                EventEngine.post(new CreateSearchEvent(newId,marketActivityEntity.name));
            }else{EventEngine.post(new CreateSearchEvent(newId,chazhaoxinjianname));}
        }
        if(RecordtypeActivity.instance != null){
            RecordtypeActivity.instance.finish();
        }
        finish();
    }


	/**
	 * Runs in two modes. With zhisuan null it checks every visible field and copies its value into
	 * object. With zhisuan set, it writes that value into the one field whose fieldPropertyID
	 * equals problemName, and does no checking. An early return leaves the remaining fields
	 * unprocessed.
	 */
	private void isDone(String zhisuan, String problemName, String name)
	{
		if (StringUtils.isNotEmpty(zhisuan))
		{
			isdaizhinum = true;
		}
		// The rich-text editors are consumed in viewMap order. listfuwenben must hold one editor
		// for each readonly "0" type "A" entry, in the same order, or get() below throws or reads
		// the wrong editor.
		FuwenBenPos = 0;
		boolean isSearch = false;
		//每次检查是否填全
		for (int k = 0; k < viewMap.size(); k++)
		{
			//富文本的槽函数做在这儿
			ViewValue viewValue = viewMap.get(k);
			if ("0".equals(viewValue.readonly) && "A".equals(viewValue.type) && zhisuan == null)
			{
				FuWenBenEdittext edittext = listfuwenben.get(FuwenBenPos);
				if (edittext != null)
				{
					FuwenBenPos++;
					String content = edittext.getTexts();
					// The two surrogate-pair ranges cover U+1F000 to U+1F3FF and U+1F400 to
					// U+1F7FF; the third range is U+2600 to U+27FF. The case flags have no effect
					// on these ranges.
					Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
							Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
					Matcher emojiMatcher = emoji.matcher(content);
					// A single match aborts the whole pass, so no field after this one is checked
					// or collected.
					if (emojiMatcher.find())
					{
						Toast.makeText(CreateAndEditActivity.this, "不能输入表情符号", Toast.LENGTH_SHORT).show();
						return;
					}
					// A field counts as required and empty only when its marker (imageViewBT), its
					// row and its section are all visible. A hidden required field never blocks
					// saving.
					if (StringUtils.isEmpty(content) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						edittext.setBackgroundResource(R.drawable.bitianmeitian);
						// The counter is reset and the title-bar button re-enabled so the user can
						// submit again after filling the field.
						clickCount = 1;
						headerbar.setRightTextIsClick(true);
						isalldone = "-1";
					} else
					{
						putObject(viewValue.name, edittext.getTexts(), true);
					}
				}
			}
			// No else joins this test to the chain below, so these two ids are also checked again
			// by the type branches that follow.
			if ("ffe2014000032890C8YA".equals(viewMap.get(k).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(k).fieldPropertyID))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					String edstr = editText.getText().toString().trim();
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(editText);
					} else
					{
						if (isCaogao)
						{
							putObject(viewValue.name, edstr, true);
						} else
						{
							putObject(viewValue.name, edstr, true);
							isCaogao = false;
						}
						// For these prefixes the same value is also stored under the "name" key.
						if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp))
						{
							putObject("name", edstr, true);
						}
					}
				}
			}
			//云标签
			if ("cloudcctag".equals(viewMap.get(k).name))
			{
				TextView textview = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				// Tags are only checked for emptiness here; they are never written to object in
				// this method.
				if (ListUtils.isEmpty(zentarioTagList))
				{
					if (viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						changeRed(textview);
					}
				}
			} else if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID)
					|| "ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID)
					|| "ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID))
			{
				//社交twitter
				if ("ffe20181023twitter".equals(viewValue.fieldPropertyID) || "ffe20181024twitter".equals(viewValue.fieldPropertyID) || "ffe20181025twitter".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String socialtwitterStr = textview.getText().toString();
					if (socialtwitterStr != null)
					{
						if (StringUtils.isEmpty(socialtwitterStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{

							changeRed(textview);

						} else
						{
							if (!socialtwitterStr.contains("twitter.com") || "".equals(socialtwitterStr))
							{
								if ("".equals(socialtwitterStr))
								{
									// Drafts write every value. Otherwise a value is written only
									// if the field was changed (haveMark).
									if (isCaogao)
									{
										putObject(viewValue.name, socialtwitterStr, true);
									} else
									{
										putObject(viewValue.name, socialtwitterStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 1;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, socialtwitterStr, true);
								} else
								{
									putObject(viewValue.name, socialtwitterStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
				//社交facebook
				if ("ffe20181023facebook".equals(viewValue.fieldPropertyID) || "ffe20181024facebook".equals(viewValue.fieldPropertyID) || "ffe20181025facebook".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String socialfacebookStr = textview.getText().toString();
					if (socialfacebookStr != null)
					{
						if (StringUtils.isEmpty(socialfacebookStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							changeRed(textview);
						} else
						{
							if (!socialfacebookStr.contains("facebook.com") || "".equals(socialfacebookStr))
							{
								if ("".equals(socialfacebookStr))
								{
									if (isCaogao)
									{
										putObject(viewValue.name, socialfacebookStr, true);
									} else
									{
										putObject(viewValue.name, socialfacebookStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 2;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, socialfacebookStr, true);
								} else
								{
									putObject(viewValue.name, socialfacebookStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
				//社交linkedin
				if ("ffe20181023linkedin".equals(viewValue.fieldPropertyID) || "ffe20181024linkedin".equals(viewValue.fieldPropertyID) || "ffe20181025linkedin".equals(viewValue.fieldPropertyID))
				{
					ForbidEmojiEditText textview = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
					String sociallinkedinStr = textview.getText().toString();
					if (sociallinkedinStr != null)
					{
						if (StringUtils.isEmpty(sociallinkedinStr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							changeRed(textview);
						} else
						{
							if (!sociallinkedinStr.contains("linkedin.com") || "".equals(sociallinkedinStr))
							{
								if ("".equals(sociallinkedinStr))
								{
									if (isCaogao)
									{
										putObject(viewValue.name, sociallinkedinStr, true);
									} else
									{
										putObject(viewValue.name, sociallinkedinStr, viewValue.haveMark);
										isCaogao = false;
									}
								} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
								{
									changeRed(textview);
									socialTag = 3;

								}

							} else
							{
								if (isCaogao)
								{
									putObject(viewValue.name, sociallinkedinStr, true);
								} else
								{
									putObject(viewValue.name, sociallinkedinStr, viewValue.haveMark);
									isCaogao = false;
								}
							}
						}
					}
				}
			}
			//文本
			else if ("0".equals(viewMap.get(k).readonly) && ("S".equals(viewMap.get(k).type) || "N".equals(viewMap.get(k).type) || "H".equals(viewMap.get(k).type) || "Z".equals(viewMap.get(k).type) || "enc".equals(viewMap.get(k).type) || "count".equals(viewMap.get(k).type) || "sum".equals(viewMap.get(k).type) || "min".equals(viewMap.get(k).type) || "max".equals(viewMap.get(k).type) || ("P".equals(viewMap.get(k).type)) || "C".equals(viewMap.get(k).type) || "c".equals(viewMap.get(k).type) || "encd".equals(viewMap.get(k).type) || "U".equals(viewMap.get(k).type) || ("IMG".equals(viewMap.get(k).type) && "url".equals(viewMap.get(k).zentarioImgType))))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					// When problemName matches, the field is cleared first, so the empty text is
					// what gets checked and stored.
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText("");
						}
					}
					String edstr = editText.getText().toString().trim();
					// Thousands separators are removed except for U fields and URL images, e.g.
					// "1,234.50" becomes "1234.50".
					if (edstr != null && !"U".equals(viewValue.type) && !("IMG".equals(viewValue.type) && "url".equals(viewValue.zentarioImgType)))
					{
						edstr = edstr.replace(",", "");//若是货币类型含有','需要去掉
					}
					if (!TextUtils.isEmpty(edstr) && ("N".equals(viewMap.get(k).type)))
					{
						// A lone minus sign in a number field is marked red.
						if ("-".equals(edstr))
						{
							changeRed(editText);
						}
					}
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						changeRed(editText);
					} else
					{
						if (edstr != null)
						{
							if (isCaogao)
							{
								putObject(viewValue.name, edstr, true);
							} else
							{
								putObject(viewValue.name, edstr, viewValue.haveMark);
								isCaogao = false;
							}

							if ("bef".equals(prefix) || "bfa".equals(prefix) || "bef".equals(recordidsubp) || "bfa".equals(recordidsubp))
							{
								putObject("name", edstr, viewValue.haveMark);
							}
						}
					}

				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("E".equals(viewMap.get(k).type)))
			{
				ForbidEmojiEditText editText = (ForbidEmojiEditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				TextView email_wing_cae = (TextView) viewValue.viewvalue.findViewById(R.id.email_wingtv_cae);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText(zhisuan);
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							editText.setText("");
						}
					}
					String edstr = editText.getText().toString().trim();
					if (StringUtils.isEmpty(edstr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{

						// isemailfirst becomes true only when tagtag is 0 at the moment the field
						// fails.
						if (tagtag == 0)
						{
							isemailfirst = true;
						} else
						{
							isemailfirst = false;
						}
						changeRed(editText);
						email_wing_cae.setVisibility(View.VISIBLE);
					} else
					{
						// An invalid address in a hidden row is neither stored nor marked.
						if (Utils.checkEmail(edstr.toString()))
						{
							//判断邮箱是不是合法的
							putObject(viewValue.name, edstr, viewValue.haveMark);
							email_wing_cae.setVisibility(View.GONE);
							isemailfirst = false;
						} else if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(edstr))
						{
							// The local email_wing_cae shadows the field of the same name, so this
							// line and the next show two different views.
							this.email_wing_cae.setVisibility(View.VISIBLE);
							email_wing_cae.setVisibility(View.VISIBLE);
							if (tagtag == 0)
							{
								isemailfirst = true;
							} else
							{
								isemailfirst = false;
							}

							changeRed(editText);
						}
					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("F".equals(viewMap.get(k).type) || "D".equals(viewMap.get(k).type)))
			{
				TextView v_cae = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (v_cae == null)
				{
					return;
				}
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							v_cae.setText(zhisuan);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							v_cae.setText("");
						}
					}
					String value = v_cae.getText().toString().trim();
					if (StringUtils.isEmpty(value) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(v_cae);
					} else
					{
						// An empty F value is not written, so any earlier key stays. A D value is
						// written even when empty.
						if ("F".equals(viewValue.type))
						{
							if (!StringUtils.isEmpty(value))
							{
								putObject(viewValue.name, value, viewValue.haveMark);
							}
						} else
						{
							putObject(viewValue.name, value, viewValue.haveMark);
						}
					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("T".equals(viewMap.get(k).type)))
			{
				EditText timeedittext = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (timeedittext == null)
				{
					return;
				}
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							MarkClick(viewMap.get(k).position, viewMap.get(k).section);
							SetReturnvalueID(viewMap.get(k).name, zhisuan);
							timeedittext.setText(zhisuan);
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							timeedittext.setText("");
						}
					}
					String timestr = timeedittext.getText().toString();
					if (StringUtils.isEmpty(timestr) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						istimefirst = false;
						changeRed(timeedittext);

					} else
					{
						// Non-empty times must pass DateUtils.isHourMin. Anything that passes,
						// including an empty optional value, goes through zhuanhuanTime before it
						// is stored.
						if (!TextUtils.isEmpty(timestr) && !DateUtils.isHourMin(timestr) && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
						{
							if (tagtag == 0)
							{
								istimefirst = true;
							} else
							{
								istimefirst = false;
							}
							changeRed(timeedittext);
						} else
						{
							String zhuanhuantime = DateUtils.zhuanhuanTime(timestr);
							putObject(viewValue.name, zhuanhuantime, viewValue.haveMark);
						}

					}
				}

			} else if ("0".equals(viewMap.get(k).readonly) && ("L".equals(viewMap.get(k).type) || "Q".equals(viewMap.get(k).type) || "M".equals(viewMap.get(k).type) || "SCORE".equals(viewMap.get(k).type) || "MR".equals(viewMap.get(k).type) || "Y".equals(viewMap.get(k).type) || "ct".equals(viewMap.get(k).type)))
			{

				TextView leixingBond = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				// In check mode these picker types are only marked red. Their values reach object
				// through searchMap further down.
				if (zhisuan != null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							// Q and L keep the shown text itself as the return id. The other types
							// keep name as the id and call chazhaodaizhi with it.
							if ("Q".equals(viewValue.type) || "L".equals(viewValue.type))
							{
								MarkClick(viewMap.get(k).position, viewMap.get(k).section);
								SetReturnvalueID(viewMap.get(k).name, zhisuan);
								searchMap.put(viewMap.get(k).name, zhisuan);
								leixingBond.setText(zhisuan);
							} else
							{
								MarkClick(viewMap.get(k).position, viewMap.get(k).section);
								searchMap.put(viewMap.get(k).name, name);
								SetReturnvalueID(viewMap.get(k).name, name);
								chazhaodaizhi(name, viewMap.get(k).name);
								leixingBond.setText(zhisuan);
							}
						}
					}
				} else
				{
					// This null check covers only the check mode. The set mode above uses
					// leixingBond without one.
					if (leixingBond == null)
					{
						return;
					}
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							leixingBond.setText("");
						}
					}
					if (StringUtils.isEmpty(leixingBond.getText().toString()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(leixingBond);
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("B".equals(viewMap.get(k).type)))
			{
				CheckBox cb = (CheckBox) viewValue.viewvalue.findViewById(R.id.checkBox_cae);
				if (zhisuan == null)
				{
					// String concatenation turns the Boolean into "true" or "false".
					Boolean checkcd = cb.isChecked();
					putObject(viewValue.name, checkcd + "", viewValue.haveMark);
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						cb.setChecked("true".equals(zhisuan) ? true : false);
						// Marks the field as changed so the next collecting pass writes the box
						// state.
						viewValue.haveMark = true;
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && "AD".equals(viewMap.get(k).type))
			{
				EditText threeetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute3);
				TextView D = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				EditText oneetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute);
				EditText twoetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inpute1);
				EditText sixeetxet = (EditText) viewValue.viewvalue.findViewById(R.id.type_s_inputeyoubian);
				if (zhisuan == null)
				{
					// The parts are checked in a fixed order and only the first empty required one
					// is marked on each pass. oneetxet is never checked.
					if (StringUtils.isEmpty(D.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(D);
					} else if (StringUtils.isEmpty(threeetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(threeetxet);

					} else if (StringUtils.isEmpty(twoetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(twoetxet);

					} else if (StringUtils.isEmpty(sixeetxet.getText().toString().trim()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(sixeetxet);

					} else
					{
						// Each part gets its own key. For name "addr" the keys are "addr00" to
						// "addr05", and "addr03" is always "".
						putObject(viewValue.name + "00", D.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "01", oneetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "02", threeetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "03", "", viewValue.haveMark);//空出来
						putObject(viewValue.name + "04", twoetxet.getText().toString().trim(), viewValue.haveMark);
						putObject(viewValue.name + "05", sixeetxet.getText().toString().trim(), viewValue.haveMark);
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("LT".equals(viewMap.get(k).type)))
			{
				EditText jingdueTxt = (EditText) viewValue.viewvalue.findViewById(R.id.type_jingdu_inpute);
				EditText weiduTxt = (EditText) viewValue.viewvalue.findViewById(R.id.type_weidu_inpute1);
				if (zhisuan == null)
				{
					// Only the first box decides. Both coordinates are written only when it is
					// non-empty, and the second box is never checked.
					if (StringUtils.isEmpty(jingdueTxt.getText().toString()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(jingdueTxt);
					} else if (!StringUtils.isEmpty(jingdueTxt.getText().toString()))
					{
						// The keys are the name plus "co" and the name plus "la".
						putObject(viewValue.name + "co", jingdueTxt.getText().toString().trim(), viewValue.haveMark);//经度
						putObject(viewValue.name + "la", weiduTxt.getText().toString().trim(), viewValue.haveMark);//维度
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						// zhisuan is read as "first,second": "31.2,121.4" puts 31.2 into weiduTxt
						// and 121.4 into jingdueTxt. With fewer than two parts the exception is
						// swallowed after weiduTxt has already been set.
						String[] strs = zhisuan.split(",");
						try
						{
							weiduTxt.setText(strs[0]);
							jingdueTxt.setText(strs[1]);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("X".equals(viewMap.get(k).type) || "J".equals(viewMap.get(k).type)))
			{
				EditText edittext = (EditText) viewValue.viewvalue.findViewById(R.id.type_x_inpute);
				if (zhisuan == null)
				{
					if (edittext != null && StringUtils.isEmpty(edittext.getText()) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(edittext);
					} else
					{
						putObject(viewValue.name, edittext.getText().toString().trim(), viewValue.haveMark);
					}
				} else if (StringUtils.isNotEmpty(zhisuan))
				{
					if (problemName != null && problemName.equals(viewMap.get(k).fieldPropertyID))
					{
						edittext.setText(zhisuan);
						viewValue.haveMark = true;
					}
				}
			}
			// 必填图片未选择时标记检查未通过
			else if ("0".equals(viewMap.get(k).readonly) && ("IMG".equals(viewMap.get(k).type)) && zhisuan == null)
			{
				if (!"url".equals(viewMap.get(k).zentarioImgType))
				{
					//没有选中图片
					List<ImageFolderBean> mImageFolder = mAddImageArrayMap.get(viewMap.get(k).name);
					if (ListUtils.isEmpty(mImageFolder) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						// A missing required image only clears imagecheck. This method never sets
						// it back to true.
						imagecheck = false;
					}
				}
			} else if ("0".equals(viewMap.get(k).readonly) && ("XGXMC".equals(viewMap.get(k).type)))
			{
				TextView v_cae = (TextView) viewValue.viewvalue.findViewById(R.id.type_l_inpute);
				//这个edittext 有两处改变方式 一处只读转换，一处是转换过来就不能再次改变了
				// 首先判断是否是读写交换，如果是修改输入框的值，否者通过id唯一性 找到输入框修改值，并给数组赋新值
				if (zhisuan == null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							v_cae.setText("");
						}
					}
					String value = v_cae.getText().toString().trim();
					if (StringUtils.isEmpty(value) && viewMap.get(k).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.VISIBLE && viewMap.get(k).section_View.getVisibility() == View.VISIBLE)
					{
						changeRed(v_cae);
					} else
					{
						if ("relateid".equals(viewValue.name))
						{
							// An mXgx longer than five characters wins over caeid, and its first
							// three characters become relateobj, e.g. "001xyz" gives relateobj
							// "001".
							if (mXgx != null && mXgx.length() > 5)
							{
								putObject("relateid", mXgx, viewMap.get(k).haveMark);
								String mActivityObj = mXgx.substring(0, 3);
								putObject("relateobj", mActivityObj, viewMap.get(k).haveMark);

							} else if (StringUtils.isNotEmpty(caeid))
							{
								// caeid is used as relateid only when its first three characters
								// are neither "003" nor "004". Those two go to whoid instead,
								// below. caeid must be at least three characters long or substring
								// throws.
								if (!"003".equals(caeid.substring(0, 3)) && !"004".equals(caeid.substring(0, 3)))
								{
									putObject("relateid", caeid, viewMap.get(k).haveMark);
									String localActivity = caeid.substring(0, 3);
									putObject("relateobj", localActivity, viewMap.get(k).haveMark);
								}
							}

						} else if ("whoid".equals(viewValue.name))
						{
							if (mLianxirenId != null && mLianxirenId.length() > 5)
							{
								putObject("whoid", mLianxirenId, viewMap.get(k).haveMark);
								String mLianxirenObj = mLianxirenId.substring(0, 3);
								putObject("whoobj", mLianxirenObj, viewMap.get(k).haveMark);

							} else if (StringUtils.isNotEmpty(caeid))
							{
								if ("003".equals(caeid.substring(0, 3)) || "004".equals(caeid.substring(0, 3)))
								{
									putObject("whoid", caeid, viewMap.get(k).haveMark);
									String whoobj = caeid.substring(0, 3);
									putObject("whoobj", whoobj, viewMap.get(k).haveMark);
								}

							}
						}
					}
				}

			} else if ("1".equals(viewMap.get(k).readonly))
			{
				if (zhisuan == null)
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							((TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable)).setText("");
						}
					}
				} else
				{
					if (problemName != null)
					{
						if (problemName.equals(viewMap.get(k).fieldPropertyID))
						{
							TextView setValueTv = (TextView) viewValue.viewvalue.findViewById(R.id.readonly_lable);
							// L keeps the shown text as its id. Y, M and MR keep name and call
							// chazhaodaizhi with it.
							if ("L".equals(viewMap.get(k).type))
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, zhisuan);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, zhisuan);
								}
							} else if ("Y".equals(viewMap.get(k).type) || "M".equals(viewMap.get(k).type) || "MR".equals(viewMap.get(k).type))
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, name);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, name);
									chazhaodaizhi(name, viewMap.get(k).name);
								}
							} else
							{
								if (problemName.equals(viewMap.get(k).fieldPropertyID))
								{
									MarkClick(viewMap.get(k).position, viewMap.get(k).section);
									searchMap.put(viewMap.get(k).name, zhisuan);
									setValueTv.setText(zhisuan);
									viewValue.readonlyChange = zhisuan;
									SetReturnvalueID(viewMap.get(k).name, zhisuan);
								}

							}
						}
					}
				}
			}
			//遍历搜索代值还数的必要数据,必须在这儿最后
			if (StringUtils.isEmpty(zhisuan) && !isSearch && searchMap.size() > 0)
			{
				for (Map.Entry<String, String> user : searchMap.entrySet())
				{
					if (user == null)
					{
						continue;
					}
					String keystr = user.getKey() + "";
					String namestr = viewMap.get(k).name;
					// An entry is skipped only if its key equals the name of the entry currently
					// being processed and that row is hidden.
					if (namestr.equals(keystr))
					{
						if (viewMap.get(k).ll_item != null && viewMap.get(k).ll_item.getVisibility() == View.GONE)
						{
							continue;
						}
					}
					// The test is a substring match against the literal "READ_ONLY_NAME", so keys
					// such as "NAME" match too. Matching keys are written only when the device is
					// offline.
					if (StringUtils.isNotEmpty(user.getKey()) && "READ_ONLY_NAME".contains(keystr))
					{
						if (!NetStateUtils.isNetworkConnected(this))
						{
							putObject(user.getKey(), user.getValue(), true);
						}
						continue;
					}
					putObject(user.getKey(), user.getValue(), true);
				}
				isSearch = true;
			}
			// Only a row hidden together with its section is removed, and only under its plain
			// name. Suffixed keys such as the AD or LT ones stay.
			if (viewMap.get(k).ll_item != null && viewMap.get(k).section_View != null)
			{
				if (viewMap.get(k).ll_item.getVisibility() == View.GONE && viewMap.get(k).section_View.getVisibility() == View.GONE)
				{
					deleteObject(viewValue.name);
				}
			}

		}
		// Only reached when the loop finishes; each return above leaves isdaizhinum as it was set
		// at the top of the method.
		isdaizhinum = false;

	}

	/**
	 * Writes only when haveMark is true. Exceptions from JSONObject are ignored, and on Android a
	 * null value removes the key. A "sessionfieldname" value is also kept in chazhaoxinjianname.
	 */
	private void putObject(String name, String value, boolean haveMark)
	{
		if (haveMark)
		{
			try
			{
				if ("sessionfieldname".equals(name))
				{
					chazhaoxinjianname = value;
				}
				object.put(name, value);
			} catch (Exception e)
			{
			}
		}
		return;
	}

	/**
	 * Removing a key that is absent does nothing.
	 */
	private void deleteObject(String name)
	{
		try
		{
			object.remove(name);
		} catch (Exception e)
		{
		}
		return;
	}

	/**
	 * Returns the id of the last entry with this fieldPropertyID, or null if none matches. L
	 * entries use ReturnvalueID; all others use fieldValueId. fieldid must not be null.
	 */
	private String getfieldValueId(String fieldid)
	{
		String returnvalueid = null;
		for (int m = 0; m < viewMap.size(); m++)
		{
			if (fieldid.equals(viewMap.get(m).fieldPropertyID))
			{
				if ("L".equals(viewMap.get(m).type))
				{
					returnvalueid = viewMap.get(m).ReturnvalueID;
				} else
				{
					returnvalueid = viewMap.get(m).fieldValueId;
				}

			}
		}
		return returnvalueid;
	}

	/**
	 * Picks the value a dependent field is controlled by. L falls back from ReturnvalueID to
	 * fieldValue. Y, M and MR fall back from ReturnvalueID to fieldValueId. Read-only fields use
	 * fieldValueId for "recordtype" and ReturnvalueID otherwise. Any other field returns its shown
	 * text, or null when it has no matching view.
	 */
	private String iscontral(String fieldid)
	{
		String returnvalueid = null;
		for (int m = 0; m < viewMap.size(); m++)
		{
			if (fieldid.equals(viewMap.get(m).fieldPropertyID))
			{
				if ("L".equals(viewMap.get(m).type))
				{
					if (viewMap.get(m).ReturnvalueID == null || "".equals(viewMap.get(m).ReturnvalueID))
					{
						returnvalueid = viewMap.get(m).fieldValue;
					} else
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					}
				} else if ("Y".equals(viewMap.get(m).type) || "M".equals(viewMap.get(m).type) || "MR".equals(viewMap.get(m).type))
				{
					if (!TextUtils.isEmpty(viewMap.get(m).ReturnvalueID))
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					} else
					{
						returnvalueid = viewMap.get(m).fieldValueId;
					}
				} else if ("1".equals(viewMap.get(m).readonly))
				{
					if ("recordtype".equals(viewMap.get(m).name))
					{
						returnvalueid = viewMap.get(m).fieldValueId;
					} else
					{
						returnvalueid = viewMap.get(m).ReturnvalueID;
					}
				} else
				{
					// The picker view is tried first and the text input second.
					TextView getvalue = (TextView) viewMap.get(m).viewvalue.findViewById(R.id.type_l_inpute);
					if (getvalue == null)
					{
						EditText editText = (EditText) viewMap.get(m).viewvalue.findViewById(R.id.type_s_inpute);
						if (editText != null)
						{
							returnvalueid = editText.getText().toString();
						}
					} else
					{
						returnvalueid = getvalue.getText().toString();
					}
				}
			}
		}
		return returnvalueid;
	}

    /**
     * Routes each picker result by request code. Most branches need RESULT_OK, but the two
     * smart-link branches match resultCode 11 instead. Codes that match no branch are ignored.
     * Branches that edit a single field write to mTextView and key searchMap by sessionfieldname,
     * so both must still point at the field that launched the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            isSelectcloudccTagList = true;
            //标签
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)){//有数据
                label_name.setVisibility(View.VISIBLE);
                zentarioTagList.clear();
                zentarioTagList.addAll(list);
                // Only the first tag's colour drives the badge background. An unknown colour
                // leaves the previous background in place.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
                // The first tag's name is shown and the rest are counted, e.g. three tags show the
                // first name plus "+2 more".
                if (list.size() > 1) {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size() - 1) + " more");
                } else {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            }else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Joins tag ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c". An
            // empty list gives "", which clears cloudcctag.
            StringBuffer allIds = new StringBuffer();
            for (int i = 0;i < zentarioTagList.size(); i++){
                if (i != zentarioTagList.size() - 1){
                    allIds.append(zentarioTagList.get(i).id  + ",");
                }else {
                    allIds.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag",allIds.toString(),true);
        }
        //页面查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String url = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(url);
            }
            // searchMap holds the submitted value per field API name. SetReturnvalueID is given
            // the same pair.
            searchMap.put(sessionfieldname, url);
            SetReturnvalueID(sessionfieldname, url);
        }
        //关键字查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String guanjianname = data.getStringExtra("guanjianname");
            String guanjianvalue = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {

                if (guanjianvalue != null) {
                    searchMap.put(sessionfieldname, guanjianvalue.trim());
                    SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
                }
                if (guanjianname != null) {
                    mTextView.setText(guanjianname.trim());
                    // The display name is kept beside the value under the field name plus
                    // "xuanxiangliebiaoname".
                    searchMap.put(sessionfieldname + "xuanxiangliebiaoname", guanjianname.trim());
                }
                //智能
                if ("Opportunity".equals(objectApiName)) {
                    jieduankeneng(guanjianvalue);
                }

                List<String> containerid = new ArrayList<>();
                List<String> containername = new ArrayList<>();
                String fieldPropertyID = "";
                // Finds the dynamic field whose type_l_inpute view is the one being edited, by
                // reference. If several match, the last one wins.
                for (int i = 0; i < viewMap.size(); i++) {
                    TextView typelinputtext = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    if (typelinputtext == mTextView) {
                        containerid = dependContainid(viewMap.get(i).fieldPropertyID);
                        fieldPropertyID = viewMap.get(i).fieldPropertyID;
                    }
                }
                // containerid lists the fields controlled by the edited field. containername and
                // typelinputtext2 are collected in viewMap order.
                if (containerid != null && containerid.size() > 0) {
                    List<TextView> typelinputtext2 = new ArrayList<>();
                    for (int i = 0; i < viewMap.size(); i++) {
                        for (int j = 0; j < containerid.size(); j++) {
                            if (containerid.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                                typelinputtext2.add((viewMap.get(i)).viewvalue.findViewById(R.id.type_l_inpute));
                                containername.add(viewMap.get(i).name);
                            }
                        }
                    }
                    // An empty selection blanks every dependent field before the filtering below.
                    if (guanjianname == null || "".equals(guanjianname)) {
                        for (int i = 0; i < typelinputtext2.size(); i++) {
                            typelinputtext2.get(i).setText("");
                        }
                    }
                    // For each controlling key, keeps only those ";"-separated entries of a
                    // dependent field that appear as deflangval in its allowed options. For
                    // example, "A;B" with only A allowed becomes "A".
                    Map<String, List<CreateAndEditBean.optionsModel>> map = addcontrolContainerData(containerid, fieldPropertyID);
                    StringBuffer stringmap = new StringBuffer();
                    if (map.size() > 0) {
                        for (String keyid : map.keySet()) {
                            map.get(keyid).toString();
                            // Index i is used across containername, typelinputtext2 and
                            // containerid together, so filtering runs only when all three lists
                            // have equal length.
                            if (containername.size() == typelinputtext2.size()) {
                                if (typelinputtext2.size() == containerid.size()) {

                                    for (int i = 0; i < typelinputtext2.size(); i++) {
                                        if (typelinputtext2.get(i) != null && (typelinputtext2.get(i)).getText().toString() != null && !"".equals((typelinputtext2.get(i)).getText().toString())) {
                                            String[] split = (typelinputtext2.get(i)).getText().toString().split(";");
                                            if (keyid != null && keyid.equals(containerid.get(i))) {
                                                for (int k = 0; k < split.length; k++) {
                                                    String kk = split[k];
                                                    for (int j = 0; j < map.get(keyid).size(); j++) {
                                                        if (kk.equals(map.get(keyid).get(j).deflangval)) {
                                                            if (stringmap.length() == 0) {
                                                                stringmap.append(kk);

                                                            } else {
                                                                stringmap.append(";" + kk);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Each dependent field is rewritten with the text
                                        // accumulated in stringmap, and searchMap is updated under
                                        // that field's name.
                                        if (typelinputtext2.get(i) != null) {
                                            (typelinputtext2.get(i)).setText(stringmap.toString());
                                            searchMap.put(containername.get(i), stringmap.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //全局搜索
        else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String guanjianname = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(guanjianname);
                searchMap.put(sessionfieldname, guanjianname);
                //更新ID
                SetReturnvalueID(sessionfieldname, guanjianname);
            }
        }
        //多选查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianname = new ArrayList<>();
            // A failing cast is swallowed, leaving the empty list, so the else branch clears the
            // text.
            try {
                guanjianname = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (guanjianname != null && guanjianname.size() > 0) {
                if (mTextView != null) {
                    String name = "";
                    String id = "";
                    for (int i = 0; i < guanjianname.size(); i++) {
                        // isyilai decides which option members are used: deflangval and val here,
                        // label and value otherwise. For example, options A and B with isyilai
                        // give "A;B".
                        if (isyilai) {
                            if (i == guanjianname.size() - 1) {
                                name += guanjianname.get(i).deflangval;
                                id += guanjianname.get(i).val;
                            } else {
                                name += guanjianname.get(i).deflangval + ";";
                                id += guanjianname.get(i).val + ";";
                            }
                        } else {
                            if (i == guanjianname.size()) {
                                name += guanjianname.get(i).label;
                                id += guanjianname.get(i).value;
                            } else {
                                name += guanjianname.get(i).label + ";";
                                id += guanjianname.get(i).value + ";";
                            }
                        }

                    }
                    mTextView.setText(name);
                    searchMap.put(sessionfieldname, id);
                    searchMap.put(sessionfieldname + "xuanxiangliebiaoname", name);
                    // searchMap gets the ";"-joined values, and the joined names go under the
                    // "xuanxiangliebiaoname" key.
                    SetReturnvalueID(sessionfieldname, id); //添加多选本身的id
                }
            } else {
                mTextView.setText("");
            }
        }
        //多图
        else if (resultCode == Activity.RESULT_OK && requestCode == 70) {
            if (data == null) {
                return;
            }
            // This local list hides the imagelist field. A camera path yields one jpg entry;
            // otherwise the gallery's "list" extra is used.
            List<ImageFolderBean> imagelist = new ArrayList<>();
            String photo_path = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(photo_path)) {
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = photo_path;
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname = pushImgBean.name;
                imagelist.add(imageFolderBean);
            } else {

                imagelist = (List<ImageFolderBean>) data.getSerializableExtra("list");
            }
            if (imagelist == null) {
                return;
            }
            // Every image is tagged with pushImgBean.name so that the upload targets the current
            // image field.
            for (int i = 0; i < imagelist.size(); i++) {
                imagelist.get(i).fieldname = pushImgBean.name;
            }
            // The anonymous Thread can capture only an effectively final variable, and imagelist
            // is reassigned above, so a final copy is taken.
            List<ImageFolderBean> finalImagelist = imagelist;
            new Thread() {
                @Override
                public void run() {
                    // setphotos runs off the main thread.
                    setphotos(finalImagelist);
                }
            }.start();

        }
        //查找字段
        else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // CLEAR == 1 resets the value, the display name and any values carried back by the
                // lookup, then stops.
                int clean = data.getIntExtra("CLEAR", 0);
                if (clean == 1) {//重置
                    searchMap.put(sessionfieldname, "");
                    searchMap.put(sessionfieldname + "chazhaoname", "");
                    SetReturnvalueID(sessionfieldname, "");

                    mTextView.setText("");
                    //查找带回的批量清空
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                    searchMap.put(sessionfieldname + "chazhaoname", data.getStringExtra("Name"));
                } else {
                    mTextView.setText("  ");
                }
                // The chosen record's ID is passed on so that values carried back by the lookup
                // can be filled in.
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);

            }

        }
        //多选查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            if (mTextView != null && data != null) {
                checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
                String name = "";
                String id = "";
                if (checklist != null) {
                    for (int i = 0; i < checklist.size(); i++) {
                        // Entries with an empty id are skipped. Each kept entry ends with ";",
                        // e.g. "a;b;".
                        if (!TextUtils.isEmpty(checklist.get(i).id)) {
                            name += checklist.get(i).name + ";";
                            id += checklist.get(i).id + ";";
                        }
                    }
                }

                // Fresh maps are created, so searchMapone and searchMapName hold only this field
                // afterwards.
                searchMapone = new HashMap<>();
                searchMapName = new HashMap<>();
                searchMap.put(sessionfieldname, id);
                SetReturnvalueID(sessionfieldname, id);//store
                searchMapone.put(sessionfieldname, id);
                searchMapName.put(sessionfieldname, name);
                if (!"null".equals(name)) {
                    mTextView.setText(name);
                    searchMap.put(sessionfieldname + "chazhaoname", name);
                }
            }
        }
        //图片上传
        else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {//多图片
            // The imagelist field is replaced with just this one picture and sent under imgName.
            imagelist = new ArrayList<>();
            picPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(picPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist, imgName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data != null) {
                data.getStringExtra("countryId");
                searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
                mTextView.setText(data.getStringExtra("countryName"));
            }

        } else if (resultCode == 11 && requestCode == 100) {//智能联动显示名称（名称）
            mingChengObjId = data.getStringExtra("objid");//主对象ID
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");//从表ID
            mMchengSmart= data.getStringExtra("mMchengSmart");
            // prefix is stored according to mMchengSmart. Any other value leaves both prefix
            // fields unchanged.
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng= data.getStringExtra("prefix");
            }else   if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan= data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }

        } else if (resultCode == 11 && requestCode == 10) {//智能联动显示名称   名称


            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            // addressToLoca runs before the empty-name check, so the coordinate fields above are
            // used even when OBJNAME is empty.
            addressToLoca();
            if ("".equals(OBJNAME)) {
                return;
            }

            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart= data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng= data.getStringExtra("prefix");
            }else   if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan= data.getStringExtra("prefix");
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 5212) {
            //地址的选取
            try {
                AmapListBean amapBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapBean != null) {
                    // Address sub-fields are found by suffix on apiname: 00 country, 01 sheng, 02
                    // shi, 04 jiedao, 05 youbian, and 001 the combined line. A missing view or
                    // null part is skipped.
                    if (getViewForApiName(apiname + "00") != null && country != null) {
                        getViewForApiName(apiname + "00").setText(country);
                    }
                    if (getViewForApiName(apiname + "01") != null && amapBean.sheng != null) {
                        getViewForApiName(apiname + "01").setText(amapBean.sheng);
                    }
                    if (getViewForApiName(apiname + "02") != null && amapBean.shi != null) {
                        getViewForApiName(apiname + "02").setText(amapBean.shi);
                    }
                    if (getViewForApiName(apiname + "05") != null && amapBean.youbian != null) {
                        getViewForApiName(apiname + "05").setText(amapBean.youbian);
                    }
                    if (getViewForApiName(apiname + "04") != null && amapBean.jiedao != null) {
                        getViewForApiName(apiname + "04").setText(amapBean.jiedao);
                    }
                    String resultstr = null;
                    if (getViewForApiName(apiname + "001") != null) {
                        //按国家代码的不同进行拼接，对null值处理
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            resultstr = country + amapBean.youbian + amapBean.sheng + amapBean.shi + amapBean.jiedao;
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            resultstr = amapBean.jiedao + amapBean.shi + amapBean.sheng + amapBean.youbian + country;
                        } else {
                            resultstr = country + amapBean.sheng + amapBean.shi + amapBean.jiedao + amapBean.youbian;
                        }

                        // String concatenation turns null parts into "null", so these are removed
                        // here.
                        if (resultstr != null && resultstr.contains("null")) {
                            resultstr = resultstr.replace("null", "");
                        }
                        getViewForApiName(apiname + "001").setText(resultstr);
                    }
                    // Only country and sheng go into searchMap. All five parts are passed to
                    // SetReturnvalueID.
                    SetReturnvalueID(apiname + "00", country);
                    //详细地址
                    searchMap.put(apiname + "00", country);
                    searchMap.put(apiname + "01", amapBean.sheng);
                    SetReturnvalueID(apiname + "01", amapBean.sheng);
                    SetReturnvalueID(apiname + "02", amapBean.shi);
                    SetReturnvalueID(apiname + "04", amapBean.jiedao);
                    SetReturnvalueID(apiname + "05", amapBean.youbian);
                    // Only when CApplication.isgenerationFlag is set and prefix is 001 to 004 are
                    // the plain jingweiduco and jingweidula fields also written.
                    if (CApplication.isgenerationFlag) {
                        if ("001".equals(prefix) || "002".equals(prefix) || "003".equals(prefix) || "004".equals(prefix)) {
                            putObject("jingweiduco", amapBean.jingdu + "", true);
                            putObject("jingweidula", amapBean.weidu + "", true);
                        }
                    }
                    // Coordinates are stored per address field as apiname plus longitude or
                    // latitude.
                    putObject(apiname + "longitude", amapBean.jingdu + "", true);
                    putObject(apiname + "latitude", amapBean.weidu + "", true);

                }
            } catch (Exception e) {


            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == TO_LOCATION) {

            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {
                // position_layout and position_text are used without a null check, so they must be
                // bound before this result arrives.
                position_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                    position_text.setText(currentLoc.getAddress());

                }
                // "4.9E-324" is the text Double.toString gives for Double.MIN_VALUE. An altitude
                // with that text is neither shown nor stored.
                if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                    getViewForApiName("altitude").setText(currentLoc.getHaiba());
                }
                if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    getViewForApiName("position").setText(currentLoc.getAddress());
                }
                if (getViewForApiName("jingweidula") != null) {
                    getViewForApiName("jingweidula").setText(currentLoc.getLongitude() + "");
                }
                if (getViewForApiName("jingweiduco") != null) {
                    getViewForApiName("jingweiduco").setText(currentLoc.getLatitude() + "");
                }
                if (!"4.9E-324".equals(currentLoc.getHaiba()))
                    putObject("altitude", currentLoc.getHaiba(), true);
                putObject("position", currentLoc.getAddress(), true);
                putObject("jingweidula", currentLoc.getLongitude() + "", true);//经度
                putObject("jingweiduco", currentLoc.getLatitude() + "", true);//纬度
                // Runs after the coordinates are stored, so it sees the new location.
                addressToLoca();
            }

        }
    }


    /**
     * Keeps at most 10 images per field, keyed by pushImgBean.name and counting the ones already
     * stored. For example, 8 stored plus 3 selected makes 11, so the selection is rejected with
     * message 2 and nothing changes.
     */
    public void setphotos(List<ImageFolderBean> select) {

        if (mAddImageArrayMap.get(pushImgBean.name) != null) {
            if (mAddImageArrayMap.get(pushImgBean.name).size() + select.size() > 10) {
                handler.sendEmptyMessage(2);
                return;
            }
        } else {
            if (select.size() > 10) {
                handler.sendEmptyMessage(2);
                return;
            }
        }
        // A multi-image selection replaces the field's list instead of adding to it. A single
        // camera image (imageForPhoto) is appended, and any other single image replaces the list.
        // An empty selection stores nothing but still sends message 1.
        if (select.size() > 1) {
            mAddImageArrayMap.put(pushImgBean.name, select);
        } else if (select.size() == 1) {
            if (select.get(0).imageForPhoto) {
                if (mAddImageArrayMap.get(pushImgBean.name) != null) {
                    // The stored list is the selection list passed in earlier, so appending here
                    // also changes that caller's list.
                    mAddImageArrayMap.get(pushImgBean.name).addAll(select);
                } else {
                    mAddImageArrayMap.put(pushImgBean.name, select);
                }
            } else {
                mAddImageArrayMap.put(pushImgBean.name, select);
            }
        }
        handler.sendEmptyMessage(1);

    }


    /**
     * 查找 赋予带值属性
     */
    private void chazhaodaizhi(String daoshuaid, String chazhaoxinjianname) {

        for (int i = 0; i < getfieldReltaion("master").size(); i++) {
            /**
             * 如果是编辑界面，进行判断 否则不需要判断
             *      总字段一条条匹配
             *          获取指定字段和指定字段的带值对应的父字段进行匹配，
             *          2.然后判断匹配后的指定字段和当前查找的字段id是一致
             */
            for (int j = 0; j < getfieldList("master").size(); j++) {
                // 1.获取了指定字段的id 这个判断为了编辑的时候  用时获取
                if (StringUtils.isEmpty(recordID)
                        || !"false".equals(getfieldList("master").get(j).iscover)) {
                    String expression = getfieldList("master").get(j).expression;

                    // This returns from the whole method, so one field without a comma in its
                    // expression stops the search for every later field.
                    if (TextUtils.isEmpty(expression) || !expression.contains(",")) {
                        return;
                    }
                    if (TextUtils.isEmpty(chazhaoxinjianname)) {
                        return;
                    }

                    String[] s = expression.split(",");
                    // 2.父字段达式中有父字段的apiName
                    if (s.length > 1) {
                        if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
                            if (!TextUtils.isEmpty(s[0])) {

                                // The match ignores case. For an expression "a,b", both the
                                // relation apiName and the looked-up name must equal "a".
                                if (getfieldReltaion("master").get(i).apiName.toLowerCase().equals(s[0].toLowerCase()) && chazhaoxinjianname.toLowerCase().equals(s[0].toLowerCase())) {
                                    GetDependData(daoshuaid, getfieldList("master").get(j).id, expression);


                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Clears the same dependent fields that chazhaodaizhi fills. Here the match is case-sensitive
     * and there is no empty check, so expression and chazhaoxinjianname must be non-null.
     */
    private void cleanchazhaodaizhi(String daoshuaid, String chazhaoxinjianname) {

        for (int i = 0; i < getfieldReltaion("master").size(); i++) {

            // 清除指定字段信息
            for (int j = 0; j < getfieldList("master").size(); j++) {

                String expression = getfieldList("master").get(j).expression;

                String[] s = expression.split(",");
                // 2.父字段达式中有父字段的apiName
                if (s.length > 1) {
                    if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
                        if (getfieldReltaion("master").get(i).apiName.equals(s[0])) {
                            if (chazhaoxinjianname.equals(s[0])) {
                                String fieldId = getfieldList("master").get(j).id;
                                isDone("", fieldId,null);
                            }

                        }
                    }
                }
            }

        }
    }



    /**
     * 富文本插入上传后的图片
     */
    public void onEventMainThread(GuanJImgBean garlleyImg) {
        if (garlleyImg.isok) {
            String imageid = garlleyImg.imageid;
            String imagepath = garlleyImg.imagepath;
            FuWenBenEdittext fuWenBenEdittext = null;
            if (!ListUtils.isEmpty(listfuwenben)) {
                // clickPos must be a valid index into listfuwenben.
                fuWenBenEdittext = listfuwenben.get(clickPos);
            }
            if (fuWenBenEdittext != null && "true".equals(fuwenbenclick)) {
                fuwenbenclick = "false";
                fuWenBenEdittext.setPhoto(UrlManager.viewImg(garlleyImg.imageid), " ");
            }
        } else {
            // A failed upload lowers the upload-state counter.
            imgstate = imgstate - 1;
        }
    }


    /**
     * Focus gain clears the hint, highlights the field and marks it as touched. Focus loss
     * restores the hint only when one was given.
     */
    private void ChangeBackGround(final EditText editText, final int postion, final int section, final String hinttext) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //监听焦点变化

                if (hasFocus) {
                    editText.setHint("");
                    editText.setBackgroundResource(R.drawable.blue_white_shape);
                    MarkClick(postion, section);
                    isclick = true;

                } else {
                    if (!TextUtils.isEmpty(hinttext)) {
                        editText.setHint(hinttext);
                    }

                    editText.setBackgroundResource(R.drawable.a_convert_et_shape);
                }
            }

        });
    }


    /**
     * Every entry with the same section and position is marked, including duplicates.
     */
    private void MarkClick(int postion, int section) {
        for (int i = 0; i < viewMap.size(); i++) {
            if (section == viewMap.get(i).section && postion == viewMap.get(i).position) {
                viewMap.get(i).haveMark = true;
            }
        }
    }

    /**
     * Counts one more unfilled required field and re-enables the title bar's right button, with
     * clickCount back at 1.
     */
    private void changeRed(TextView tag) {

        tagtag++;
        tag.setBackgroundResource(R.drawable.bitianmeitian);
        clickCount = 1;
        headerbar.setRightTextIsClick(true);
        isalldone = "-1";
    }

    /**
     * Maps each dependent field id to its option list. Only control values equal to the control
     * field's current value count. Entries with empty options or a null value are skipped, and a
     * later match overwrites an earlier one for the same id.
     */
    private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> dependid, String fieldid) {
        Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<>();
        for (int i = 0; i < getcontrolContainer1("master").size(); i++) {
            if (fieldid.equals(getcontrolContainer1("master").get(i).controlfield)) {
                for (int j = 0; j < getcontrolContainer1("master").get(i).controlVals.size(); j++) {
                    for (int k = 0; k < getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.size(); k++) {
                        for (int f = 0; f < dependid.size(); f++) {
                            if (dependid.get(f).equals(getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).dependfieldid)) {
                                if (getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).vals.size() != 0
                                        && getcontrolContainer1("master").get(i).controlVals.get(j).val != null) {
                                    if (getcontrolContainer1("master").get(i).controlVals.get(j).val.equals(iscontral(fieldid))) {
                                        map.put(dependid.get(f), getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(k).vals);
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

    /**
     * Returns the control field of the last matching entry, or null when there is none.
     */
    private String dependContain(String dependid) {
        String fieldid = null;

        for (int i = 0; i < getdependContain("master").size(); i++) {
            if (dependid.equals(getdependContain("master").get(i).id)) {
                fieldid = getdependContain("master").get(i).controlfieldid;
            }
        }
        return fieldid;
    }

    /**
     * Returns every dependent field id for a control field, or an empty list.
     */
    private List<String> dependContainid(String fieldid) {
        List<String> controlfieldids = new ArrayList<>();
        for (int i = 0; i < getdependContain("master").size(); i++) {
            if (fieldid.equals(getdependContain("master").get(i).controlfieldid)) {
                controlfieldids.add(getdependContain("master").get(i).id);
            }
        }
        return controlfieldids;
    }


    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }


    /**
     * @param daoshuaid        查找字段ID
     * @param slectFieldId     需要赋值的字段ID
     * @param matchingvalue    带值表达式
     */
    private void GetDependData(String daoshuaid, final String slectFieldId, String matchingvalue) {
        final Gson gson = new Gson();

        RequestParams params1 = new RequestParams(UrlManager.getInterfaceUrl());
        params1.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params1.addBodyParameter("serviceName", "queryRelatedField");
        params1.addBodyParameter("relatedId", daoshuaid);
        if (StringUtils.isEmpty(prefix)) {
            String substring = recordID.substring(0, 3);
            params1.addBodyParameter("objId", substring);
        } else {
            params1.addBodyParameter("objId", prefix);
        }
        params1.addBodyParameter("expression", matchingvalue);

        // The binding is masked in the log.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=queryRelatedField&relatedId=" + daoshuaid + "&objId=" + prefix + "&expression=" + matchingvalue);
        HttpXutil.postHttp(params1, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
            @Override
            public void handleSuccess(SearchForData.SearchForDataItem t, String flag) {
                Gson gson1 = gson;
                if (t != null) {

                    if (t != null) {
                        String datavalueid = t.fieldValueid;

                        // Set before isDone so the update is known to come from a lookup value. A
                        // failed request leaves the target field unchanged.
                        isdaizhinum = true;
                        isDone(t.fieldValue + "", slectFieldId, datavalueid);
                        return;
                    }
                }

            }

            @Override
            public void handleFailure(String flag) {

            }
        });

    }



    /**
     * 拼出记录ID和各字段值组成的JSON数组字符串，没有匹配到任何字段时返回null
     */
    private String intentSearch(List<String> controlAndDependfeld, String isLookupMark) {
        Boolean avalible = false;

        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[\"");// 头部
        List<String> fieldvalue = new ArrayList<>();// 字段值
        fieldvalue.add(recordID == null ? "" : recordID);

        int ifJieDuan = 0;
        for (int i = 0; i < controlAndDependfeld.size(); i++) {
            String n = "";
            // With "_lkid" the suffix is added before matching against lookup field ids.
            if ("_lkid".equals(isLookupMark)) {
                n = controlAndDependfeld.get(i) + "_lkid";
            } else {
                n = controlAndDependfeld.get(i);
            }
            int dependnum = 0;
            for (int k = 0; k < getlookupListx("master").size(); k++) {

                if (n.equals(getlookupListx("master").get(k).fieldId)) {
                    dependnum++;
                    if (ifJieDuan == 0) {

                        // Value priority is the control value, then the field value id, then the
                        // lookup's own fieldValue.
                        if (StringUtils.isNotEmpty(iscontral(n))) {

                            fieldvalue.add(iscontral(n));
                        } else {


                            if (StringUtils.isNotEmpty(getfieldValueId(n))) {

                                fieldvalue.add(getfieldValueId(n));
                            } else {
                                fieldvalue.add(String.valueOf(getlookupListx("master").get(k).fieldValue));
                            }
                        }

                    } else {

                        if (StringUtils.isNotEmpty(iscontral(n))) {

                            fieldvalue.add(iscontral(n));
                        } else {


                            if (StringUtils.isNotEmpty(getfieldValueId(n))) {

                                fieldvalue.add(getfieldValueId(n));
                            } else {
                                fieldvalue.add(String.valueOf(getlookupListx("master").get(k).fieldValue));
                            }
                        }
                    }

                    avalible = true;
                    ifJieDuan++;
                }
            }
            // An empty entry keeps each value at the same position as its input field.
            if (dependnum == 0) {
                fieldvalue.add("");
            }
        }

        for (int i = 0; i < fieldvalue.size(); i++) {
            if (i == fieldvalue.size() - 1) {
                stringBuffer.append(fieldvalue.get(i) + "\"");
            } else {
                stringBuffer.append(fieldvalue.get(i) + "\",\"");
            }
        }
        String matchingvalue = stringBuffer.append("]").toString();

        // Returns null when no input field matched a lookup, even though the array was built.
        if (!avalible) {
            matchingvalue = null;
        }

        return matchingvalue;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lowers the shared marker count, stops event delivery and closes any open toast.
        CApplication.Markerposition = CApplication.Markerposition - 1;
        unRegister();
        if (toastUtil != null) {
            toastUtil.dissmiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives focus to the container so no input field holds it when the screen returns.
        fouseconter();
    }

    private void fouseconter() {
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        container.requestFocus();
    }


    /**
     * Builds a loading dialog that cannot be cancelled and has no dim. The window is 1% of the
     * screen, so 1080x1920 gives 10x19 px.
     */
    private void showtoumingDialog() {
        builderx = new Dialog(mContext);
        builderx.setCancelable(false);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.transition_dialog, null);
        builderx.setContentView(inflate);
        builderx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//自定义背景色
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int swidth = dm.widthPixels;
        int sheight = dm.heightPixels;
        WindowManager.LayoutParams params = builderx.getWindow().getAttributes();
        params.width = (int) (swidth * 0.01);//系数调节宽度
        params.height = (int) (sheight * 0.01);
        builderx.getWindow().setDimAmount(0.0f);//弹出背景半透的设置
        builderx.setCanceledOnTouchOutside(false);//点击屏幕不会关闭dialog
        builderx.getWindow().setAttributes(params);
    }


    /**
     * For the option whose codevalue matches, fills two fields, chosen by fieldPropertyID, with
     * the option's probability and forecast type. Nothing happens for a null id or an empty list.
     */
    private void jieduankeneng(String probilyid) {
        if (probilyid != null) {
            if (getjsonmsg("master") != null && getjsonmsg("master").size() > 0) {
                for (int i = 0; i < getjsonmsg("master").size(); i++) {
                    if (probilyid.equals(getjsonmsg("master").get(i).codevalue)) {

                        for (int k = 0; k < viewMap.size(); k++) {
                            if ("ffe201100003956Mg8kH".equals(viewMap.get(k).fieldPropertyID)) {
                                // Read-only fields ("1") show the value in a label and also store
                                // it with putObject. Editable fields only get the text in their
                                // input. Both kinds are marked as touched.
                                if ("1".equals(viewMap.get(k).readonly)) {
                                    TextView chacevalue = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.readonly_lable);

                                    if (chacevalue != null) {
                                        chacevalue.setText(getjsonmsg("master").get(i).probability);
                                        putObject(viewMap.get(k).name, chacevalue.getText().toString(), true);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);
                                } else {
                                    EditText def_input = (EditText) viewMap.get(k).viewvalue.findViewById(R.id.type_s_inpute);

                                    if (def_input != null) {
                                        def_input.setText(getjsonmsg("master").get(i).probability);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);

                                }
                            }
                            if ("ffe201320292aalexYM".equals(viewMap.get(k).fieldPropertyID)) {
                                if ("1".equals(viewMap.get(k).readonly)) {

                                    TextView cachetext = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.readonly_lable);
                                    if (cachetext != null) {
                                        cachetext.setText(getjsonmsg("master").get(i).forecasttype);
                                        putObject(viewMap.get(k).name, cachetext.getText().toString(), true);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);
                                } else {
                                    TextView cachetext = (TextView) viewMap.get(k).viewvalue.findViewById(R.id.type_l_inpute);
                                    if (cachetext != null) {
                                        cachetext.setText(getjsonmsg("master").get(i).forecasttype);
                                    }
                                    MarkClick(viewMap.get(k).position, viewMap.get(k).section);

                                }


                            }

                        }

                    }
                }

            }
        }
    }


        /**
         * 地图选择
         * @param model
         */
        private void openmapactivity(CreateAndEditBean.fieldListModel model) {
            ChangeMapDialog mapDialog_t = new ChangeMapDialog(CreateAndEditActivity.this, R.style.DialogLoadingTheme);
            mapDialog_t.setapiname(model.fieldProperty.apiname);
            // A last location counts as known only when its latitude is neither 0 nor
            // Double.MIN_VALUE. Inside China, and when no location is known, an empty apiname
            // opens nothing. Outside China the Google map opens without any apiname.
            if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                    if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                        if (Tools.isGooglePlayServiceAvailable(mContext)) {
                            mapDialog_t.show();
                        } else {
                            Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                            intent.putExtra("apiname", model.fieldProperty.apiname);
                            // Every map screen is started with request code 5212, so the result
                            // handler cannot tell the Google and GaoDe pickers apart by code.
                            startActivityForResult(intent, 5212);
                        }
                    }
                } else {
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        Intent intent = new Intent(mContext, GooGleMapActivity.class);
                        startActivityForResult(intent, 5212);
                    } else if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", model.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(model.fieldProperty.apiname)) {
                    if (Tools.isGooglePlayServiceAvailable(mContext)) {
                        mapDialog_t.show();
                    } else {
                        Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                        intent.putExtra("apiname", model.fieldProperty.apiname);
                        startActivityForResult(intent, 5212);
                    }
                }
            }
        }


    /**
     * Each key of mapex becomes a JEXL variable of the same name. A null result is turned into "",
     * so callers never receive null.
     */
    public static Object convertToCode(String codeStr, Map<String, Object> mapex) {
        JexlEngine jexlEngine =  new JexlEngine();
        //参数是表达式字符串，回参是表达式对象
        Expression expression =  jexlEngine.createExpression(codeStr);
        //JexlContext接口用于设置和获取值，其实现类MapContext包装了一个Map并且重写了set和get方法
        JexlContext context =  new MapContext();
        //把map中的变量赋给表达式上下文
        for (String str : mapex.keySet()) {
            context.set(str, mapex.get(str));
        }
        if(expression.evaluate(context)==null){

            return "";

        }else{
            return expression.evaluate(context);
        }

    }

    public class ExpressionBean {
        public String id;
        public String expression;
    }

    /**
     * This returns the current text of the first entry in viewMap whose name matches. It returns
     * "" for a null name, an unknown name, or a missing input view.
     */
    public String getViewForName(String apiname) {
        String str = "";
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return str;
            }
            if (apiname.equals(viewMap.get(i).name)) {
                // A readonly value of "0" means the field is editable. Any other value, including
                // null, is read from the read-only label.
                if ("0".equals(viewMap.get(i).readonly)) {//判断非只读字段
                    // These types show their value in a TextView with id type_l_inpute. The same
                    // type groups appear in getViewForApiName, so both lists must stay in step.
                    if ("cloudcctag".equals(viewMap.get(i).type)//

                            || "L".equals(viewMap.get(i).type)

                            || "ct".equals(viewMap.get(i).type)

                            ||  "D".equals(viewMap.get(i).type)

                            || "F".equals(viewMap.get(i).type)

                            || "Q".equals(viewMap.get(i).type)

                            || "Y".equals(viewMap.get(i).type)

                            || "M".equals(viewMap.get(i).type)

                            || "MR".equals(viewMap.get(i).type)) {

                        TextView tv_val = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_val != null) {
                            return tv_val.getText().toString();
                        }
                        return str;
                    } else if ("X".equals(viewMap.get(i).type)

                            || "J".equals(viewMap.get(i).type)) {
                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (et_val != null) {
                            return et_val.getText().toString();
                        }
                        return str;

                    } else if ("B".equals(viewMap.get(i).type)) {

                        CheckBox cb_val = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                        // A checkbox yields "true" or "false", never "". A missing checkbox reads
                        // as "false".
                        if (cb_val != null && cb_val.isChecked()) {
                            return "true";
                        }
                        return "false";

                    } else {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                        if (et_val != null) {
                            return et_val.getText().toString();
                        }
                        return str;
                    }


                } else {//判断只读字段
                    TextView tv_rea = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (tv_rea != null) {
                        return tv_rea.getText().toString();
                    }
                    return str;
                }
            }
        }
        return str;
    }
    /**
     * This is the view-returning counterpart of getViewForName. It uses the same matching and type
     * grouping and returns null where that method returns "". A CheckBox and an EditText can both
     * be returned because both are TextView subclasses.
     */
    public TextView getViewForApiName(String apiname) {
        TextView view_t = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return view_t;
            }
            if (apiname.equals(viewMap.get(i).name)) {
                if ("0".equals(viewMap.get(i).readonly)) {//判断非只读字段
                    if ("cloudcctag".equals(viewMap.get(i).type)

                            || "L".equals(viewMap.get(i).type)

                            || "ct".equals(viewMap.get(i).type)

                            || "D".equals(viewMap.get(i).type)

                            || "F".equals(viewMap.get(i).type)

                            || "Q".equals(viewMap.get(i).type)

                            || "Y".equals(viewMap.get(i).type)

                            || "M".equals(viewMap.get(i).type)

                            || "MR".equals(viewMap.get(i).type)) {

                        TextView tv_val = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                        if (tv_val != null) {
                            return tv_val;
                        }
                        return view_t;
                    } else if ("X".equals(viewMap.get(i).type)

                            || "J".equals(viewMap.get(i).type)) {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                        if (et_val != null) {
                            return et_val;
                        }
                        return view_t;
                    } else if ("B".equals(viewMap.get(i).type)) {

                            CheckBox cb_val = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);

                            if (cb_val != null) {
                                return cb_val;
                            }
                            return view_t;
                    } else {

                        EditText et_val = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);

                        if (et_val != null) {
                            return et_val;
                        }
                        return view_t;

                    }

                } else {//判断只读字段

                    TextView tv_rea = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                    if (tv_rea != null) {
                        return tv_rea;
                    }
                    return view_t;
                }
            }
        }
        return view_t;
    }
    private void addressToLoca() {
        // Nothing is computed until a current position exists. There are two paths: stored
        // coordinates give the distance at once, and otherwise the address kkxxdz is geocoded.
        if(currentLoc ==null){
            return;
        }
        //比较当前地址和目标地址的之间的距离，如果可以的话，进行比对，
        if(!TextUtils.isEmpty(jingweidula)&&!TextUtils.isEmpty(jingweiduco)){
            // jingweidula is used as the latitude and jingweiduco as the longitude. Both must be
            // numeric strings, because Double.valueOf throws on anything else. The distance is the
            // straight-line value from AMapUtils, not a route.
            distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(),currentLoc.getLongitude()), new LatLng(Double.valueOf(jingweidula),Double.valueOf(jingweiduco)));
            // A distance of exactly 0 is skipped, so the signindistance field keeps whatever value
            // it held before.
            if(distancedou!=0) {
                // "#.00" always keeps two decimals, but the integer part is optional. For example,
                // 1234.567 gives "1234.57" and 0.5 gives ".50". Rounding uses DecimalFormat's
                // default half-even mode.
                DecimalFormat df = new DecimalFormat("#.00");

                distance = df.format(distancedou);

                if (getViewForApiName("signindistance") != null) {
                    getViewForApiName("signindistance").setText(distance);
                }
                putObject("signindistance", distance, true);
            }
        }else{//没有拿到经纬度，对地址进行地理编码，

                // With neither coordinates nor an address, the distance is left untouched.
                if (!TextUtils.isEmpty(kkxxdz)) {

                    GeocodeSearch geocodeSearch = null;
                    try {
                        geocodeSearch = new GeocodeSearch(this);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }

                    geocodeSearch.setOnGeocodeSearchListener(this);

                    // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
                    GeocodeQuery query = new GeocodeQuery(kkxxdz,"");
                    /*执行异步查询接口请求*/
                    geocodeSearch.getFromLocationNameAsyn(query);

                }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // 地址无法解析时没有结果
        if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                || geocodeResult.getGeocodeAddressList().isEmpty()) {
            return;
        }
        // Only the first geocoding candidate is used. This block formats and stores the value the
        // same way as addressToLoca, so a change to one should be made in both.
        GeocodeAddress bean = geocodeResult.getGeocodeAddressList().get(0);
        LatLonPoint point = bean.getLatLonPoint();
        distancedou = AMapUtils.calculateLineDistance(new LatLng(currentLoc.getLatitude(),currentLoc.getLongitude()), new LatLng(point.getLatitude(),point.getLongitude()));
        if(distancedou!=0) {
            DecimalFormat df = new DecimalFormat("#.00");

            distance = df.format(distancedou);
            if (getViewForApiName("signindistance") != null) {
                getViewForApiName("signindistance").setText(distance);
            }
            putObject("signindistance", distance, true);
        }

    }

}
