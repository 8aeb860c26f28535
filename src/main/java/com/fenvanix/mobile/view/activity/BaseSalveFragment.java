package com.fenvanix.mobile.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.MasterSalveBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.dialog.BackTrueDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseSalveFragment extends BaseFragment {

    private String sessionfieldname;
    //判断是否是复制
    private Boolean isCopy;
    MasterSalveBean.MasterSalveDate SalveData;
    String recordID; // 模块的ID
    LinearLayout addview_ll;
    String prefix; // 表示该模块前缀的3位，多态时用到

    private TextView mTextView;

    private String tagview;

    private Map<String, Map<String, String>> searchMapList = new HashMap<>();
    //删除案件map
    private Map<String, TextView> shanchumap_tv = new HashMap<>();
    List<String> listpos = new ArrayList<>();
    private Map<String, Boolean> isshowmap = new HashMap<>();
    public boolean isyilai = false;
    public int baocuntag = 1;

    List<MasterSalveBean.FieldListMaster> listdata = new ArrayList<>();
    List<MasterSalveBean.FieldListMaster> listdatareadonly = new ArrayList<>();

    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();
    private List<CreateAndEditBean.controlContainerModel> controlContainer1 = new ArrayList<CreateAndEditBean.controlContainerModel>();
    private List<CreateAndEditBean.fieldListItem> fieldList = new ArrayList<>();
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion = new ArrayList<CreateAndEditBean.fieldReltaionItem>();
    private List<CreateAndEditBean.lookupListModel> lookupListx = new ArrayList<CreateAndEditBean.lookupListModel>();
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg = new ArrayList<>();

    /**
     * 将控件相关字段放在Map中
     */
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();

    private TextView creatnewzu;
    private List<FuWenBenEdittext> listfuwenben = new ArrayList<>();

    private String AlldataObj = "";
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private String isRequired = "false";
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();
    Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();//图片/照片
    //文件推送
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();
    PushImgBean pushFileBean = new PushImgBean();

    private final int REQUEST_CODE_CAMERA = 300;//请求码
    private final int REQUEST_CODE_PHOTO = 301;//请求码
    GridViewInputImgAdapter imagepustadapter;

    int shijinum;

    private JSONObject object = new JSONObject();
    String linenum;
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String data);

    }

    private OnFragmentInteractionListener mListener;

    public BaseSalveFragment() {
        // Required empty public constructor
    }

    public static BaseSalveFragment getBaseSalveFragment(MasterSalveBean.MasterSalveDate
                                                                 salveData, String mainrecordId, Object jsonobject, Boolean isCopy) {
        // Values go into the arguments bundle rather than fields, so they are still there when the
        // system recreates the fragment through the empty constructor.
        BaseSalveFragment fragment = new BaseSalveFragment();
        Bundle args = new Bundle();
        args.putString("recordid", mainrecordId);
        // jsonobject must not be null, because it is stored as its toString() text.
        args.putString("object", jsonobject.toString());
        args.putSerializable("data", salveData);
        // isCopy is unboxed here, so a null value throws instead of being stored as false.
        args.putBoolean("isCopy", isCopy);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Checks every relation against every field and starts one dependent-value lookup for each
     * match, so one call can start several requests.
     */
    private void chazhaodaizhi(String objid, String obname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // Only a new record, or a field whose iscover is anything but the text "false",
                // may be overwritten by a looked-up value.
                if (StringUtils.isEmpty(recordID) || !"false".equals(fieldList.get(j).iscover)) {
                    String expression = fieldList.get(j).expression;
                    // 表达式不完整或没有名称时整体结束查找
                    if (TextUtils.isEmpty(expression) || !expression.contains(",") || TextUtils.isEmpty(obname)) {
                        return;
                    }
                    String[] arr = expression.split(",");
                    if (arr.length > 1) {
                        if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName)) {
                            if (!TextUtils.isEmpty(arr[0])) {
                                // The relation name and obname are each compared, ignoring case,
                                // with the part of the expression before the first comma. For
                                // example, the expression "Account,name" needs both to equal
                                // "account" before the lookup runs.
                                if (fieldReltaion.get(i).apiName.toLowerCase().equals(arr[0].toLowerCase())) {
                                    if (obname.toLowerCase().equals(arr[0].toLowerCase())) {
                                        GetDependData(objid, fieldList.get(j).id, expression);

                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * 弹出删除弹框
     *
     * @param finalMapdata
     * @param finalSessionid
     */
    public void showDeleteDialog(Map<String, Object> finalMapdata, String finalSessionid) {
        final BackTrueDialog callDialog = new BackTrueDialog(getActivity(), R.style.DialogLoadingTheme);
        callDialog.show();
        callDialog.setTextTitle(getString(R.string.shanchutanchuang));
        callDialog.SetTureText(mContext.getResources().getString(R.string.queding));
        callDialog.setLeftClick(new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // The record id is read from the "id" entry and cast to String. The second
                // argument is always empty here.
                deleteRecord((String) finalMapdata.get("id"), "", finalSessionid);
                callDialog.dismiss();
            }

            @Override
            public void leftBt() {

            }
        });
    }

    /**
     * 控件联动
     */
    private void GetDependData(String objid, final String objname, String expression) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryRelatedField");
        map.put("relatedId", objid);
        if (StringUtils.isEmpty(prefix)) {
            // When there is no prefix, the object id is the first three characters of recordID, so
            // recordID must then have at least three characters. A record ID beginning "abc" sends
            // "abc".
            map.put("objId", recordID.substring(0, 3));//两个任意一个
        } else {
            map.put("objId", prefix);

        }
        map.put("expression", expression);

        // The request is asynchronous. The dependent field changes only later, in onResponse,
        // through isDone.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response without a body, a body that is not a success, or a network failure
                // all leave the dependent field unchanged without telling the user.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    Type type1 = new TypeToken<SearchForData.SearchForDataItem>() {
                    }.getType();
                    // The response data is parsed as one SearchForDataItem. Its fieldValue and
                    // fieldValueid are handed on for the field named by objname.
                    SearchForData.SearchForDataItem item = (SearchForData.SearchForDataItem) JsonUtil.fromJson(response.body().getData(), type1);
                    if (item == null) {
                        return;
                    }
                    if (item != null) {
                        String fieldValueid = item.fieldValueid;
                        isDone("" + item.fieldValue, objname, fieldValueid);
                    }

                }

            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void changeRed(TextView creatnewzu) {
        // Sets baocuntag, which starts at 1, to -1 and shows the given view with the red
        // background.
        baocuntag = -1;
        creatnewzu.setBackgroundResource(R.drawable.bitianmeitian);
    }

}
