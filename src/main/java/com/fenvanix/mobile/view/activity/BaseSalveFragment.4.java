package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.fenvanix.cloudframe.util.GPSCountryLocation;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.asr.AsrRecognizerService;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.MasterSalveBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.ChangeMapDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.dialog.SpeechToTextDialog;
import com.fenvanix.mobile.manager.LocationManager;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.FieldHelpTextUtil;
import com.fenvanix.mobile.util.LogUtils;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.UtilsDate;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.weight.GridViewForScrollView;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;

/**
 * Fragment that turns a list of field descriptors into one input row per field. It also keeps
 * per-tag state so that picker and upload results can be written back to the row that started
 * them.
 */
public class BaseSalveFragment extends BaseFragment {

    GridViewInputImgAdapter imagepustadapter;
    private Boolean isCopy;


    private TextView mTextView;
    String prefix;
    String recordID;
    public boolean isyilai = false;
    private String sessionfieldname,tagview;
    /**
     * Values chosen in lookups, keyed by tag and then by field name.
     */
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();
    private List<CreateAndEditBean.dependContainerModel> dependContain = new ArrayList<>();

    /**
     * The ViewValue list for each tag, read back when the form is collected.
     */
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    private String isRequired = "false";

    /**
     * Images per tag and field name, shared by the grid, deletion and the gallery's preselection.
     */
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();
    Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();
    /**
     * One shared holder for the file field whose upload is pending.
     */
    PushImgBean pushFileBean = new PushImgBean();


    /**
     * Builds the rows for one group of fields into viewLayout and stores the resulting ViewValue
     * list under tag. It changes its inputs: userValueMap receives default and owner values, a
     * belongtoid entry in fieldList may get its type changed to "MR", and on copy every IMG entry
     * has its fieldValue cleared. isCopy must be non-null before this runs, because several
     * conditions unbox it.
     */
    private void createItemView(List<MasterSalveBean.FieldListMaster> fieldList, final String tag, Map<String, String> userValueMap, Map<String, Object> fieldMap, final LinearLayout viewLayout) throws JSONException {
        List<CreateAndEditFragment.ViewValue> listvalue = new ArrayList<CreateAndEditFragment.ViewValue>();

        // On a new record (no recordID) or a copy, the owner is preset to the current user for
        // these two prefixes. This entry can be overwritten later when a row for belongtoid sets
        // its own value.
        if ((StringUtils.isEmpty(recordID) || isCopy) &&
                ("bfa".equals(prefix)||"bef".equals(prefix))){
            userValueMap.put("belongtoid", RunTimeManager.getInstance().getUserId());
        }
        final Map<String, Object> fieldMapone = new HashMap<>();
        for (int j = 0; j < fieldList.size(); j++) {
            // The type is rewritten before the dispatch loop because the branch chosen for each
            // field depends on type. Moving this loop after the dispatch would leave belongtoid on
            // its original widget.
            if (("bfa".equals(prefix)||"bef".equals(prefix)) && "belongtoid".equals(fieldList.get(j).name)){
                fieldList.get(j).type = "MR";
            }
        }



        if (ListUtils.isEmpty(fieldList))
            return;
        for (int i = 0; i < fieldList.size(); i++) {
            LinearLayout ll_item = null;
            View view = null;
            RecyclerView recyclerView=null;
            String selevalue = "";

            final MasterSalveBean.FieldListMaster fieldlist = fieldList.get(i);
            // readonly is checked before every name, id and type test, so a read-only field always
            // gets the plain label row, whatever its type. A read-only "FL" field leaves view
            // null, so it is logged and left out of listvalue.
            if ("1".equals(fieldlist.readonly)) {
                // 只读的文件字段不生成视图
                if(!"FL".equals(fieldlist.type)){
                    view = LayoutInflater.from(mContext).inflate(R.layout.required_cae, null);
                    ll_item = view.findViewById(R.id.ll_readonly);
                    TextView readonly_name = view.findViewById(R.id.readonly_name);
                    TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                    String label = fieldlist.label == null ? "" : fieldlist.label;
                    String labelHelpText = fieldlist.helpText;
                    FieldHelpTextUtil.applyLabelWithHelp(getActivity(), null, readonly_name, label, labelHelpText);
                    // A read-only owner field on a new record or copy still displays the current
                    // user and submits the user's id.
                    if ((StringUtils.isEmpty(recordID) || isCopy) &&
                            ("bfa".equals(prefix)||"bef".equals(prefix))  && "belongtoid".equals(fieldlist.name)) {
                        readonly_lable.setText(RunTimeManager.getInstance().getUserName());
                        userValueMap.put(fieldlist.name, RunTimeManager.getInstance().getUserId());
                    }

                }
            } else if ("cloudcctag".equals(fieldlist.name)) {
                // The tag field is identified by name, so it takes this row whatever its type. Its
                // result returns under 10010.
                view = LayoutInflater.from(mContext).inflate(R.layout.label_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView label_name = view.findViewById(R.id.label_tu_name);
                TextView label_gui = view.findViewById(R.id.label_num);
                TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                TextView type_l_name = view.findViewById(R.id.type_l_name);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_l_inpute.setHint(fieldlist.placeholder);
                }

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, null, label, labelHelpText);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, SelectLabelActivity.class);
                        intent.putExtra("objId", prefix);
                        intent.putExtra("recordId", recordID);
                        startActivityForResult(intent, 10010);
                    }
                });

            } else if ("ffe2014000032890C8YA".equals(fieldlist.id) || "ffe4102000032890C8YA".equals(fieldlist.id)) {
                // These two ids are matched before the type checks, so they always get the theme
                // picker row.
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_zhuti_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final ForbidEmojiEditText type_l_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                img_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields without options get a toast instead of the picker. Opening the
                        // picker with a null list would leave it nothing to show.
                        if (fieldlist.selectOptions != null) {
                            // mTextView, sessionfieldname and tagview record which row launched
                            // the picker, so the result can be routed back to it. Every click
                            // overwrites them, so only the most recently launched picker is
                            // remembered.
                            mTextView = type_l_inpute;
                            sessionfieldname = fieldlist.name;
                            tagview = tag;
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<CreateAndEditBean.optionsModel>();
                            // The options are copied into an ArrayList so the extra is guaranteed
                            // to be Serializable. The result comes back under request code 10009.
                            listcreatandedit.addAll(fieldlist.selectOptions);
                            Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                            intentDuo.putExtra("leixing", "zhuti");
                            intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intentDuo, 10009);
                        } else {
                            Toast.makeText(getActivity(),"暂不支持配置主题",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id) ||
                    "ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id) ||
                    "ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                //添加社交软件
                view = LayoutInflater.from(mContext).inflate(R.layout.social_edit_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_social = view.findViewById(R.id.img_social);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_social.setVisibility(View.GONE);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }
                ChangeBackGround(type_s_inpute, fieldlist.placeholder);
                if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.twitterlist));
                } else if ("ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.facebooklist));
                } else if ("ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                    img_social.setImageDrawable(getResources().getDrawable(R.drawable.linglist));
                }

                img_social.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_s_inpute;
                        sessionfieldname = fieldlist.name;
                        tagview = tag;
                        type_s_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        Intent intentSkyEye = new Intent(getActivity(), SearchSocialActivity.class);
                        intentSkyEye.putExtra("mRecordId",fieldlist.id);
                        if ("ffe20181023twitter".equals(fieldlist.id) || "ffe20181024twitter".equals(fieldlist.id) || "ffe20181025twitter".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","twitter");
                        }else if ("ffe20181023facebook".equals(fieldlist.id) || "ffe20181024facebook".equals(fieldlist.id) || "ffe20181025facebook".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","facebook");
                        }else if ("ffe20181023linkedin".equals(fieldlist.id) || "ffe20181024linkedin".equals(fieldlist.id) || "ffe20181025linkedin".equals(fieldlist.id)) {
                            intentSkyEye.putExtra("name","linkedin");
                        }
                        startActivityForResult(intentSkyEye, 10086);
                    }
                });

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
            } else if ("S".equals(fieldlist.type) || "enc".equals(fieldlist.type) || "encd".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView search_eye = view.findViewById(R.id.search_eye);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                // The search icon appears only for the name field of an Account lookup.
                if("Account".equals(fieldlist.lookupObj)  && "name".equals(fieldlist.name)){
                    search_eye.setVisibility(View.VISIBLE);
                }else {
                    search_eye.setVisibility(View.GONE);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                final ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_s_inpute.setText(fieldlist.defaultvalue);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
               search_eye.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       LocationManager.getInstance().startLocation(BaseSalveFragment.this, new AMapLocationListener() {
                           @Override
                           public void onLocationChanged(AMapLocation aMapLocation) {
                               if (aMapLocation != null) {
                                   // The search opens only on a successful fix: error code 0 and
                                   // non-zero latitude and longitude. Any other callback does
                                   // nothing and shows no message.
                                   if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                                       // Inside China the current text is handed to
                                       // SkyEyeSearchActivity without waiting for a result.
                                       // Elsewhere GetDialog receives the same text.
                                       if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                                           Intent intentSkyEye = new Intent(getActivity(), SkyEyeSearchActivity.class);
                                           intentSkyEye.putExtra("context", type_s_inpute.getText().toString());
                                           startActivity(intentSkyEye);
                                       }else {
                                           GetDialog(type_s_inpute.getText().toString());
                                       }
                                   }
                               }
                           }
                       });
                   }
               });
               // Location fields are made non-focusable so that a tap opens a map instead of the
               // keyboard. Every map route below reports back under request code 5212.
               if (StringUtils.isNotEmpty(fieldlist.expressionType) && CreateAndEditFragment.LOCATION_DINGWEI_TYPE.equals(fieldlist.expressionType)) {
                   type_s_inpute.setFocusable(false);
                   type_s_inpute.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           final ChangeMapDialog changeMapDialog = new ChangeMapDialog(getActivity(), R.style.DialogLoadingTheme);
                           changeMapDialog.setapiname(fieldlist.apiname);
                           changeMapDialog.setMapopenListener(new ChangeMapDialog.mapopenListener() {
                               @Override
                               public void openGaode() {
                                   Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                   intent.putExtra("apiname", fieldlist.apiname);
                                   startActivityForResult(intent, 5212);
                               }

                               @Override
                               public void openGoogle() {
                                   Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                   intent.putExtra("apiname", fieldlist.apiname);
                                   startActivityForResult(intent, 5212);
                               }
                           });
                           AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();
                           // A latitude of 0 or Double.MIN_VALUE (the smallest positive double)
                           // counts as no fix and takes the last branch. Only the latitude is
                           // tested here.
                           if (aMapLocation != null && aMapLocation.getLatitude() != 0 && aMapLocation.getLatitude() != Double.MIN_VALUE) {
                               if (GPSCountryLocation.shareInstance().isInChina(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                                   // Inside China with an apiname: if Google Play services are
                                   // available the user chooses between the two maps, otherwise
                                   // GaoDeMapActivity opens directly. Without an apiname nothing
                                   // opens.
                                   if (!TextUtils.isEmpty(fieldlist.apiname)) {
// 如果是国内,展示选择地图的dialog
                                       if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                           changeMapDialog.show();
                                       } else {
                                           Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                           intent.putExtra("apiname", fieldlist.apiname);
                                           startActivityForResult(intent, 5212);
                                       }
                                   }
                               } else { // 如果是国外,则直接展示国外地址
                                   // Outside China Google Maps opens directly when Play services
                                   // exist, even if apiname is empty. The GaoDe fallback opens
                                   // only when apiname is set.
                                   if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                       Intent intent = new Intent(mContext, GooGleMapActivity.class);
                                       intent.putExtra("apiname", fieldlist.apiname);
                                       startActivityForResult(intent, 5212);
                                   } else {
                                       if (!TextUtils.isEmpty(fieldlist.apiname)) {
                                           Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                           intent.putExtra("apiname", fieldlist.apiname);
                                           startActivityForResult(intent, 5212);
                                       }
                                   }
                               }
                           } else {
                               // With no usable fix the behaviour matches the in-China case, so
                               // the map choice is left to the user.
                               if (!TextUtils.isEmpty(fieldlist.apiname)) {
                                   // 没有定位时,展示选择地图的dialog
                                   if (Tools.isGooglePlayServiceAvailable(mContext)) {
                                       changeMapDialog.show();
                                   } else {
                                       Intent intent = new Intent(mContext, GaoDeMapActivity.class);
                                       intent.putExtra("apiname", fieldlist.apiname);
                                       startActivityForResult(intent, 5212);
                                   }
                               }
                           }
                       }
                   });
               }

                           //长度控制
                final int finalLeng;
                // The limit defaults to 255 characters. A non-numeric length keeps the default,
                // e.g. "50" gives 50 and "abc" gives 255.
                int de_length = 255;
                if (fieldlist.length != null && !"".equals(fieldlist.length)) {
                        try {
                            de_length = Integer.parseInt(fieldlist.length);
                        } catch (Exception e) {

                        }
                    }
                finalLeng = de_length;

                type_s_inpute.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            // Overlong text is cut back to finalLeng, e.g. 260 characters with the
                            // default limit keep the first 255. The setText call fires this
                            // watcher again, but the new length equals the limit, so it does not
                            // loop.
                            if (s.length() > finalLeng) {
                                String content = s.toString().substring(0, finalLeng);
                                type_s_inpute.setText(content);

                                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                white_crying_face_titles.setText(fieldlist.label + getString(R.string.ziduanchang));
                                new ToastUtil(getActivity(), view1, 0).Indefinite(getActivity(), "", 3000).show();

                            }
                        }
                    }
                });
            } else if ("L".equals(fieldlist.type) || "ct".equals(fieldlist.type) || "SCORE".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                img_down.setVisibility(View.VISIBLE);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                //默认值操作
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_l_inpute.setText(fieldlist.defaultvalue);
                    // The default is shown and also stored as the submitted value. The "ct" block
                    // below can replace both when the field has no value.
                    userValueMap.put(fieldlist.name, fieldlist.defaultvalue);
                }
                //赋值操作
                if ("ct".equals(fieldlist.type)) {
                    // For "ct" with no stored value, every option flagged isDefault is applied in
                    // turn, so the last flagged option wins. The text and selevalue take the
                    // label, while userValueMap takes the option value.
                    if ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null) {
                        for (int j = 0; j < fieldlist.selectOptions.size(); j++) {
                            if ("1".equals(fieldlist.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(fieldlist.selectOptions.get(j).label);
                                // selevalue ends up in ViewValue.ReturnvalueID for this row.
                                selevalue = fieldlist.selectOptions.get(j).label;
                                userValueMap.put(fieldlist.name, fieldlist.selectOptions.get(j).value);
                            }
                        }
                    }
                }
                // For these two "L" ids the default option's value, not its label, is shown and
                // kept as selevalue. userValueMap is not updated here.
                if ("L".equals(fieldlist.type) && ("ffe2014000032890C8YT".equals(fieldlist.id) || "ffe2014000032890C8YB".equals(fieldlist.id))) {
                    if ("".equals(fieldlist.fieldValue) || fieldlist.fieldValue == null) {
                        for (int j = 0; j < fieldlist.selectOptions.size(); j++) {
                            if ("1".equals(fieldlist.selectOptions.get(j).isDefault)) {
                                type_l_inpute.setText(fieldlist.selectOptions.get(j).value);
                                selevalue = fieldlist.selectOptions.get(j).value;
                            }
                        }
                    }
                }

                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // Country fields use their own selector but share request code 10001 with
                        // the ordinary list picker.
                        if (StringUtils.isNotEmpty(fieldlist.fieldEntity) && "country".equals(fieldlist.fieldEntity)) {
                            type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                            Intent intent = new Intent(mContext, CountrySelectorAdreaaActivity.class);
                            startActivityForResult(intent, 10001);
                        } else {
                            // A non-empty dependContain result means this field's options depend
                            // on another field. The list is built by addcontrolContainerData for
                            // this single id within this tag, instead of taking all of
                            // selectOptions.
                            if (!StringUtils.isEmpty(dependContain(fieldlist.id))) {
                                //有依赖字段
                                Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                                // "ct" fields open the picker in "bizhong" mode; every other list
                                // type uses "qita".
                                if (fieldlist.type.equals("ct")) {
                                    intentDuo.putExtra("leixing", "bizhong");
                                } else {
                                    intentDuo.putExtra("leixing", "qita");
                                }
                                List<String> Do = new ArrayList<String>();
                                Do.add(fieldlist.id);
                                List<CreateAndEditBean.optionsModel> listcreatandedit = addcontrolContainerData(Do, dependContain(fieldlist.id), tag).get(fieldlist.id);
                                intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                                intentDuo.putExtra("content", type_l_inpute.getText().toString());
                                intentDuo.putExtra("yilai", "yilai");
                                startActivityForResult(intentDuo, 10001);
                                // isyilai is set after the launch call. This still happens before
                                // the result arrives, because results are delivered later on the
                                // main thread.
                                isyilai = true;
                            } else {
                                //无依赖
                                Intent intentDuo = new Intent(mContext, GuanJStateActivity.class);
                                if (fieldlist.type.equals("ct")) {
                                    intentDuo.putExtra("leixing", "bizhong");
                                } else {
                                    intentDuo.putExtra("leixing", "qita");
                                }
                                // A score field has no stored options, so choices run from 0 to
                                // length inclusive. For example, length "5" gives 0,1,2,3,4,5. An
                                // empty, non-numeric, zero or negative length produces an empty
                                // list.
                                if ("SCORE".equals(fieldlist.type)) {
                                    //评分类型，按长度生成 0 到长度的选项
                                    List<CreateAndEditBean.optionsModel> selectOptionsLists=new ArrayList<>() ;
                                    int score = 0;
                                    if(!TextUtils.isEmpty(fieldlist.length)){
                                      try {
                                          score = Integer.valueOf(fieldlist.length);
                                      } catch (NumberFormatException e) {
                                          score = 0;
                                      }
                                    }
                                    if (score != 0) {
                                        for (int j = 0; j <= score; j++) {
                                            // Every option property carries the same number, so
                                            // the picker finds it whichever property it reads.
                                            CreateAndEditBean.optionsModel label=new CreateAndEditBean.optionsModel();
                                            label.deflangval = j+"";
                                            label.codevalue = j+"";
                                            label.label = j+"";
                                            label.val = j+"";
                                            label.value = j+"";
                                            label.id = j+"";
                                            selectOptionsLists.add(label);
                                        }
                                    }
                                    intentDuo.putExtra("listcreatandedit", (Serializable) selectOptionsLists);
                                }else {
                                    intentDuo.putExtra("listcreatandedit", (Serializable) fieldlist.selectOptions);
                                }
                                intentDuo.putExtra("content", type_l_inpute.getText().toString());
                                startActivityForResult(intentDuo, 10001);
                                isyilai = false;
                            }
                        }
                    }
                });

            } else if ("B".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.checkbox_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_b_name = view.findViewById(R.id.type_b_name);
                CheckBox checkBox = view.findViewById(R.id.checkBox_cae);

                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_b_name, readonly_name, label, labelHelpText);

            } else if ("D".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // Plain dates use picker mode 2 and datetime ("F") fields use mode 1. Both
                        // write straight into the text view.
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 2);
                    }
                });
            } else if ("F".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initDatePickerTV(getActivity(), type_l_inpute, 1);
                        fouseconter();
                    }
                });
            } else if ("T".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final EditText type_l_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_l_inpute,fieldlist.placeholder);
                // Only the arrow opens the time picker. The text field itself stays editable.
                img_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagview = tag;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        UtilsDate.initTimePickerTV(getActivity(), type_l_inpute);
                    }
                });

            } else if ("Q".equals(fieldlist.type)) {
                //多选列表
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                ImageView img_down = view.findViewById(R.id.img_down);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.VISIBLE);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                // Multi-select fields show the stored value as-is and return through request code
                // 10008. Dependent options are built the same way as for single lists.
                type_l_inpute.setText(fieldlist.fieldValue);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        if (!StringUtils.isEmpty(dependContain(fieldlist.id))) {
                            //有依赖字段
                            Intent intentDuo = new Intent(mContext, GuanJDuoXuanActivity.class);
                            List<String> Do = new ArrayList<String>();
                            Do.add(fieldlist.id);
                            List<CreateAndEditBean.optionsModel> listcreatandedit = addcontrolContainerData(Do, dependContain(fieldlist.id), tag).get(fieldlist.id);
                            intentDuo.putExtra("listcreatandedit", (Serializable) listcreatandedit);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            intentDuo.putExtra("yilai", "yilai");
                            startActivityForResult(intentDuo, 10008);
                            isyilai = true;
                        } else {
                            //无依赖
                            Intent intentDuo = new Intent(mContext, GuanJDuoXuanActivity.class);
                            intentDuo.putExtra("listcreatandedit", (Serializable) fieldlist.selectOptions);
                            intentDuo.putExtra("content", type_l_inpute.getText().toString());
                            startActivityForResult(intentDuo, 10008);
                            isyilai = false;
                        }
                    }
                });

            } else if ("U".equals(fieldlist.type) || ("IMG".equals(fieldlist.type) && "url".equals(fieldlist.expressionType))) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_s_inpute.setHint(fieldlist.placeholder);
                }

                ChangeBackGround(type_s_inpute,fieldlist.placeholder);

            } else if ("X".equals(fieldlist.type) || "J".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_long_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                // Long text defaults to 4000 characters. A non-numeric length keeps the default.
                int de_length = 4000;
                if (fieldlist.length != null && !"".equals(fieldlist.length)) {
                    try {
                        de_length = Integer.parseInt(fieldlist.length);
                    } catch (Exception e) {

                    }
                }
                final int finalLeng = de_length;

                TextView type_x_name = view.findViewById(R.id.type_x_name);
                final EditText type_x_inpute = view.findViewById(R.id.type_x_inpute);
                final ImageView asr_voice = view.findViewById(R.id.asr_voice);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if (!TextUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_x_inpute.setText(fieldlist.defaultvalue);
                }

                if (!TextUtils.isEmpty(fieldlist.placeholder)) {
                    type_x_inpute.setHint(fieldlist.placeholder);
                }

                ImageView required_img = view.findViewById(R.id.required_img);
                final TextView text_length = view.findViewById(R.id.text_length);

                //不允许输入表情
                Pattern pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                InputFilter emojiFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Any match rejects the whole inserted chunk, so a paste that contains one
                        // emoji adds nothing. Returning null keeps the input unchanged. The ranges
                        // cover the two high-surrogate blocks and U+2600–U+27FF.
                        Matcher emojiMatcher = pattern.matcher(source);
                        if (emojiMatcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };
                //设置过滤器
                type_x_inpute.setFilters(new InputFilter[]{new InputFilter.LengthFilter(finalLeng), emojiFilter});
                type_x_inpute.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // While a finger is down, the parent is asked not to intercept, so the
                        // multi-line field can scroll inside the scrolling form. ACTION_UP hands
                        // scrolling back. Returning false lets the EditText handle the touch as
                        // usual.
                        v.getParent().requestDisallowInterceptTouchEvent(true);

                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_UP:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                        }

                        return false;
                    }
                });

                TextWatcher textWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {
                        // The counter shows used/remaining, e.g. 10 characters against a 4000
                        // limit shows "10/3990". Voice input is greyed out and disabled once
                        // nothing remains.
                        int l = finalLeng - s.length();
                        text_length.setText(s.length() + "/" + l);
                        if (type_x_inpute.getText().length() > finalLeng) {
                            Toast.makeText(getActivity(), "最多输入" + finalLeng + "字", Toast.LENGTH_SHORT).show();
                        }
                        asr_voice.setColorFilter(l <= 0 ? Color.GRAY : Color.parseColor("#343E79"));
                        asr_voice.setEnabled(l <= 0? false : true);
                    }
                };
                type_x_inpute.addTextChangedListener(textWatcher);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_x_name, readonly_name, label, labelHelpText);
                EditText editText = type_x_inpute;
                if (editText.getText() != null) {
                    // The cursor starts at the end of any default text.
                    editText.setSelection(editText.getText().length());
                }

                //语音输入
                asr_voice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is told how many characters still fit. The text is inserted
                        // at the cursor and the cursor is then moved to the end.
                        int surplus = finalLeng - editText.getText().length();
                        AsrRecognizerService.Companion.openAsrDialog(getActivity(), surplus, new SpeechToTextDialog.SpeechTextListener() {
                            @Override
                            public void onResult(CharSequence chars) {
                                int index = editText.getSelectionStart();
                                Editable editable = editText.getText();
                                editable.insert(index, chars);
                                editText.setSelection(editText.getText().length());
                            }
                        });
                    }
                });

                ChangeBackGround(editText,fieldlist.placeholder);
            } else if ("V".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("Y".equals(fieldlist.type) || "M".equals(fieldlist.type)) {
                //查找字段
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                search_img.setVisibility(View.VISIBLE);
                img_down.setVisibility(View.GONE);
                // A stored value takes precedence. chazhaodaizhi runs only when the default is
                // used, so it receives the default's id.
                if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                    type_l_inpute.setText(fieldlist.fieldValue);
                } else if (!StringUtils.isEmpty(fieldlist.defaultvalue)) {
                    type_l_inpute.setText(fieldlist.defaultvalue);
                    chazhaodaizhi(fieldlist.defaultvalueId, fieldlist.name);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                if ((StringUtils.isEmpty(recordID) || isCopy) &&
                        ("bfa".equals(prefix)||"bef".equals(prefix)) && "belongtoid".equals(fieldlist.name)) {
                    type_l_inpute.setText(RunTimeManager.getInstance().getUserName());
                    userValueMap.put(fieldlist.name, RunTimeManager.getInstance().getUserId());
                }
                // On copy, the source record's raw value for this lookup is kept for submission.
                // searchMapList must already contain a map for tag, because get(tag) is
                // dereferenced directly.
                if (isCopy && fieldMap.get(fieldlist.name) != null) {
                    searchMapList.get(tag).put(fieldlist.name, (String) fieldMap.get(fieldlist.name));
                }
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        // The lookup receives the current text and the tag, so the search can
                        // start from what is shown.
                        getRuleAndDataForChaZhao(fieldlist, type_l_inpute.getText().toString(), tag);
                    }
                });
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
            } else if ("MR".equals(fieldlist.type)) {
                //多选查找字段
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                img_down.setVisibility(View.GONE);
                search_img.setVisibility(View.VISIBLE);
                type_l_inpute.setText(fieldlist.fieldValue);
                type_l_inpute.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTextView = type_l_inpute;
                        tagview = tag;
                        sessionfieldname = fieldlist.name;
                        type_l_inpute.setBackgroundResource(R.drawable.a_convert_et_shape);
                        Intent intent = new Intent(getActivity(), GuanJianSelectActivity.class);
                        // lkdp is filled from currentObjFields: the "_lkid" search is tried first,
                        // and "_l11kid" is used when that returns null. Without currentObjFields
                        // the extra is not sent.
                        if (fieldlist.currentObjFields != null) {
                            if (intentSearch(fieldlist.currentObjFields, "_lkid", tag) == null) {
                                intent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_l11kid", tag));
                            } else {
                                intent.putExtra("lkdp", intentSearch(fieldlist.currentObjFields, "_lkid", tag));
                            }
                        }
                        intent.putExtra("lktp", fieldlist.lookupObj);
                        intent.putExtra("lknm", fieldlist.id);
                        intent.putExtra("objectApiName", fieldlist.lookupObj);
                        // "duoxuan" set to "1" asks for multiple selection. The result returns
                        // under 10004.
                        intent.putExtra("duoxuan", "1");
                        intent.putExtra("objname", fieldlist.lookupObj);
                        intent.putExtra("name", fieldlist.label);
                        startActivityForResult(intent, 10004);
                    }
                });
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
                if (isCopy && fieldMap.get(fieldlist.name) != null) {
                    searchMapList.get(tag).put(fieldlist.name, (String) fieldMap.get(fieldlist.name));
                }
            } else if ("E".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                TextView email_wingtv_cae = findViewById(R.id.email_wingtv_cae);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("H".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                // Whole numbers only; the label and background are handled as in the other text
                // rows.
                type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("Z".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
            } else if ("R".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("IMG".equals(fieldlist.type)  && !"url".equals(fieldlist.expressionType)) {
                tagview = tag;
                view = LayoutInflater.from(mContext).inflate(R.layout.imgpush_cae, null);
                ll_item = view.findViewById(R.id.viewhardcount);
                final TextView textnamex = view.findViewById(R.id.textname);
                // The upload count and the label refer to the same list object, listimg, that the
                // preview listener iterates.
                TextView push = view.findViewById(R.id.pushImg);
                final GridViewForScrollView pushimgGridview = view.findViewById(R.id.gridview_pushimg);
                TextView xian_line = view.findViewById(R.id.xian_line);
                ImageView required_img = view.findViewById(R.id.required_img);

                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                //复制时，首先将图片修改为空
                if(isCopy){
                    // On copy the image ids are cleared before parsing, so no images from the
                    // source record are shown or stored. This writes into the caller's fieldList.
                    fieldList.get(i).fieldValue = "";
                }
                String bufFrontUrl = UrlManager.getInterfaceSao();
                final List<ImageFolderBean> listimg = new ArrayList<ImageFolderBean>();
                if (!TextUtils.isEmpty(fieldList.get(i).fieldValue)) {
                    // Each comma-separated id becomes one preview item, e.g. "a,b" gives two
                    // entries. Every item's URL is built from the service base URL and the server
                    // binding. imageType is fixed to "jpg".
                    String[] imadid = fieldList.get(i).fieldValue.split(",");
                    for (int j = 0; j < imadid.length; j++) {
                        ImageFolderBean imageFolderBean = new ImageFolderBean();
                        imageFolderBean.path = bufFrontUrl + "/querysome.action?m=viewImg&fileid=" + imadid[j] + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                        imageFolderBean.imageType = "jpg";
                        imageFolderBean.imageID = imadid[j];
                        listimg.add(imageFolderBean);
                    }
                }
                // A null label yields "" with no count. Otherwise the label is followed by the
                // image count, e.g. "Photos (共2张图片)".
                String stringlabel = fieldList.get(i).label == null ? "" : fieldList.get(i).label + " (共" + listimg.size() + "张图片)";
                textnamex.setText(stringlabel);

                //图片赋值
                if (!ListUtils.isEmpty(listimg)) {
                    // mAddImageArrayMap maps tag to field name to images. An existing list for the
                    // field is extended rather than replaced.
                    if (mAddImageArrayMap.get(tag) != null) {
                        List<ImageFolderBean> list = mAddImageArrayMap.get(tag).get(fieldList.get(i).name);
                        if (list != null) {
                            list.addAll(listimg);
                        } else {
                            mAddImageArrayMap.get(tag).put(fieldList.get(i).name, listimg);
                        }
                    } else {
                        HashMap<String, List<ImageFolderBean>> map = new HashMap<String, List<ImageFolderBean>>();
                        map.put(fieldList.get(i).name, listimg);
                        mAddImageArrayMap.put(tag, map);
                    }
                    // imagepustadapter is overwritten by each IMG field, so it refers to the last
                    // one built. The preview and delete listeners are attached only when the field
                    // already has images.
                    imagepustadapter = new GridViewInputImgAdapter(getActivity(), listimg, fieldList.get(i).name);
                    pushimgGridview.setAdapter(imagepustadapter);

                    imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                        @Override
                        public void show(int index, String url) {
                            ArrayList<FileItem> fileItems = new ArrayList<>();
                            for (ImageFolderBean imageFolderBean : listimg) {
                                FileItem fileItem = new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path));
                                fileItems.add(fileItem);
                            }
                            PreviewFileActivity.startActivityResult(BaseSalveFragment.this, index, fileItems);
                        }
                    });

                    //删除图片
                    imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
                        @Override
                        public void delete(int index) {
                            // Deletion removes the entry from the list in mAddImageArrayMap and
                            // recounts the label from that list.
                            if (mAddImageArrayMap.get(tag) != null && mAddImageArrayMap.get(tag).get(fieldlist.name) != null) {
                                mAddImageArrayMap.get(tag).get(fieldlist.name).remove(index);
                                String labelName = fieldlist.label == null ? "" : fieldlist.label + " (共" + mAddImageArrayMap.get(tag).get(fieldlist.name).size() + "张图片)";
                                textnamex.setText(labelName);
                            }

                        }
                    });
                }

                //推送图片
                push.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CheckImgNum weighs the current images against the maximum in
                        // defaultvalue. A result of zero or less means no slots remain, and the
                        // dialog then names the maximum, shown as "1" when defaultvalue is empty.
                        int count = CheckImgNum(fieldlist.defaultvalue, listimg);

                        if (count <= 0) {
                            final MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                            makeTureDialog.show();
                            String value = TextUtils.isEmpty(fieldlist.defaultvalue) ? "1" : fieldlist.defaultvalue;
                            makeTureDialog.setTitleAndBt("最多支持选择" + value + "张图片", "关闭");
                        } else {
                            final FileSelectDialog fileSelectDialog = new FileSelectDialog(getActivity(), 0, 1);
                            fileSelectDialog.setFileSelectListener(new FileSelectDialog.DefaultSelectListener() {
                                @Override
                                public void shoot() {
                                    super.shoot();
                                    // The camera (request 300) and the gallery (request 301, via
                                    // "extra_data") both carry the field name, so the result can
                                    // be matched to this field.
                                    MediaCameraCompat.getInstance().dispatchCaptureIntent(getActivity(), 300, fieldlist.name);

                                }

                                @Override
                                public void selectPhoto() {
                                    super.selectPhoto();
                                    ArrayList<FileItem> fileItems = new ArrayList<>();
                                    if (mAddImageArrayMap.get(tag) != null) {
                                        List<ImageFolderBean> imageFolderBeans = mAddImageArrayMap.get(tag).get(fieldlist.name);
                                        if (imageFolderBeans != null) {
                                            for (ImageFolderBean imageFolderBean : imageFolderBeans) {
                                                FileItem fileItem = new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path));
                                                fileItems.add(fileItem);
                                            }
                                        }
                                    }
                                    Intent intent = new Intent(getActivity(), MediaFileListActivity.class);
                                    /**
                                     * 最大选择数量
                                     */
                                    try {
                                        // A non-numeric defaultvalue leaves max_select unset and
                                        // only logs the exception.
                                        intent.putExtra("max_select", Integer.valueOf(fieldlist.defaultvalue));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    /**
                                     * 已选文件
                                     */
                                    intent.putParcelableArrayListExtra("select_data", fileItems);
                                    /**
                                     *设置传入返回的值
                                     */
                                    intent.putExtra("extra_data", fieldlist.name);

                                    startActivityForResult(intent, 301);
                                }
                            });
                            fileSelectDialog.show();

                            // pushImgBeanMap is keyed by field name alone. It is filled when the
                            // chooser opens, so that the later result can find this grid and
                            // label. Fields with the same name under different tags share one
                            // entry.
                            PushImgBean pushImgBean = new PushImgBean();
                            pushImgBean.gridViewForScrollView = pushimgGridview;
                            pushImgBean.tvname = textnamex;
                            pushImgBean.tvlabel = fieldlist.label;
                            pushImgBean.name = fieldlist.name;
                            pushImgBean.helpText = fieldlist.helpText;
                            pushImgBeanMap.put(fieldlist.name, pushImgBean);
                        }

                    }
                });

            } else if ("N".equals(fieldlist.type) ||
                    "count".equals(fieldlist.type) ||
                    "sum".equals(fieldlist.type) ||
                    "min".equals(fieldlist.type) ||
                    "max".equals(fieldlist.type) ||
                    "P".equals(fieldlist.type) ||
                    "C".equals(fieldlist.type)||
                    "c".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.edittext_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                TextView type_s_name = view.findViewById(R.id.type_s_name);
                ForbidEmojiEditText type_s_inpute = view.findViewById(R.id.type_s_inpute);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                // Number-like types accept signed decimals from the keyboard. Length and precision
                // are checked in the watcher below.
                type_s_inpute.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, readonly_name, label, labelHelpText);
                ChangeBackGround(type_s_inpute,fieldlist.placeholder);
                // oldvalue is a one-element array so the anonymous watcher can update it. A
                // captured local variable cannot be reassigned from inside the watcher.
                final String[] oldvalue = {""};

                //经纬度字段在标签后追加单位
                if(StringUtils.isNotEmpty(fieldlist.fieldEntity)){
                    if("co".equals(fieldlist.fieldEntity)){
                        String label1 = fieldlist.label == null ? "" : fieldlist.label+getResources().getString(R.string.co);
                        FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, null, label1, labelHelpText);
                    }else if("la".equals(fieldlist.fieldEntity)){
                        String label1 = fieldlist.label == null ? "" : fieldlist.label+getResources().getString(R.string.la);
                        FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_s_name, null, label1, labelHelpText);
                    }
                }
                type_s_inpute.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {//s:变化前的全部字符串,start:字符串开始位置，count：字符串变化前的长度，after：变化后的长度。
                        oldvalue[0] = type_s_inpute.getText().toString();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {//s:变化后的全部字符串,start:字符串开始位置，before：字符串变化前的长度，count：变化后字符串的长度。

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!s.toString().equals("")) {//如果数据不为空，进行位数验证
                            // A lone "." is cleared. Any other input goes through the length and
                            // precision checks.
                            if (s.toString().contains(".") && s.toString().length() == 1) {
                                type_s_inpute.setText("");
                            } else {
                                if (fieldlist.decimalPlaces != null && !"".equals(fieldlist.decimalPlaces) && !"0".equals(fieldlist.decimalPlaces)) {
                                    // The integer part may have at most length − decimalPlaces − 1
                                    // digits. For example, length 10 with 2 places allows 7
                                    // integer digits and 2 decimals. length and decimalPlaces must
                                    // parse as integers whenever this field receives input.
                                    int subtraction = Integer.valueOf(fieldlist.length) - Integer.valueOf(fieldlist.decimalPlaces);
                                    int axis = subtraction - 1;
                                    if (s.toString().indexOf(".") < 0) {
                                        if (s.toString().length() > axis) {
                                            // The previous text is restored only when it was
                                            // shorter than length. The restoring setText runs this
                                            // watcher again with the old value, which passes the
                                            // checks.
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "最大位数为" + axis);
                                            new ToastUtil(getActivity(), view1, 0).Indefinite(getActivity(), "", 3000).show();

                                        }
                                    } else {
                                        String bef = s.toString().substring(0, s.toString().indexOf("."));
                                        String after = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                                        if (bef.length() > axis) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "最大位数为" + axis);
                                            new ToastUtil(getActivity(), view1, 0).Indefinite(getActivity(), "", 3000).show();


                                        } else if (after.length() - 1 > Integer.valueOf(fieldlist.decimalPlaces)) {
                                            if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                                type_s_inpute.setText(oldvalue[0]);
                                            }
                                            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                            TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                            white_crying_face_titles.setText(fieldlist.label + "小数点后最大位数为" + fieldlist.decimalPlaces);
                                            new ToastUtil(getActivity(), view1, 0).Indefinite(getActivity(), "", 3000).show();


                                        }
                                    }
                                } else {
                                    // Without decimal places, length caps the total character
                                    // count, sign included. For example, length 5 accepts "-1234"
                                    // but not "123456".
                                    if (s.toString().length() > Integer.valueOf(fieldlist.length)) {
                                        if (oldvalue[0] == null || oldvalue[0].length() < Integer.valueOf(fieldlist.length)) {
                                            type_s_inpute.setText(oldvalue[0]);
                                        }
                                        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                                        TextView white_crying_face_titles = view1.findViewById(R.id.white_crying_face_titles);
                                        white_crying_face_titles.setText(fieldlist.label + "最大值为" + fieldlist.length);
                                        new ToastUtil(getActivity(), view1, 0).Indefinite(getActivity(), "", 3000).show();

                                    }
                                }
                            }
                        }
                    }
                });
            } else if ("attach".equals(fieldlist.type)) {
                // 不生成视图
            } else if ("FL".equals(fieldlist.type)) {

                view = LayoutInflater.from(mContext).inflate(R.layout.field_layout, null);
                ll_item = view.findViewById(R.id.viewhardcount);
                final TextView textviewname = view.findViewById(R.id.textname);
                TextView pushfile = view.findViewById(R.id.pushfield);
                TextView text_xianzhi = view.findViewById(R.id.tv_xianzhi);
                 recyclerView = view.findViewById(R.id.recycleview_pushfile);
                TextView xian_line = view.findViewById(R.id.xian_line);
                textviewname.setText(fieldlist.label);
                // The limit text is filled from defaultvalue, while the upload check below counts
                // against length.
                text_xianzhi.setText(String.format(getResources().getString(R.string.zuiduozhichi),fieldlist.defaultvalue));
                ImageView required_img = view.findViewById(R.id.required_img);
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }
                RecyclerView finalRecyclerView = recyclerView;
                pushfile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //推送文件
                        int count = CheckImgNum(fieldlist.length, (List) fieldMapone.get(fieldlist.name));
                        if (count <= 0) {
                            final MakeTureDialog makeTureDialog = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
                            makeTureDialog.show();
                            String value = TextUtils.isEmpty(fieldlist.length) ? "1" : fieldlist.length;
                            makeTureDialog.setTitleAndBt(getString(R.string.file_count_max,value), "关闭");
                        } else {
                            uploadFileNewVersion(CheckImgNum(fieldlist.length, (List) fieldMapone.get(fieldlist.name)));
                            // pushFileBean is a single shared instance, so it describes the file
                            // field clicked most recently. tagview is set alongside it for the
                            // same reason.
                            pushFileBean.recyclerView = finalRecyclerView;
                            pushFileBean.tvname = textviewname;
                            pushFileBean.tvlabel = fieldlist.label;
                            pushFileBean.name = fieldlist.name;
                            tagview = tag;
                        }
                    }
                });

            }  else if ("XGXMC".equals(fieldlist.type)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.textview_list_cae, null);
                ll_item = view.findViewById(R.id.ll_item);
                final TextView type_l_name = view.findViewById(R.id.type_l_name);
                final TextView type_l_inpute = view.findViewById(R.id.type_l_inpute);
                ImageView img_down = view.findViewById(R.id.img_down);
                ImageView search_clear = view.findViewById(R.id.search_clear);
                ImageView search_img = view.findViewById(R.id.search_img);
                ImageView required_img = view.findViewById(R.id.required_img);
                LinearLayout noread_ll = view.findViewById(R.id.noread_ll);
                LinearLayout include_readonly = view.findViewById(R.id.include_readonly);
                TextView readonly_name = view.findViewById(R.id.readonly_name);
                TextView readonly_lable = view.findViewById(R.id.readonly_lable);
                img_down.setVisibility(View.GONE);
                search_img.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(fieldlist.fieldValue)) {
                    type_l_inpute.setText(fieldlist.fieldValue);
                }
                if ("1".equals(fieldlist.required)) {
                    required_img.setVisibility(View.VISIBLE);
                } else {
                    required_img.setVisibility(View.GONE);
                }

                // This row only displays the stored value; it has no click handler.
                type_l_inpute.setText(fieldlist.fieldValue);
                String label = fieldlist.label == null ? "" : fieldlist.label;
                String labelHelpText = fieldlist.helpText;
                FieldHelpTextUtil.applyLabelWithHelp(getActivity(), type_l_name, readonly_name, label, labelHelpText);
            }

            // Each row spans the full width and wraps its height. The rows are inflated without a
            // parent, so these params are applied here.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Fields that produced no view ("V", "R", "attach", read-only "FL" and unknown types)
            // are never added to listvalue. Later lookups in viewMapList will not find them.
            if (view != null) {
                viewLayout.addView(view, layoutParams);
                CreateAndEditFragment.ViewValue viewValuenew = new CreateAndEditFragment.ViewValue();
                viewValuenew.isRequired = fieldlist.required;
                viewValuenew.ll_item = ll_item;
                viewValuenew.type = fieldlist.type;
                viewValuenew.zentarioImgType = fieldlist.expressionType;
                viewValuenew.recyclerView = recyclerView;
                viewValuenew.viewvalue = view;
                // fieldValue is read after the IMG branch may have cleared it on copy.
                viewValuenew.fieldValue = fieldlist.fieldValue;
                viewValuenew.name = fieldlist.name;
                viewValuenew.ReturnvalueID = selevalue;
                viewValuenew.readonly = fieldlist.readonly;
                viewValuenew.fieldPropertyID = fieldlist.id;

                listvalue.add(viewValuenew);
            } else {
                LogUtils.d("目前还没配置的字段", fieldlist.type + fieldlist.label);
            }
        }

        // A non-empty id means an existing record, so its id goes into userValueMap and the rows
        // are filled from fieldMap. On copy the rows are filled as well. When both conditions
        // hold, setdataForBianji runs twice on the same list.
        String id = (String) fieldMap.get("id");
        if (StringUtils.isNoneEmpty(id)) {
            userValueMap.put("id", id);
            setdataForBianji(listvalue, fieldMap, tag);
        }
        if (isCopy) {
            setdataForBianji(listvalue, fieldMap, tag);
        }
        // Replaces any list stored earlier for the same tag. Rebuilding a group therefore drops
        // references to its old views.
        viewMapList.put(tag, listvalue);
    }


}
