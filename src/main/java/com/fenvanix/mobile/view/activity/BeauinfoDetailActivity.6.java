package com.fenvanix.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.location.AMapLocation;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.beaudetailmodel;
import com.fenvanix.mobile.dialog.DaoHangAddressDialog;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.SaveTemporaryData;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.fenvanix.mobile.view.web.TopLingDangWebviewActivity;
import com.fenvanix.mobile.widget.ProgressBarView;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Read-only detail view for one record. setdata turns model.sections into one group per section
 * and one row per field, and records each row in viewMap and each group in viewMapSection.
 */
public class BeauinfoDetailActivity extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private String recordid;
    /**
     * These thresholds are held as strings. They are parsed each time a score row is built and
     * passed unparsed to FractionDetailActivity.
     */
    public String hotLevel;
    public String coldLevel;

    private List<beaudetailmodel.SectionsItem> sections;
    private LinearLayout groupll;
    beaudetailmodel.BeauModel model;
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();//每个item的值
    private List<CreateAndEditFragment.ViewSection> viewMapSection = new ArrayList<>();//每个分组是否显示需要的属性
    /**
     * Passed to the address dialog as it stands.
     */
    private AMapLocation lastLocation;

    TextView groupName;
    /**
     * Compared with "highseaspool" to turn off the link color and click on two related-item
     * labels.
     */
    private String origin = "";

    /**
     * 按分组创建详情页的每个字段视图，并记录字段值和分组信息
     */
    public void setdata() {
        // sections and model.sections are the same list and are used interchangeably below. model
        // and model.sections must be non-null before this runs.
        sections = model.sections;
        for (int i = 0; i < model.sections.size(); i++) {
            // A detached fragment has no activity to inflate from. Stopping here keeps the
            // sections already added and skips the rest, including their viewMapSection entries.
            if (getActivity() == null) {
                break;
            }
            // The group is inflated without a parent, so its root layout params are dropped.
            // params2 supplies match_parent width when it is added after its fields.
            View group_view = LayoutInflater.from(getActivity()).inflate(R.layout.beau_detail_group, null);
            LinearLayout linearallgroup = (LinearLayout) group_view.findViewById(R.id.lineargroupnew);
            LinearLayout lineargroup = (LinearLayout) group_view.findViewById(R.id.lineargroup);
            TextView groupName = (TextView) group_view.findViewById(R.id.groupName);
            // A null name hides the whole header row. An empty string still shows an empty header.
            if (model.sections.get(i).selectionsName != null) {
                groupName.setText(Html.fromHtml(model.sections.get(i).selectionsName));
            } else {
                lineargroup.setVisibility(View.GONE);
                groupName.setText("");
            }
            ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every branch below assigns view, so the add at the end always uses this field's own
            // view, never one left from an earlier field.
            View view = null;

            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {
                beaudetailmodel.fieldInfoListModel group = sections.get(i).fieldInfoList.get(j);
                //保证获取数据不出现空指针
                if (group == null) {
                    continue;
                }
                if (group.fieldProperty == null) {
                    continue;
                }
                // Fields named cloudcctag are never drawn and get no viewMap entry. The section
                // pass below still counts them for isshow.
                if ("cloudcctag".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                    continue;
                }
                if (sections.get(i).fieldInfoList == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j) == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j).fieldProperty == null) {
                    continue;
                }
                if (sections.get(i).fieldInfoList.get(j).fieldProperty.type == null) {
                    continue;
                }
                LinearLayout ll_item = null;
                // Social fields are matched by field id before any type test, so these ids always
                // get the icon row whatever their type. Each network has three ids sharing one
                // layout.
                if ("ffe20181023twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025twitter".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    // A null or empty value shows the grey icon, and the click handler below then
                    // does nothing.
                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        /**twitter灰色图片**/
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.twitterno));
                    } else {
                        /**twitter蓝色图片**/
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.twitterinfo));
                    }
                    // Indices are captured instead of the item. The listener therefore reads
                    // fieldValue from sections at click time and sees later changes to the model.
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                // The stored value is passed as the URL unchanged, with no scheme
                                // added.
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });

                } else if ("ffe20181023facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025facebook".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.facebookno));
                    } else {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.facebookinfo));
                    }
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });
                } else if ("ffe20181023linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181024linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id) || "ffe20181025linkedin".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.id)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.shejiao_beauinfo, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
                    TextView type_l_name = (TextView) view.findViewById(R.id.type_l_name);
                    ImageView shejiaotag = (ImageView) view.findViewById(R.id.shejiaotag);
                    type_l_name.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");


                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue) || sections.get(i).fieldInfoList.get(j).fieldValue == null) {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.lingno));
                    } else {
                        shejiaotag.setImageDrawable(getActivity().getDrawable(R.drawable.linginfo));
                    }
                    final int finalgroupPosition = i;
                    final int finalchildPosition = j;
                    shejiaotag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!"".equals(sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue) && sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue != null) {
                                Intent intent_web = new Intent(getActivity(), TopLingDangWebviewActivity.class);
                                intent_web.putExtra("URL", sections.get(finalgroupPosition).fieldInfoList.get(finalchildPosition).fieldValue.toString());
                                startActivity(intent_web);
                            }
                        }
                    });
                } else if ("N".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "leadscore".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                    /**数据分数**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_dafen, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    ProgressBarView dafenprogress = (ProgressBarView) view.findViewById(R.id.dafenprogress);
                    LinearLayout fenshu_ll = (LinearLayout) view.findViewById(R.id.fenshu_ll);
                    TextView fenshu = (TextView) view.findViewById(R.id.fenshu);
                    View line_dafen = view.findViewById(R.id.line_dafen);
                    LinearLayout progress_back = (LinearLayout) view.findViewById(R.id.progress_back);
                    view.findViewById(R.id.wenbenxian);
                    // A null or empty score hides the bar, its background and the divider. The
                    // label, the score text and its click target stay.
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || "".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        line_dafen.setVisibility(View.GONE);
                        progress_back.setVisibility(View.GONE);
                        dafenprogress.setVisibility(View.GONE);
                    } else {
                        dafenprogress.setVisibility(View.VISIBLE);
                        line_dafen.setVisibility(View.VISIBLE);
                        progress_back.setVisibility(View.VISIBLE);
                        float tes = 0;
                        if (sections.get(i).fieldInfoList != null && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                            int anInt = 0;
                            int thou = 0;
                            int res = 0;
                            // The cold threshold is parsed first. If coldLevel is not an integer,
                            // the score and hot threshold are never parsed. Then res and tes stay
                            // 0, and the row takes the blue style with an empty bar.
                            try {
                                thou = Integer.valueOf(coldLevel);
                                //冷阈值有效时才解析分数和热阈值
                                try {
                                    if (!"".equals(sections.get(i).fieldInfoList.get(j).fieldValue) && sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                                        // The score may be fractional. tes keeps the fraction for
                                        // the bar, while res truncates toward zero for banding:
                                        // "55.8" gives tes 55.8 and res 55.
                                        tes = Float.valueOf(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                                    } else {
                                        tes = 0;
                                    }
                                    res = (int) tes;
                                    // hotLevel is read only after the score parses. If it fails to
                                    // parse, anInt stays 0, and with a non-negative cold threshold
                                    // any res above cold lands in red. With cold 30 and a bad
                                    // hotLevel, a score of 55 is red.
                                    anInt = Integer.valueOf(hotLevel);
                                } catch (Exception e) {
                                    //解析失败时保留已解析的值，热阈值按0处理
                                }
                            } catch (Exception e) {
                                thou = 0;
                            }
                            // Bands: res at or below the cold threshold is blue, above cold and up
                            // to hot is orange, above hot is red. Exactly one branch always
                            // applies. With coldLevel "30" and hotLevel "70", scores 30, 55 and 71
                            // come out blue, orange and red. If hotLevel is below coldLevel, the
                            // orange band is empty.
                            if (res <= thou) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background));
                                setColorInit(dafenprogress, R.color.color_4A90E2, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_4A90E2));
                                fenshu.setTextColor(getResources().getColor(R.color.color_4A90E2));
                            } else if (res > thou && res <= anInt) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_center));
                                setColorInit(dafenprogress, R.color.color_F5A623, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_F5A623));
                                fenshu.setTextColor(getResources().getColor(R.color.color_F5A623));
                            } else if (res > anInt) {
                                progress_back.setBackground(getResources().getDrawable(R.drawable.progressbar_background_hot));
                                setColorInit(dafenprogress, R.color.color_DA542C, R.color.quan_touming, res);
                                line_dafen.setBackgroundColor(getResources().getColor(R.color.color_DA542C));
                                fenshu.setTextColor(getResources().getColor(R.color.color_DA542C));
                            }
                        }
                        // The bar takes the unrounded tes, while the color was chosen from the
                        // truncated res.
                        dafenprogress.setProgress(tes);
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    // The score text shows the value as received, not as parsed, so "55.8" keeps
                    // its fraction.
                    if ("".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        fenshu.setText("");
                    } else {
                        fenshu.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    }
                    // The detail screen gets the raw threshold strings, not the parsed ints. It
                    // opens even when the score is empty.
                    fenshu_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FractionDetailActivity.class);
                            intent.putExtra("id", recordid);
                            intent.putExtra("hotLevel", hotLevel);
                            intent.putExtra("coldLevel", coldLevel);
                            startActivity(intent);
                        }
                    });
                } else if ("J".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                        || "S".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)
                        || "X".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**长文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_changwenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView changwenben = (TextView) view.findViewById(R.id.changwenben);

                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        changwenben.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        changwenben.setVisibility(View.VISIBLE);
                    }

                    // The "-无-" placeholder is stripped from the model itself, so viewMap at the
                    // end records the stripped value.
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    // recordid must be non-null once any J, S or X field is present. For ids
                    // starting with bfa or bef, whoid and relateid show the names carried on model
                    // and link to the ids on model, not to fieldValue.
                    if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "whoid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        changwenben.setText(model.whoname);
                        changwenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                        changwenben.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", model.whoid);
                                startActivity(intent);
                            }
                        });
                    } else if ((recordid.startsWith("bfa") || recordid.startsWith("bef")) && "relateid".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name)) {
                        changwenben.setText(model.relatename);
                        changwenben.setTextColor(getResources().getColor(R.color.color_007aff));
                        changwenben.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", model.relateid);
                                startActivity(intent);
                            }
                        });
                    } else {
                        changwenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //长按复制
                    setLongClick(changwenben);
                } else if ("IMG".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_img, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);

                    ImageView beauimg1 = (ImageView) view.findViewById(R.id.beauimg1);
                    ImageView beauimg2 = (ImageView) view.findViewById(R.id.beauimg2);
                    ImageView beauimg3 = (ImageView) view.findViewById(R.id.beauimg3);
                    ImageView beauimg4 = (ImageView) view.findViewById(R.id.beauimg4);
                    ImageView rightimg = (ImageView) view.findViewById(R.id.rightimg);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    //图片保存
                    final List<ImageFolderBean> listimg = new ArrayList<>();
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || "".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        beauimg1.setVisibility(View.GONE);
                        beauimg2.setVisibility(View.GONE);
                        beauimg3.setVisibility(View.GONE);
                        beauimg4.setVisibility(View.GONE);
                        rightimg.setVisibility(View.GONE);
                    } else {
                        // Values are separated by ';'. String.split drops trailing empty parts,
                        // and the loop below skips inner ones, so "a;;b;" yields the ids a and b.
                        String[] fieldValueArray = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(";");
                        String expressionType = sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType;
                        List<String> fieldId = new ArrayList<>();
                        // For reference values only the first segment is kept, so at most one
                        // image is shown.
                        if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")) {//图片id
                            fieldId.add(fieldValueArray[0]);
                        } else {//图片url
                            for (int k = 0; k < fieldValueArray.length; k++) {
                                String value = fieldValueArray[k];
                                if (!TextUtils.isEmpty(value)) {
                                    fieldId.add(value);
                                }
                            }
                        }
                        // Unused slots are INVISIBLE rather than GONE, so the images shown keep
                        // their grid positions. Five or more images show all four slots plus
                        // rightimg, which opens the full list.
                        if (fieldId.isEmpty()) {
                            beauimg1.setVisibility(View.GONE);
                            beauimg2.setVisibility(View.GONE);
                            beauimg3.setVisibility(View.GONE);
                            beauimg4.setVisibility(View.GONE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 1) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.INVISIBLE);
                            beauimg3.setVisibility(View.INVISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 2) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.INVISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 3) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.INVISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else if (fieldId.size() == 4) {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.VISIBLE);
                            rightimg.setVisibility(View.GONE);
                        } else {
                            beauimg1.setVisibility(View.VISIBLE);
                            beauimg2.setVisibility(View.VISIBLE);
                            beauimg3.setVisibility(View.VISIBLE);
                            beauimg4.setVisibility(View.VISIBLE);
                            rightimg.setVisibility(View.VISIBLE);
                        }

                        /**图片数据**/

                        for (int k = 0; k < fieldId.size(); k++) {
                            //循环保存图片url
                            ImageFolderBean imageFolderBean = new ImageFolderBean();
                            String path = null;
                            if ("url".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.expressionType) && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("http")) {//图片url
                                path = sections.get(i).fieldInfoList.get(j).fieldValue.toString();
                            } else if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")) {//图片id
                                // The id first maps to a viewImg URL. That URL stays in use if the
                                // lookup below fails or returns no cdnfileSource.
                                path = UrlManager.viewImg(fieldId.get(k));
                                HashMap<String, String> param = new HashMap<>();
                                param.put("id", fieldId.get(k));

                                // The request body is a JSON object with a single "id" key holding
                                // the image id.
                                okhttp3.RequestBody requestbody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
                                final int finalK = k;
                                // Retrofit delivers this callback on the main thread after setdata
                                // returns. By then the entry for this index has already been added
                                // to listimg below.
                                CCData.INSTANCE.getLightServiceNew().getStaticResourceDetail(requestbody).enqueue(new Callback<JsonObject<Object>>() {
                                    @Override
                                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                                        // A null body or an unsuccessful response leaves the
                                        // viewImg path in place, and onFailure does the same.
                                        if (null != response.body() && response.body().isSuccess()) {
                                            String cdnfileSourceAsString = JsonUtil.fromField(response.body().getData(), "cdnfileSource").getAsString();
                                            if (!TextUtils.isEmpty(cdnfileSourceAsString)) {
                                                GlideUtil.load(cdnfileSourceAsString, beauimg1);
                                                if (listimg.size() >= finalK) {
                                                    ImageFolderBean imageFolderBean = listimg.get(finalK);
                                                    imageFolderBean.path = cdnfileSourceAsString;
                                                    imageFolderBean.thumbnailsPath = cdnfileSourceAsString;
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                                    }
                                });
                            } else {//图片url
                                path = UrlManager.viewImg(fieldId.get(k));
                            }
                            // Path and thumbnail share one URL. imageID keeps the raw segment, not
                            // the resolved URL.
                            imageFolderBean.path = path;
                            imageFolderBean.thumbnailsPath = path;
                            imageFolderBean.imageID = fieldId.get(k);
                            listimg.add(imageFolderBean);

                            // Only the first four images are loaded into slots. The rest are
                            // reachable only through rightimg.
                            if (k == 0) {
                                GlideUtil.load(path, beauimg1);
                            } else if (k == 1) {
                                GlideUtil.load(path, beauimg2);
                            } else if (k == 2) {
                                GlideUtil.load(path, beauimg3);
                            } else if (k == 3) {
                                GlideUtil.load(path, beauimg4);
                            }
                        }
                        /**点击图片放大**/
                        beauimg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 0);
                            }
                        });
                        beauimg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 1);
                            }
                        });
                        beauimg3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 2);
                            }
                        });
                        beauimg4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                intentImageActivity(listimg, 3);
                            }
                        });
                        rightimg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                                // The cast holds because listimg is an ArrayList, and its elements
                                // go into the Intent with it.
                                intent.putExtra("listimgdata", (Serializable) listimg);
                                startActivity(intent);
                            }
                        });
                    }
                } else if ("Q".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "L".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**多行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_duohang, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        beauduohang.setTextColor(getResources().getColor(R.color.color_17315C));
                    } else {
                        //蓝色
                        beauduohang.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    // huisetv appears only on the field at the last index of the last section.
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);

                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }
                    final int finalI = i;
                    final int finalJ = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tyre.equals("Y") || tyre.equals("M")) {
                                //如果type为"Y" 表示当前文本为相关人，需要处理点击操作
                                if ("user".equals(sections.get(finalI).fieldInfoList.get(finalJ).fieldProperty.lookupObjid)) {
                                    Intent intent = new Intent(getActivity(), Myinformation.class);
                                    SaveTemporaryData.mSmart = "";
                                    SaveTemporaryData.detailDyamic = "";
                                    SaveTemporaryData.GeneralOne = true;
                                    intent.putExtra("userId", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                    intent.putExtra("web", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                    startActivity(intent);
                                }
                            }

                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if ("MR".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type) || "Y".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**相关项**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wuxianzhi, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    final String name = sections.get(i).fieldInfoList.get(j).fieldLabel;
                    textname.setText(name == null ? "" : name + ":");
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        beauduohang.setTextColor(getResources().getColor(R.color.color_17315C));
                    } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                        //海洋池所有人不是跳转
                    } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi))) {
                        //海洋池所属公海池不是跳转
                    } else {
                        //蓝色
                        beauduohang.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);

                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }

                    final int finalI4 = i;
                    final int finalJ4 = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // These are the same two exceptions as in the coloring above, so the
                            // labels left uncolored are also not clickable.
                            if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoyouren))) {
                                //海洋池所有人不是跳转
                            } else if (TextUtils.equals(origin, "highseaspool") && TextUtils.equals(name, getContext().getString(R.string.suoshugonghaichi))) {
                                //海洋池所属公海池不是跳转
                            } else {
                                //相关项
                                if (tyre.equals("Y") || tyre.equals("M")) {
                                    // lookupObjid "user" opens the user page with fieldValueId.
                                    // Any other lookup opens BeauInfoActivity with fieldValueId as
                                    // "web".
                                    if ("user".equals(sections.get(finalI4).fieldInfoList.get(finalJ4).fieldProperty.lookupObjid)) {
                                        // The three shared SaveTemporaryData fields are reset the
                                        // same way in every place that opens Myinformation.
                                        Intent intent = new Intent(getActivity(), Myinformation.class);
                                        SaveTemporaryData.mSmart = "";
                                        SaveTemporaryData.detailDyamic = "";
                                        SaveTemporaryData.GeneralOne = true;
                                        intent.putExtra("userId", sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValueId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                        intent.putExtra("web", sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValueId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if (!TextUtils.isEmpty(sections.get(i).fieldInfoList.get(j).fieldProperty.type) && "U".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**可跳转多行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_url, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    TextView beauduohang = (TextView) view.findViewById(R.id.beauduohang);
                    TextView huisetv = (TextView) view.findViewById(R.id.huisetv);
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        beauduohang.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        beauduohang.setVisibility(View.VISIBLE);
                    }

                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    beauduohang.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());

                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    beauduohang.setTextColor(getResources().getColor(R.color.beau_info_check_line));
                    if (j == sections.get(i).fieldInfoList.size() - 1) {
                        if (i == sections.size() - 1) {
                            huisetv.setVisibility(View.VISIBLE);
                        } else {
                            huisetv.setVisibility(View.GONE);
                        }
                    } else {
                        huisetv.setVisibility(View.GONE);
                    }
                    final int finalI4 = i;
                    final int finalJ4 = j;
                    beauduohang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The value is read at click time and handed to UrlChuli as is.
                            if (tyre.equals("U") && sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValue != null) {//note 当前文本为超链接  所以需要处理点击跳转网页
                                UrlChuli(sections.get(finalI4).fieldInfoList.get(finalJ4).fieldValue.toString());
                            }
                        }
                    });
                    //长按复制
                    setLongClick(beauduohang);
                } else if ("A".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**富文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuwenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    RichEditor guanjianvalue = (RichEditor) view.findViewById(R.id.guanjianvalue);
                    guanjianvalue.setEnabled(false);
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        guanjianvalue.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        guanjianvalue.setVisibility(View.VISIBLE);
                        // The field value is loaded as HTML through toString(). The editor stays
                        // disabled both before and after loading, so it only displays.
                        guanjianvalue.setHtml(sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    }
                    guanjianvalue.setEnabled(false);

                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");

                } else if ("B".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**选项按钮复选框**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_fuxuan, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    CheckBox guanjianvalue = (CheckBox) view.findViewById(R.id.guanjianvalue);
                    guanjianvalue.setEnabled(false);
                    view.findViewById(R.id.wenbenxian);
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    // Only the exact String "true" checks the box. "TRUE", "1" or a Boolean object
                    // leave it unchecked.
                    guanjianvalue.setChecked("true".equals(sections.get(i).fieldInfoList.get(j).fieldValue));
                    // A non-empty setData result for the field name takes precedence over
                    // fieldValue.
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name))) {
                        guanjianvalue.setChecked("true".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name)));
                    }
                } else if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**文件**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenjian, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    LinearLayout file_layout = (LinearLayout) view.findViewById(R.id.file_layout);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    // No files means no rows, and the viewMap value at the end becomes "".
                    if (!ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                        for (int k = 0; k < sections.get(i).fieldInfoList.get(j).filesList.size(); k++) {
                            View file_view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_item_file, null);
                            TextView file_name = (TextView) file_view.findViewById(R.id.file_name);
                            LinearLayout file_item_name = (LinearLayout) file_view.findViewById(R.id.file_item_name);
                            ImageView inputfile_type = (ImageView) file_view.findViewById(R.id.inputfile_type);
                            TextView file_size = (TextView) file_view.findViewById(R.id.file_size);
                            final beaudetailmodel.FileList fileitemdata = sections.get(i).fieldInfoList.get(j).filesList.get(k);
                            file_name.setText(fileitemdata.name + "." + fileitemdata.type);
                            file_size.setText(fileitemdata.fileSize);

                            // A numeric size is formatted through Utils.formatFileSize. An
                            // unparsable size such as "12KB" is shown as received.
                            if (!TextUtils.isEmpty(fileitemdata.fileSize)) {
                                try {
                                    long fileUnit = Long.parseLong(fileitemdata.fileSize);
                                    String size = Utils.formatFileSize(fileUnit);
                                    file_size.setText(size);
                                } catch (Exception e) {
                                    file_size.setText(fileitemdata.fileSize);
                                }
                                file_size.setVisibility(View.VISIBLE);
                            } else {
                                file_size.setVisibility(View.GONE);
                            }
                            // The tests use contains and are case-sensitive, applied in this
                            // order. "docx" already matches "doc". An upper-case "PDF" misses the
                            // pdf test and falls through to the later checks.
                            if (TextUtils.isEmpty(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_unknown_new);

                            } else if (fileitemdata.type.contains("doc") || fileitemdata.type.contains("docx") || fileitemdata.type.contains("dot")) {
                                inputfile_type.setImageResource(R.drawable.icon_word);

                            } else if (fileitemdata.type.contains("pdf")) {
                                inputfile_type.setImageResource(R.drawable.icon_pdf_new);

                            } else if (fileitemdata.type.contains("xls") || fileitemdata.type.contains("xlsx")) {
                                inputfile_type.setImageResource(R.drawable.icon_excel);

                            } else if (MediaType.isVideoContains(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_video);

                            } else if (fileitemdata.type.contains("ofd")) {
                                inputfile_type.setImageResource(R.drawable.icon_ofd);

                            } else if (fileitemdata.type.contains("rtf")) {
                                inputfile_type.setImageResource(R.drawable.icon_rtf);

                            } else if (fileitemdata.type.contains("wps")) {
                                inputfile_type.setImageResource(R.drawable.icon_wps);

                            } else if (fileitemdata.type.contains("ppt") || fileitemdata.type.contains("pptx") ||
                                    fileitemdata.type.contains("pps")) {
                                inputfile_type.setImageResource(R.drawable.icon_ppt_new);

                            } else if (MediaType.isImageContains(fileitemdata.type)) {
                                inputfile_type.setImageResource(R.drawable.icon_pic);

                            } else {
                                inputfile_type.setImageResource(R.drawable.icon_unknown_new);
                            }

                            file_layout.addView(file_view);
                            file_item_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Files with a preview URL open in FileDetailActivity. The
                                    // rest are downloaded, with the extension passed including its
                                    // leading dot.
                                    if (!TextUtils.isEmpty(fileitemdata.previewurl)) {
                                        /**文件详情**/
                                        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                                        intent.putExtra("fileId", fileitemdata.id);
                                        intent.putExtra("fileType", fileitemdata.type);
                                        intent.putExtra("filepermission", true);
                                        intent.putExtra("previewurl", fileitemdata.previewurl);

                                        startActivity(intent);
                                    } else {
                                        downLoadFile(fileitemdata.id, fileitemdata.name, "." + fileitemdata.type, fileitemdata.fileSize);
                                    }
                                }
                            });
                        }
                    }

                } else if ("LT".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**经纬度**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_jingweidu, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView weidu = (TextView) view.findViewById(R.id.weidu);
                    LinearLayout weidull = (LinearLayout) view.findViewById(R.id.weidull);
                    TextView weiduname = (TextView) view.findViewById(R.id.weiduname);
                    LinearLayout jingdull = (LinearLayout) view.findViewById(R.id.jingdull);
                    final TextView jingdu = (TextView) view.findViewById(R.id.jingdu);
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && !"".equals(sections.get(i).fieldInfoList.get(j).fieldValue)) {
                        //如果有值，那么展示
                        jingdull.setVisibility(View.VISIBLE);
                        weidull.setVisibility(View.VISIBLE);

                        weiduname.setText("纬度:");

                        // The value is "first,second": the first part is shown as latitude, the
                        // second in jingdu. The -1 limit keeps an empty second part, so "31.2,"
                        // shows an empty jingdu. A value with no comma throws after weidu is set,
                        // and jingdu keeps its layout text.
                        String[] fieldValueArray = sections.get(i).fieldInfoList.get(j).fieldValue.toString().split(",", -1);
                        try {
                            weidu.setText(fieldValueArray[0]);
                            jingdu.setText(fieldValueArray[1]);
                        } catch (Exception e) {
                        }
                    } else {
                        //没值则隐藏
                        weidull.setVisibility(View.GONE);
                        weiduname.setText("");
                        jingdull.setVisibility(View.GONE);
                    }
                    // Offline, setData values under the field name plus "co" and "la" replace the
                    // server values. An empty "co" result hides that row.
                    if (!NetStateUtils.isNetworkConnected(mContext)) {
                        //如果没有网络
                        //经度
                        if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"))) {
                            jingdull.setVisibility(View.VISIBLE);
                            jingdu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "co"));
                        } else {
                            //没值则隐藏
                            jingdull.setVisibility(View.GONE);
                        }

                        //纬度
                        if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"))) {
                            weidull.setVisibility(View.VISIBLE);
                            weiduname.setText("纬度:");
                            weidu.setText(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "la"));
                        } else {
                            //没值则隐藏
                            weidull.setVisibility(View.GONE);
                            weiduname.setText("");
                            jingdull.setVisibility(View.GONE);
                        }
                    }
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                } else if ("AD".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                    /**地址详细信息**/
                    if (TextUtils.isEmpty(RunTimeManager.getInstance().getCountryCode()) || "CN".equals(RunTimeManager.getInstance().getCountryCode())) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                    } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_usa, null);
                    } else if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address_jp, null);
                    } else {
                        view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_address, null);
                    }
                    if (view == null) {
                        return;
                    }
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView guojia = (TextView) view.findViewById(R.id.guojia);
                    final TextView shengshi = (TextView) view.findViewById(R.id.shengshi);
                    final TextView qu = (TextView) view.findViewById(R.id.qu);
                    final TextView jiedao = (TextView) view.findViewById(R.id.jiedao);
                    final TextView youbian = (TextView) view.findViewById(R.id.youbian);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    // address must be non-null for every AD field, because its parts are read
                    // without a check.
                    guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                    shengshi.setText(sections.get(i).fieldInfoList.get(j).address.province);
                    // With a county present, city and county are joined with no separator: "A" and
                    // "B" show as "AB".
                    if (sections.get(i).fieldInfoList.get(j).address.county == null) {
                        qu.setText(sections.get(i).fieldInfoList.get(j).address.city);
                    } else {
                        qu.setText(sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county);
                    }
                    jiedao.setText(sections.get(i).fieldInfoList.get(j).address.street);
                    youbian.setText(sections.get(i).fieldInfoList.get(j).address.zipCode);
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "00"))) {
                        guojia.setText(sections.get(i).fieldInfoList.get(j).address.country);
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "01"))) {
                        shengshi.setText(setData(sections.get(i).fieldInfoList.get(j).address.province));
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "02"))) {
                        qu.setText(setData(sections.get(i).fieldInfoList.get(j).address.city));
                    }
                    if (!"".equals(setData(sections.get(i).fieldInfoList.get(j).fieldProperty.name + "04"))) {
                        jiedao.setText(setData(sections.get(i).fieldInfoList.get(j).address.street));
                    }

                    // Visibility follows the raw address parts, not the setData values applied
                    // above.
                    if (sections.get(i).fieldInfoList.get(j).address.country == null || sections.get(i).fieldInfoList.get(j).address.country.equals("")) {
                        //如果没有值,就隐藏
                        guojia.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        guojia.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.zipCode == null || sections.get(i).fieldInfoList.get(j).address.zipCode.equals("")) {
                        //如果没有值,就隐藏
                        youbian.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        youbian.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.province == null || sections.get(i).fieldInfoList.get(j).address.province.equals("")) {
                        //如果没有值,就隐藏
                        shengshi.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        shengshi.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county == null || (sections.get(i).fieldInfoList.get(j).address.city + sections.get(i).fieldInfoList.get(j).address.county).equals("")) {
                        //如果没有值,就隐藏
                        qu.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        qu.setVisibility(View.VISIBLE);
                    }
                    if (sections.get(i).fieldInfoList.get(j).address.street == null || sections.get(i).fieldInfoList.get(j).address.street.equals("")) {
                        //如果没有值,就隐藏
                        jiedao.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        jiedao.setVisibility(View.VISIBLE);
                    }
                    final int finalJ3 = j;
                    final int finalI3 = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The address is rebuilt from the on-screen texts at click time, so
                            // the dialog receives any setData replacements.
                            String address = getCoundCodeAddress(shengshi.getText().toString(), qu.getText().toString(), guojia.getText().toString(), jiedao.getText().toString(), youbian.getText().toString());
                            // A null fieldValue is replaced with "" in the model itself before
                            // toString is called.
                            if (sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue == null) {
                                sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue = "";
                            }
                            // lastLocation is passed as it stands and may be null.
                            DaoHangAddressDialog daoHangAddressDialog = new DaoHangAddressDialog(getActivity(), R.style.DialogLoadingTheme, sections.get(finalI3).fieldInfoList.get(finalJ3).fieldValue.toString(), address, recordid, lastLocation);
                            daoHangAddressDialog.show();
                        }
                    });
                } else {
                    /**单行文本**/
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.beaudetail_wenben, null);
                    ll_item = (LinearLayout) view.findViewById(R.id.viewhardcount);
                    TextView textname = (TextView) view.findViewById(R.id.textname);
                    final TextView wenben = (TextView) view.findViewById(R.id.guanjianvalue);
                    //对应处理返回字段有“-无-”的情况
                    if (sections.get(i).fieldInfoList.get(j).fieldValue != null && sections.get(i).fieldInfoList.get(j).fieldValue.toString().contains("-无-")) {
                        sections.get(i).fieldInfoList.get(j).fieldValue = sections.get(i).fieldInfoList.get(j).fieldValue.toString().replace("-无-", "");
                    }
                    wenben.setText(sections.get(i).fieldInfoList.get(j).fieldValue == null ? "" : sections.get(i).fieldInfoList.get(j).fieldValue.toString());
                    "knx".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.name);
                    textname.setText(sections.get(i).fieldInfoList.get(j).fieldLabel == null ? "" : sections.get(i).fieldInfoList.get(j).fieldLabel + ":");
                    //控制显示隐藏
                    if (sections.get(i).fieldInfoList.get(j).fieldValue == null || sections.get(i).fieldInfoList.get(j).fieldValue.equals("")) {
                        //如果没有值，就隐藏
                        wenben.setVisibility(View.GONE);
                    } else {
                        //有值不隐藏
                        wenben.setVisibility(View.VISIBLE);
                    }
                    //类型控制显示操作
                    final String tyre = sections.get(i).fieldInfoList.get(j).fieldProperty.type; //类型
                    //设置可点击和不可点击的
                    if (!tyre.equals("H")
                            && !tyre.equals("Y")
                            && !tyre.equals("E")
                            && !tyre.equals("M")) {
                        if (tyre.equals("U")) {
                            wenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                        } else {
                            wenben.setTextColor(getResources().getColor(R.color.color_17315C));
                        }
                    } else {
                        //蓝色
                        wenben.setTextColor(getResources().getColor(R.color.color_cloudccblue));
                    }
                    final int finalI = i;
                    final int finalJ = j;
                    wenben.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // H dials the displayed text, E copies it, and M opens the linked user
                            // or record. Every other type here does nothing on click.
                            if (tyre.equals("H")) {
                                //电话
                                callPhoneOne(wenben.getText().toString());
                            } else if (!tyre.equals("Y") && !tyre.equals("M")) {
                                if (tyre.equals("E")) {
                                    //邮箱：复制到剪贴板并提示
                                    ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(wenben.getText());
                                    View copyToastView = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                                    new ToastUtil(getActivity(), copyToastView, 0).show();
                                } else if (tyre.equals("U") && sections.get(finalI).fieldInfoList.get(finalJ).fieldValue != null) {//note 当前文本为超链接  所以需要处理点击跳转网页
                                    UrlChuli(sections.get(finalI).fieldInfoList.get(finalJ).fieldValue.toString());
                                }
                            } else if ("user".equals(sections.get(finalI).fieldInfoList.get(finalJ).fieldProperty.lookupObjid)) {
                                Intent intent = new Intent(getActivity(), Myinformation.class);
                                SaveTemporaryData.mSmart = "";
                                SaveTemporaryData.detailDyamic = "";
                                SaveTemporaryData.GeneralOne = true;
                                intent.putExtra("userId", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), BeauInfoActivity.class);
                                intent.putExtra("web", sections.get(finalI).fieldInfoList.get(finalJ).fieldValueId);
                                startActivity(intent);
                            }
                        }
                    });
                    //长按复制
                    setLongClick(wenben);
                }

                // Each rendered field gets one viewMap entry, in display order. Skipped fields get
                // none.
                if (view != null) {
                    linearallgroup.addView(view, params2);
                    CreateAndEditFragment.ViewValue viewValue = new CreateAndEditFragment.ViewValue();
                    viewValue.isRequired = sections.get(i).fieldInfoList.get(j).fieldProperty.required;
                    viewValue.ll_item = ll_item;
                    // sectionId ties this entry to the ViewSection with the same id created below.
                    viewValue.sectionId = sections.get(i).selectionsId;//分组号
                    viewValue.labelName = sections.get(i).fieldInfoList.get(j).fieldLabel;

                    // FL fields carry no fieldValue, so they record "file" when at least one file
                    // exists and "" otherwise.
                    if ("FL".equals(sections.get(i).fieldInfoList.get(j).fieldProperty.type)) {
                        if (ListUtils.isEmpty(sections.get(i).fieldInfoList.get(j).filesList)) {
                            viewValue.value = "";
                        } else {
                            viewValue.value = "file";
                        }
                    } else {
                        // Other types record fieldValue after any "-无-" stripping above, or ""
                        // when it is null.
                        if (sections.get(i).fieldInfoList.get(j).fieldValue != null) {
                            viewValue.value = sections.get(i).fieldInfoList.get(j).fieldValue.toString();
                        } else {
                            viewValue.value = "";
                        }
                    }
                    viewValue.type = sections.get(i).fieldInfoList.get(j).fieldProperty.type;
                    viewValue.viewvalue = view;
                    viewValue.name = sections.get(i).fieldInfoList.get(j).fieldProperty.name;
                    viewValue.readonly = sections.get(i).fieldInfoList.get(j).fieldProperty.readonly;
                    viewMap.add(viewValue);
                }

            }
            // The group is added even when every field in it was skipped, leaving only the header.
            groupll.addView(group_view, params2);

            /**创建分组数据**/
            boolean isyixiang = false;
            // This pass reads model.sections directly and does not skip cloudcctag or null-type
            // fields. A required field of that kind still sets isshow.
            for (int j = 0; j < model.sections.get(i).fieldInfoList.size(); j++) {
                //保证获取数据不出现空指针
                if (ListUtils.isEmpty(model.sections.get(i).fieldInfoList)) {
                    return;
                }
                if (model.sections.get(i).fieldInfoList.get(j).fieldProperty == null) {
                    continue;
                }
                // required is compared with the string "1". Any other value, including null, does
                // not count.
                if ("1".equals(model.sections.get(i).fieldInfoList.get(j).fieldProperty.required)) {
                    //有一项为必须项，就需要显示
                    isyixiang = true;
                }
            }
            CreateAndEditFragment.ViewSection viewSection = new CreateAndEditFragment.ViewSection();
            viewSection.id = model.sections.get(i).selectionsId;
            viewSection.name = model.sections.get(i).selectionsName;
            viewSection.ll_contain = group_view;
            // isshow is true only when at least one field in the section is required.
            viewSection.isshow = isyixiang;
            viewMapSection.add(viewSection);
        }
    }
}
