package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Base fragment that validates and collects the values of dynamically built field rows. All four
 * maps use the same group key. isDone writes through searchMapList.get(key) for every key of
 * viewMapList, so each such key needs a map in searchMapList before isDone runs.
 */
public class BaseSalveFragment extends BaseFragment {



    /**
     * Group key that an auto-filled value is applied to. It must be non-null whenever
     * changeengfield matches a row's fieldPropertyID, because tagview.equals is then called on it.
     */
    private String tagview;
    //筛选结果集
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();
    //所有布局列表
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    //已添加的图片
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();
    //已添加的文件
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();



    /**
     * 检测各字段的输入并收集其值
     */
    public void isDone(String readonlyChange,String changeengfield,String Value) {

        // There are two modes. With readonlyChange null, every editable row is checked:
        // required-but-empty or malformed input goes to changeRed, and accepted values go into
        // searchMapList under the row's name. With readonlyChange set, only the row whose
        // fieldPropertyID equals changeengfield in group tagview is updated. An empty layout map
        // leaves everything untouched.
        if (viewMapList.isEmpty()) {
            return;
        }
        //循环所有key
        for (Map.Entry<String, List<CreateAndEditFragment.ViewValue>> entry : viewMapList.entrySet()) {
            // Groups with no rows are skipped.
            if (ListUtils.isEmpty(entry.getValue())) {
                continue;
            }
            //循环取出布局
            for (int i = 0; i < entry.getValue().size(); i++) {
                List<CreateAndEditFragment.ViewValue> viewValues = entry.getValue();
                // Branches are tried in order and the first match wins. The web-address and
                // social-media ids are matched before any type check, so those rows never reach
                // the general text branch, and readonly is not checked for them.
                CreateAndEditFragment.ViewValue value = viewValues.get(i);
                //==============文件==========================
                if ("0".equals(value.readonly) && "FL".equals(value.type)) {
                    // File rows are only checked for presence. Their contents live in
                    // mAddFileArrayMap, not in searchMapList.
                    TextView textView = value.viewvalue.findViewById(R.id.pushfield);
                    if ("1".equals(viewValues.get(i).isRequired)) {

                        // A required file row is marked red when no files exist at all, when its
                        // group has none, or when the list under its name is empty.
                        if (!mAddFileArrayMap.isEmpty()) {
                            if (!mAddFileArrayMap.get(entry.getKey()).isEmpty()) {

                                List<FileItem> fileItems = mAddFileArrayMap.get(entry.getKey()).get(value.name);
                                if (ListUtils.isEmpty(fileItems)) {
                                    changeRed(textView);
                                }
                            } else {
                                changeRed(textView);
                            }
                        } else {
                            changeRed(textView);
                        }
                    }
                    //==============文件===============
                } else if ("ffe2014000032890C8YA".equals(viewValues.get(i).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewValues.get(i).fieldPropertyID)) {
                    //网址
                    ForbidEmojiEditText inputWZ = value.viewvalue.findViewById(R.id.type_s_inpute);
                    if (readonlyChange!=null) {
                        // In auto-fill mode the value goes into the box and into searchMapList
                        // directly. Every other web-address row is left alone in this mode.
                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                        {
                            inputWZ.setText(readonlyChange);
                            searchMapList.get(tagview).put(viewValues.get(i).name, readonlyChange);

                        }
                    }else {
                        //控件非空判断
                        String WZ = inputWZ.getText().toString().trim();
                        // An empty required value is marked red. Anything else, including an empty
                        // optional value, is stored trimmed.
                        if (StringUtils.isEmpty(WZ) && "1".equals(viewValues.get(i).isRequired)) {
                            changeRed(inputWZ);
                        } else {

                            searchMapList.get(entry.getKey()).put(value.name, WZ);
                        }
                    }
                    //社交媒体字段，文本类型，分别对应twitter,facebook,领英

                }else if ("ffe20181023twitter".equals(value.fieldPropertyID)||
                        "ffe20181024twitter".equals(value.fieldPropertyID)||
                        "ffe20181025twitter".equals(value.fieldPropertyID)||
                        "ffe20181023facebook".equals(value.fieldPropertyID)||
                        "ffe20181024facebook".equals(value.fieldPropertyID)||
                        "ffe20181025facebook".equals(value.fieldPropertyID)||
                        "ffe20181023linkedin".equals(value.fieldPropertyID)||
                        "ffe20181024linkedin".equals(value.fieldPropertyID)||
                        "ffe20181025linkedin".equals(value.fieldPropertyID) ) {


                        // readonlyChange is not looked at here, so these rows are validated in
                        // both modes. The nine ids are three prefixes for each of twitter,
                        // facebook and linkedin. The text is stored untrimmed.
                        ForbidEmojiEditText inputExchange = value.viewvalue.findViewById(R.id.type_s_inpute);
                        String iShe = inputExchange.getText().toString();
                        if(("ffe20181023twitter".equals(value.fieldPropertyID)||
                                "ffe20181024twitter".equals(value.fieldPropertyID)||
                                "ffe20181025twitter".equals(value.fieldPropertyID)
                        )&& iShe!=null)
                        {
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                // Only text containing the network's domain is stored. For
                                // example, "twitter.com/abc" is kept and "abc" is not.
                                if (iShe.contains("twitter.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe)||viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                        if(("ffe20181023facebook".equals(value.fieldPropertyID)||
                                "ffe20181024facebook".equals(value.fieldPropertyID)||
                                "ffe20181025facebook".equals(value.fieldPropertyID)
                        )&& iShe!=null)
                        {
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                // Text without "facebook.com" is marked red only when it is
                                // non-empty and its row is visible. An empty optional row or a
                                // hidden row is dropped without marking.
                                if (iShe.contains("facebook.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe))&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                        if(("ffe20181023linkedin".equals(value.fieldPropertyID)||
                                "ffe20181024linkedin".equals(value.fieldPropertyID)||
                                "ffe20181025linkedin".equals(value.fieldPropertyID))
                          && iShe!=null)
                        {
                            if (StringUtils.isEmpty(iShe)&& "1".equals(viewValues.get(i).isRequired)) {
                                changeRed(inputExchange);
                            } else {
                                // Same rule as facebook, using "linkedin.com".
                                if (iShe.contains("linkedin.com")&&!"".equals(iShe)) {
                                    searchMapList.get(entry.getKey()).put(value.name, iShe);
                                }else  if((!"".equals(iShe))&& viewValues.get(i).ll_item.getVisibility()==View.VISIBLE)
                                {
                                    changeRed(inputExchange);
                                }

                            }
                        }

                }else if ("0".equals(value.readonly) && ("S".equals(value.type) || "N".equals(value.type) || "H".equals(value.type) || "Z".equals(value.type) || "enc".equals(value.type) || "count".equals(value.type) || "sum".equals(value.type) || "min".equals(value.type) || "max".equals(value.type)||"P".equals(value.type)||"C".equals(value.type)||"c".equals(value.type)||"encd".equals(value.type)||"U".equals(value.type)||"IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                            // && binds tighter than ||, so IMG counts here only when
                            // zentarioImgType is "url". Other IMG rows fall through to the image
                            // branch below. The whole type list is still guarded by readonly "0".
                            ForbidEmojiEditText inputS = value.viewvalue.findViewById(R.id.type_s_inpute);
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    inputS.setText(readonlyChange);
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                }
                            }else {
                                //当下拉框发生改变时需要制空后面的内容
                                if (changeengfield!=null &&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    // Clearing happens before the read. So a required field
                                    // cleared because its dropdown changed is marked red on this
                                    // same pass.
                                    inputS.setText("");
                                }
                                String content = inputS.getText().toString().trim();
                                // Thousands separators are stripped for every type here except U
                                // and url images. For example, "1,234.50" becomes "1234.50".
                                if (content != null && !"U".equals(value.type) && (!"IMG".equals(value.type) || !"url".equals(value.zentarioImgType))) {
                                    content = content.replace(",", "");
                                }
                                // A lone "-" in a number row is marked red. The required check
                                // below still runs afterwards.
                                if (!TextUtils.isEmpty(content) && "N".equals(viewValues.get(i).type) && "-".equals(content)) {
                                    changeRed(inputS);
                                }
                                // Unlike the date branch, an empty optional value is stored as "".
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(inputS);
                                } else if(content!=null){
                                    searchMapList.get(entry.getKey()).put(value.name, content);
                                }
                            }


                        } else if ("0".equals(value.readonly) && "E".equals(value.type)) {
                            ForbidEmojiEditText EmailEditText = value.viewvalue.findViewById(R.id.type_s_inpute);
                            // The warning text under the email box is shown together with the red
                            // mark. It is hidden again once the address passes Utils.checkEmail.
                            TextView email_wingtv = value.viewvalue.findViewById(R.id.email_wingtv_cae);
                            // Auto-fill only sets the text here. Nothing goes into searchMapList
                            // until a later validation pass.
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    EmailEditText.setText(readonlyChange);
                                }
                            }else {
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        EmailEditText.setText("");
                                    }
                                String content = EmailEditText.getText().toString().trim();
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(EmailEditText);
                                    email_wingtv.setVisibility(View.VISIBLE);
                                } else if (Utils.checkEmail(content)) {
                                   email_wingtv.setVisibility(View.GONE);
                                    searchMapList.get(entry.getKey()).put(value.name, content);
                                } else if ((viewValues.get(i).ll_item.getVisibility()==View.VISIBLE  ) && !StringUtils.isEmpty(content)) {
                                    // Reached only for an address that failed the check. In a
                                    // hidden row such an address is neither stored nor marked.
                                    email_wingtv.setVisibility(View.VISIBLE);
                                    changeRed(EmailEditText);
                                }
                            }
                        } else if ("0".equals(value.readonly) && ("F".equals(value.type) || "D".equals(value.type))) {
                            TextView text = value.viewvalue.findViewById(R.id.type_l_inpute);
                            // This is return, not continue: a missing view stops the whole pass,
                            // so later rows and groups are neither checked nor collected. The same
                            // holds for the time and list branches.
                            if (text == null) {
                                return;
                            }
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                    text.setText(readonlyChange);

                                }
                            }else {
                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    text.setText("");
                                }
                                String addValue = text.getText().toString().trim();
                                if (StringUtils.isEmpty(addValue) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                } else {
                                    // Empty optional dates are not stored at all.
                                    if(!StringUtils.isEmpty(addValue)) {
                                        searchMapList.get(entry.getKey()).put(value.name, addValue);
                                    }
                                }
                            }
                        } else if ("0".equals(value.readonly) && "T".equals(value.type)) {
                            //时间
                            EditText text = value.viewvalue.findViewById(R.id.type_s_inpute);
                            if (text == null) {
                                return;
                            }
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    //保存自动填充的数据
                                    SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                    text.setText(readonlyChange);
                                }
                            }
                            else {
                                if (changeengfield!=null && changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    text.setText("");
                                }

                                String t = text.getText().toString();
                                if (StringUtils.isEmpty(t) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                } else if (!TextUtils.isEmpty(t) && !DateUtils.isHourMin(t)) {
                                    changeRed(text);
                                } else {
                                    String dateTime = DateUtils.zhuanhuanTime(t);
                                    searchMapList.get(entry.getKey()).put(value.name, dateTime);
                                }
                            }
                        } else if ("0".equals(value.readonly) && ("L".equals(value.type)||"Q".equals(value.type)||"M".equals(value.type)||"SCORE".equals(value.type)||"MR".equals(value.type)||"Y".equals(value.type)||"ct".equals(value.type) )) {
                            TextView text = value.viewvalue.findViewById(R.id.type_l_inpute);
                            if (readonlyChange!=null) {
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    // Q and L store and show the same text. The other types store
                                    // Value but show readonlyChange, so the stored value can
                                    // differ from the label.
                                    if ("Q".equals(value.type) || "L".equals(value.type))
                                    {
                                        SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        searchMapList.get(entry.getKey()).put(viewValues.get(i).name, readonlyChange);
                                        text.setText(readonlyChange);

                                    }else {
                                        searchMapList.get(entry.getKey()).put(viewValues.get(i).name, Value);
                                        SetReturnvalue(viewValues.get(i).name, Value, tagview);
                                        //如果和待执行明细相关的字段发生变化的话
                                        chazhaodaizhi(Value, viewValues.get(i).name);
                                        text.setText(readonlyChange);
                                    }
                                }
                            }else{
                                if (text == null) {
                                    return;
                                }
                                    if (changeengfield!=null && changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        text.setText("");
                                    }


                                // In validation mode these rows are only checked for being
                                // required. Their values reach searchMapList solely through the
                                // auto-fill path above.
                                String content = text.getText().toString();
                                if (StringUtils.isEmpty(content) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(text);
                                }
                            }
                        } else if ("0".equals(value.readonly) && "B".equals(value.type)) {

                            final CheckBox checkBox_cae = value.viewvalue.findViewById(R.id.checkBox_cae);
                            if (readonlyChange==null) {
                                //保存有选中状态时的
                                Boolean isbox = checkBox_cae.isChecked();
                                // Stored as the string "true" or "false".
                                searchMapList.get(entry.getKey()).put(value.name, isbox + "");
                            }else {
                                // The braceless if covers the nested if, so an empty
                                // readonlyChange changes nothing. Any value other than "true"
                                // unchecks the box.
                                if(StringUtils.isNotEmpty(readonlyChange))
                                if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                {
                                    checkBox_cae.setChecked("true".equals(readonlyChange));
                                    viewValues.get(i).haveMark=true;
                                }
                            }

                        } else if ("0".equals(value.readonly) && "AD".equals(value.type)) {
                            //地址(包含多个任意编辑的控件)
                            EditText editText_certificates_province = value.viewvalue.findViewById(R.id.type_s_inpute3);
                            TextView editText_certificates_city = value.viewvalue.findViewById(R.id.type_l_inpute);
                            EditText editText_certificates_county = value.viewvalue.findViewById(R.id.type_s_inpute);
                            EditText editText_certificates_town = value.viewvalue.findViewById(R.id.type_s_inpute1);
                            EditText editText_certificates_street = value.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                            if (readonlyChange==null) {
                                // Views are checked in the order city, province, town, street, and
                                // only the first empty one is marked. The county box is never
                                // required.
                                if (StringUtils.isEmpty(editText_certificates_city.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_city);
                                } else if (StringUtils.isEmpty(editText_certificates_province.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_province);
                                } else if (StringUtils.isEmpty(editText_certificates_town.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_town);
                                } else if (StringUtils.isEmpty(editText_certificates_street.getText().toString().trim()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(editText_certificates_street);
                                } else {
                                    // Parts are stored under the row name plus a two-digit suffix.
                                    // For name "addr" this gives addr00 city, addr01 county,
                                    // addr02 province, addr03 always "", addr04 town, addr05
                                    // street. Nothing is stored while a required part is missing.
                                    searchMapList.get(entry.getKey()).put(value.name + "00", editText_certificates_city.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "01", editText_certificates_county.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "02", editText_certificates_province.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "03", "");
                                    searchMapList.get(entry.getKey()).put(value.name + "04", editText_certificates_town.getText().toString().trim());
                                    searchMapList.get(entry.getKey()).put(value.name + "05", editText_certificates_street.getText().toString().trim());
                                }
                            }else
                            {
                                StringUtils.isNotEmpty(readonlyChange);
                            }



                        } else if ("0".equals(value.readonly) && "LT".equals(value.type)) {
                            //经纬度
                            EditText jingdu = value.viewvalue.findViewById(R.id.type_jingdu_inpute);
                            EditText weidu = value.viewvalue.findViewById(R.id.type_weidu_inpute1);
                            if (readonlyChange==null) {
                                if (StringUtils.isEmpty(jingdu.getText().toString()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(jingdu);
                                } else {
                                    // Both coordinates are stored only when jingdu has text:
                                    // jingdu under name+"co" and weidu under name+"la". weidu is
                                    // stored even when empty.
                                    if(!StringUtils.isEmpty(jingdu.getText().toString())) {
                                        searchMapList.get(entry.getKey()).put(value.name + "co", jingdu.getText().toString().trim());
                                        searchMapList.get(entry.getKey()).put(value.name + "la", weidu.getText().toString().trim());
                                    }

                                }
                            }else {
                                if (StringUtils.isNotEmpty(readonlyChange))
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        // The auto-filled text is split on commas, and the first
                                        // part goes to weidu. For example, "31.2,121.5" sets weidu
                                        // to "31.2" and jingdu to "121.5". A value without a comma
                                        // sets weidu and leaves jingdu unchanged, because the
                                        // index error is caught.
                                        String[] ss = readonlyChange.split(",");
                                        try {
                                            weidu.setText(ss[0]);
                                            jingdu.setText(ss[1]);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                            }
                        } else if ("0".equals(value.readonly) && ("X".equals(value.type) || "J".equals(value.type))) {
                            final EditText s_inpute3_sx = value.viewvalue.findViewById(R.id.type_x_inpute);
                            if (readonlyChange==null) {
                                if (s_inpute3_sx != null && StringUtils.isEmpty(s_inpute3_sx.getText()) && "1".equals(viewValues.get(i).isRequired)) {
                                    changeRed(s_inpute3_sx);
                                } else {
                                    searchMapList.get(entry.getKey()).put(value.name, s_inpute3_sx.getText().toString().trim());
                                }
                            }else {
                                if(StringUtils.isNotEmpty(readonlyChange)) {
                                    if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                        s_inpute3_sx.setText(readonlyChange);
                                        // As with checkbox rows, an auto-filled value sets
                                        // haveMark on the row.
                                        viewValues.get(i).haveMark=true;
                                    }
                                }
                            }
                        } else if ("0".equals(value.readonly) && "IMG".equals(value.type) && readonlyChange == null) {
                            // Only non-url images are checked here, since url images were handled
                            // as text above. The required check mirrors the file branch but uses
                            // mAddImageArrayMap.
                            if (!"url".equals(value.zentarioImgType)) {
                                TextView pushfield = value.viewvalue.findViewById(R.id.pushfield);
                                if ("1".equals(viewValues.get(i).isRequired)) {
                                    if (!mAddImageArrayMap.isEmpty()) {
                                        if (!mAddImageArrayMap.get(entry.getKey()).isEmpty()) {
                                            List<ImageFolderBean> imageList = mAddImageArrayMap.get(entry.getKey()).get(value.name);
                                            if (ListUtils.isEmpty(imageList)) {
                                                changeRed(pushfield);
                                            }
                                        } else {
                                            changeRed(pushfield);
                                        }
                                    } else {
                                        changeRed(pushfield);
                                    }
                                }
                            }
                        } else if ("1".equals(value.readonly)) {
                            // V rows always contribute an empty value, in both modes.
                            if("V".equals(value.type))
                            {
                                searchMapList.get(entry.getKey()).put(viewValues.get(i).name, "" );
                            }else if(readonlyChange==null)
                            {
                                // In validation mode, the only effect on a read-only row is
                                // clearing the label of the field that changed.
                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    TextView textView = value.viewvalue.findViewById(R.id.readonly_lable);
                                    textView.setText("");
                                }
                            }else {

                                if (changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey())) {
                                    TextView textView = value.viewvalue.findViewById(R.id.readonly_lable);
                                    // Read-only rows keep the shown text in value.readonlyChange.
                                    // L stores that same text, while Y, M and MR store Value, like
                                    // their editable counterparts.
                                    if ("L".equals(viewValues.get(i).type)) {

                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,readonlyChange);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        }
                                    }else if("Y".equals(viewValues.get(i).type) || "M".equals(viewValues.get(i).type)|| "MR".equals(viewValues.get(i).type))
                                    {
                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,Value);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,Value,tagview);
                                            //如果和待执行明细相关的字段发生变化的话
                                            chazhaodaizhi(Value,viewValues.get(i).name);
                                        }
                                    }else {
                                        if(changeengfield!=null&&changeengfield.equals(viewValues.get(i).fieldPropertyID)&&tagview.equals(entry.getKey()))
                                        {
                                            searchMapList.get(entry.getKey()).put(viewValues.get(i).name,readonlyChange);
                                            textView.setText(readonlyChange);
                                            value.readonlyChange=readonlyChange;
                                            SetReturnvalue(viewValues.get(i).name,readonlyChange,tagview);
                                        }
                                    }



                                }
                            }


                        }


            }
        }
    }

    /**
     * Exceptions from JSONObject.put are swallowed. A failed put leaves content as it was, and the
     * caller is not told.
     */
    private void putObject(JSONObject content, String key, String value) {
        try {
            content.put(key, value);
        } catch (Exception e) {

        }
    }

    /**
     * 文件字段
     */


    public Map<String, Map<String, List<FileItem>>> getFieldMap() {
        // Returns null rather than an empty map when no file has been added. Otherwise it returns
        // the field itself, so changes a caller makes show up here.
        if (!mAddFileArrayMap.isEmpty()) {
            return mAddFileArrayMap;

        }
        return null;
    }

    /**
     * 图片字段
     */


    public Map<String, Map<String, List<ImageFolderBean>>> getImgFieldMap() {
        // Same contract as getFieldMap, applied to the image map.
        if (!mAddImageArrayMap.isEmpty()) {
            return mAddImageArrayMap;
        }
        return null;
    }
}
