package com.fenvanix.mobile.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.util.DateUtils;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.dialog.CallLogLoadingDialog;
import com.fenvanix.mobile.util.NetStateUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.fenvanix.mobile.widget.ForbidEmojiEditText;
import com.fenvanix.mobile.widget.FuWenBenEdittext;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Edit screen for a record. isDone both checks and collects field values and fills values back
 * into fields.
 */
public class EditorActivity extends BaseActivity
        implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {
    public String mLianxirenId;//关联的联系人id
    String prefix;
    private String eventWhoId, isalldone;
    /**
     * Form rows in display order. isDone walks them by index, and listfuwenben follows the same
     * order for rich-text rows.
     */
    private List<CreateAndEditFragment.ViewValue> viewMap;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap;
    /**
     * Lookup results keyed by field name. isDone adds fill values here and writes them into the
     * values at most once per pass.
     */
    private Map<String, String> searchMap;//查找
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList;
    private boolean isdaizhinum, imagecheck;
    boolean istimefirst, isemailfirst;
    private int FuwenBenPos, socialTag;
    int tagtag;
    private List<FuWenBenEdittext> listfuwenben;
    private String mXgx;
    private CallLogLoadingDialog loadingDialog;
    @BindView(R.id.neirong)
    EditText etContent;
    @BindView(R.id.tvPhoneRecord)
    TextView tvPhoneRecord;


    //校验并收集各字段的值；laber 不为空时，把它回填到 fieldPropertyID 等于 readOnlylaber 的字段
    private void isDone(String laber, String readOnlylaber, String readOnlyValue) {
        if (StringUtils.isNotEmpty(laber)) {
            isdaizhinum = true;
        }
        // The rich-text index restarts at 0 on every pass, so it tracks the position of rows
        // within this one pass.
        FuwenBenPos = 0;
        int i = 0;
        for (int j = 0; j < viewMap.size(); j++) {//遍历视图
            CreateAndEditFragment.ViewValue value = viewMap.get(j);//视图
            String fuwenbenvales = null;
            // Rich-text rows are read only in collect mode (laber is null). Each editable "A" row
            // takes the next editor from listfuwenben in list order, so the list must hold one
            // editor per such row in the same order as viewMap.
            if ("0".equals(value.readonly) && "A".equals(value.type) && laber == null) {//富文本
                FuWenBenEdittext fuwenbenEditText = listfuwenben.get(FuwenBenPos);
                if (fuwenbenEditText != null) {

                    FuwenBenPos++;
                    fuwenbenvales = fuwenbenEditText.getTexts();
                    Pattern CRLF = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                    Matcher m = CRLF.matcher(fuwenbenvales);
                    if (m.find()) {
                        Toast toast = Toast.makeText(this, "不能输入表情符号", Toast.LENGTH_SHORT);
                        toast.show();
                        loadingDialog.dismiss();
                        return;
                    }
                    // A required rich-text row counts as required only while its marker, item and
                    // section are all visible. If it is empty, isalldone is set to "-1" here
                    // directly, not through changeRed.
                    if (StringUtils.isEmpty(fuwenbenvales) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        fuwenbenEditText.setBackgroundResource(R.drawable.bitianmeitian);
                        isalldone = "-1";
                    } else {
                        putObject(value.name, fuwenbenEditText.getTexts(), true);
                    }
                }
            }
            // The two listed field ids are read from type_s_inpute in both modes. For prefix "bef"
            // or "bfa", the value is also stored under "name".
            if ("0".equals(value.readonly) && ("ffe2014000032890C8YA".equals(viewMap.get(j).fieldPropertyID) || "ffe4102000032890C8YA".equals(viewMap.get(j).fieldPropertyID))) {
                ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                if (laber != null) {
                    if (readOnlylaber != null) {
                        if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                            type_s_inpute.setText(laber);
                            MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                        }
                    }
                } else {//  空值判断
                    if (type_s_inpute != null && !TextUtils.isEmpty(type_s_inpute.getText())) {
                        fuwenbenvales = type_s_inpute.getText().toString().trim();
                    }
                    if (StringUtils.isEmpty(fuwenbenvales) && viewMap.get(j).imageViewBT != null && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(type_s_inpute);
                    } else {
                        putObject(value.name, fuwenbenvales, true);
                        if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                            putObject("name", fuwenbenvales, true);
                        }
                    }

                }
            }
            if ("cloudcctag".equals(viewMap.get(j).name)) {
                TextView textView = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                if (ListUtils.isEmpty(zentarioTagList) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                    changeRed(textView);
                }
            } else if ("ffe20181023twitter".equals(value.fieldPropertyID) || "ffe20181024twitter".equals(value.fieldPropertyID) || "ffe20181025twitter".equals(value.fieldPropertyID) ||
                    "ffe20181023facebook".equals(value.fieldPropertyID) || "ffe20181024facebook".equals(value.fieldPropertyID) || "ffe20181025facebook".equals(value.fieldPropertyID) ||
                    "ffe20181023linkedin".equals(value.fieldPropertyID) || "ffe20181024linkedin".equals(value.fieldPropertyID) || "ffe20181025linkedin".equals(value.fieldPropertyID)) {
                ForbidEmojiEditText twitter = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                String stringtwitter = twitter.getText().toString();
                //判断社交类型
                if (("ffe20181023twitter".equals(value.fieldPropertyID) || "ffe20181024twitter".equals(value.fieldPropertyID) || "ffe20181025twitter".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("twitter.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 1;
                    }
                }
                if (("ffe20181023facebook".equals(value.fieldPropertyID) || "ffe20181024facebook".equals(value.fieldPropertyID) || "ffe20181025facebook".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("facebook.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 2;
                    }
                }
                if (("ffe20181023linkedin".equals(value.fieldPropertyID) || "ffe20181024linkedin".equals(value.fieldPropertyID) || "ffe20181025linkedin".equals(value.fieldPropertyID)) && stringtwitter != null) {
                    if (StringUtils.isEmpty(stringtwitter) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                    } else if (stringtwitter.contains("linkedin.com") && !"".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if ("".equals(stringtwitter)) {
                        putObject(value.name, stringtwitter, viewMap.get(j).haveMark);
                    } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                        changeRed(twitter);
                        socialTag = 3;
                    }
                }
            } else {
                // Location rows are skipped here entirely.
                if (value.zentarioImgType == CreateAndEditFragment.LOCATION_DINGWEI_TYPE) {
                    // 定位类型的字段在这里不处理
                } else if (("0".equals(value.readonly) && ("S".equals(value.type) || "N".equals(value.type) || "H".equals(value.type)))
                        || ("0".equals(value.readonly) && "Z".equals(value.type)) || ("0".equals(value.readonly) && "enc".equals(value.type))
                        || ("0".equals(value.readonly) && "count".equals(value.type)) || ("0".equals(value.readonly) && "sum".equals(value.type))
                        || ("0".equals(value.readonly) && "min".equals(value.type)) || ("0".equals(value.readonly) && "max".equals(value.type))
                        || ("0".equals(value.readonly) && "P".equals(value.type)) || ("0".equals(value.readonly) && "C".equals(value.type))
                        || ("0".equals(value.readonly) && "c".equals(value.type)) || ("0".equals(value.readonly) && "encd".equals(value.type))
                        || ("0".equals(value.readonly) && "U".equals(value.type)) || ("0".equals(value.readonly) && "IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    // A missing input view ends the whole pass after closing the loading dialog,
                    // so later rows are neither checked nor stored.
                    if (type_s_inpute == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    // In fill mode (laber not null) only the row whose fieldPropertyID equals
                    // readOnlylaber is changed, and nothing is collected from it.
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText(laber);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                            }
                        }
                    } else {
                        // In collect mode the row named by readOnlylaber is cleared before it is
                        // read, so it is then checked as empty.
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }
                        String salelable = type_s_inpute.getText().toString().trim();

                        // Commas are stripped from all of these types except U and url images, so
                        // "1,234" becomes "1234" while a URL keeps its commas.
                        if (salelable != null && !"U".equals(value.type) && !("IMG".equals(value.type) && "url".equals(value.zentarioImgType))) {
                            salelable = salelable.replace(",", "");
                        }
                        // A lone "-" in a number field is marked as an error.
                        if (!TextUtils.isEmpty(salelable) && "N".equals(viewMap.get(j).type) && "-".equals(salelable)) {
                            changeRed(type_s_inpute);
                        }
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            changeRed(type_s_inpute);
                        } else {
                            if (salelable != null) {
                                putObject(value.name, salelable, viewMap.get(j).haveMark);
                                if ("bef".equals(prefix) || "bfa".equals(prefix)) {
                                    putObject("name", salelable, viewMap.get(j).haveMark);
                                }
                            }
                        }
                    }

                } else if ("0".equals(value.readonly) && "E".equals(value.type)) {
                    ForbidEmojiEditText type_s_inpute = (ForbidEmojiEditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    TextView type_s_inpute2 = (TextView) value.viewvalue.findViewById(R.id.email_wingtv_cae);
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText(laber);
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }
                        String salelable = type_s_inpute.getText().toString().trim();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            // isemailfirst is set only while tagtag is 0. A valid address clears
                            // it and hides the hint view email_wingtv_cae.
                            if (tagtag == 0) {
                                isemailfirst = true;
                            } else {
                                isemailfirst = false;
                            }
                            changeRed(type_s_inpute);
                            type_s_inpute2.setVisibility(View.VISIBLE);
                        } else if (Utils.checkEmail(salelable.toString())) {
                            putObject(value.name, salelable, viewMap.get(j).haveMark);
                            type_s_inpute2.setVisibility(View.GONE);
                            isemailfirst = false;
                        } else if (viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(salelable)) {
                            type_s_inpute2.setVisibility(View.VISIBLE);
                            if (tagtag == 0) {
                                isemailfirst = true;
                            } else {
                                isemailfirst = false;
                            }
                            changeRed(type_s_inpute);
                        }
                    }

                } else if ("0".equals(value.readonly) && ("F".equals(value.type) || "D".equals(value.type))) {

                    TextView type_s_inpute2 = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (type_s_inpute2 == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                type_s_inpute2.setText(laber);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute2.setText("");

                            }
                        }
                        String salelable = type_s_inpute2.getText().toString().trim();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            changeRed(type_s_inpute2);
                        } else {
                            // F values are stored only when non-empty. D values are stored even
                            // when empty, so a cleared D field sends "".
                            if ("F".equals(value.type)) {
                                if (!StringUtils.isEmpty(salelable)) {
                                    putObject(value.name, salelable, viewMap.get(j).haveMark);
                                }
                            } else {
                                putObject(value.name, salelable, viewMap.get(j).haveMark);
                            }

                        }
                    }
                } else if ("0".equals(value.readonly) && "T".equals(value.type)) {
                    EditText type_s_inpute = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    if (type_s_inpute == null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                SetReturnvalueID(viewMap.get(j).name, laber);
                                type_s_inpute.setText(laber);
                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_s_inpute.setText("");

                            }
                        }

                        // The time text is not trimmed before checking. Values that pass isHourMin
                        // are converted by DateUtils.zhuanhuanTime before storing.
                        String salelable = type_s_inpute.getText().toString();
                        if ((StringUtils.isEmpty(salelable) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE)) {
                            istimefirst = false;
                            changeRed(type_s_inpute);
                        } else if (!(TextUtils.isEmpty(salelable)) && !DateUtils.isHourMin(salelable)
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            if (tagtag == 0) {
                                istimefirst = true;
                            } else {
                                istimefirst = false;
                            }
                            changeRed(type_s_inpute);
                        } else {
                            salelable = DateUtils.zhuanhuanTime(salelable);
                            putObject(value.name, salelable, viewMap.get(j).haveMark);
                        }
                    }
                } else if ("0".equals(value.readonly) && ("L".equals(value.type) || "Q".equals(value.type) || "M".equals(value.type)
                        || "SCORE".equals(value.type) || "MR".equals(value.type) || "Y".equals(value.type) || "ct".equals(value.type))) {

                    TextView type_l_inpute = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (laber != null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                // In fill mode, Q and L store the label itself as the id. The
                                // other lookup types store readOnlyValue and pass it to
                                // chazhaodaizhi, while the label is only shown.
                                if ("Q".equals(value.type) || "L".equals(value.type)) {
                                    MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                    SetReturnvalueID(viewMap.get(j).name, laber);
                                    searchMap.put(viewMap.get(j).name, laber);
                                } else {
                                    MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                    searchMap.put(viewMap.get(j).name, readOnlyValue);
                                    SetReturnvalueID(viewMap.get(j).name, readOnlyValue);
                                    chazhaodaizhi(readOnlyValue, viewMap.get(j).name);
                                }
                                type_l_inpute.setText(laber);

                            }
                        }
                    } else {
                        if (type_l_inpute == null) {
                            loadingDialog.dismiss();
                            return;
                        }

                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_l_inpute.setText("");
                            }
                        }
                        if (StringUtils.isEmpty(type_l_inpute.getText().toString()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_l_inpute);
                        }
                    }

                } else if ("0".equals(value.readonly) && "B".equals(value.type)) {
                    CheckBox checkbox = (CheckBox) value.viewvalue.findViewById(R.id.checkBox_cae);
                    if (laber == null) {
                        Boolean isChecked = checkbox.isChecked();
                        putObject(value.name, isChecked + "", viewMap.get(j).haveMark);
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    if ("true".equals(laber)) {
                                        checkbox.setChecked(true);
                                        // haveMark becomes true for both true and false, so a
                                        // filled unchecked box still counts as set. Collect mode
                                        // stores "true" or "false" as text.
                                        viewMap.get(j).haveMark = true;
                                    } else {
                                        checkbox.setChecked(false);
                                        viewMap.get(j).haveMark = true;
                                    }
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "AD".equals(value.type)) {

                    EditText adretailget = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute3);
                    TextView adcountry = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    EditText adget = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute);
                    EditText adstreet = (EditText) value.viewvalue.findViewById(R.id.type_s_inpute1);
                    EditText adpost = (EditText) value.viewvalue.findViewById(R.id.type_s_inputeyoubian);
                    if (laber == null) {

                        // The required checks run in the order country, 02, street, post, and only
                        // the first empty one is marked per pass. adget (slot 01) is never
                        // checked.
                        if (StringUtils.isEmpty(adcountry.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adcountry);
                        } else if (StringUtils.isEmpty(adretailget.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adretailget);
                        } else if (StringUtils.isEmpty(adstreet.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adstreet);

                        } else if (StringUtils.isEmpty(adpost.getText().toString().trim()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(adpost);
                        } else {

                            // The address is stored as six keys, name+"00" to name+"05". Slot 03
                            // is always sent as an empty string.
                            putObject(value.name + "00", adcountry.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "01", adget.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "02", adretailget.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "03", "", viewMap.get(j).haveMark);
                            putObject(value.name + "04", adstreet.getText().toString().trim(), viewMap.get(j).haveMark);
                            putObject(value.name + "05", adpost.getText().toString().trim(), viewMap.get(j).haveMark);

                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {

                        }
                    }
                } else if ("0".equals(value.readonly) && "LT".equals(value.type)) {
                    EditText value1 = (EditText) value.viewvalue.findViewById(R.id.type_jingdu_inpute);
                    EditText value2 = (EditText) value.viewvalue.findViewById(R.id.type_weidu_inpute1);
                    if (laber == null) {
                        if (StringUtils.isEmpty(value1.getText().toString()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(value1);
                        } else {
                            // Both parts are stored only when value1 has text, and value2 may be
                            // stored empty. value1 goes under name+"co" and value2 under
                            // name+"la".
                            if (!StringUtils.isEmpty(value1.getText().toString())) {
                                putObject(value.name + "co", value1.getText().toString().trim(), viewMap.get(j).haveMark);
                                putObject(value.name + "la", value2.getText().toString().trim(), viewMap.get(j).haveMark);
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    // The fill value is read as "first,second", with the first
                                    // part going to value2 and the second to value1. For example
                                    // "31.2,121.5" puts "31.2" in value2 and "121.5" in value1. If
                                    // there is no comma, the index error is caught and only value2
                                    // has been set.
                                    String[] split = laber.split(",");
                                    try {
                                        value2.setText(split[0]);
                                        value1.setText(split[1]);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "X".equals(value.type) || "0".equals(value.readonly) && "J".equals(value.type)) {
                    EditText type_x_inpute = (EditText) value.viewvalue.findViewById(R.id.type_x_inpute);
                    if (laber == null) {
                        if (type_x_inpute != null && StringUtils.isEmpty(type_x_inpute.getText()) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_x_inpute);
                        } else {
                            if (TextUtils.equals("remark", value.name)) {
                                // For "remark", the call record and content replace the field's
                                // own text whenever either is non-empty. Both filled gives
                                // "record\ncontent", for example "Call 3m" and "ok" become "Call
                                // 3m\nok". Only one filled gives the trimmed join.
                                if (TextUtils.isEmpty(tvPhoneRecord.getText().toString() + etContent.getText().toString())) {
                                    putObject(value.name, type_x_inpute.getText().toString().trim(), viewMap.get(j).haveMark);
                                } else {
                                    if (!TextUtils.isEmpty(tvPhoneRecord.getText().toString()) && !TextUtils.isEmpty(etContent.getText().toString())) {
                                        putObject(value.name, tvPhoneRecord.getText().toString() + "\n" + etContent.getText().toString().trim(), viewMap.get(j).haveMark);
                                    } else {
                                        putObject(value.name, (tvPhoneRecord.getText().toString() + etContent.getText().toString()).trim(), viewMap.get(j).haveMark);
                                    }
                                }
                            } else {
                                putObject(value.name, type_x_inpute.getText().toString().trim(), viewMap.get(j).haveMark);
                            }
                        }
                    } else {
                        if (StringUtils.isNotEmpty(laber)) {
                            if (readOnlylaber != null) {
                                if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                    type_x_inpute.setText(laber);
                                    viewMap.get(j).haveMark = true;
                                }
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "IMG".equals(value.type)) {
                    if (laber == null) {
                        if (!"url".equals(value.zentarioImgType)) {
                            if (ListUtils.isEmpty(mAddImageArrayMap.get(value.name)) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE
                                    && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                                // This only ever clears imagecheck, never sets it. The flag must
                                // be set true before the pass for a missing required image to be
                                // seen.
                                imagecheck = false;
                            }
                        }
                    }
                } else if ("0".equals(value.readonly) && "XGXMC".equals(value.type)) {
                    TextView type_l_inpute = (TextView) value.viewvalue.findViewById(R.id.type_l_inpute);
                    if (laber == null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                type_l_inpute.setText("");

                            }
                        }

                        String xgxmc = type_l_inpute.getText().toString().trim();
                        if (StringUtils.isEmpty(xgxmc) && viewMap.get(j).imageViewBT.getVisibility() == View.VISIBLE && viewMap.get(j).ll_item.getVisibility() == View.VISIBLE && viewMap.get(j).section_View.getVisibility() == View.VISIBLE) {
                            changeRed(type_l_inpute);
                        } else {

                            if ("relateid".equals(value.name)) {
                                // Only an id longer than 5 characters counts. Its first 3
                                // characters are sent as the object prefix, so an id starting
                                // "a01" gives relateobj "a01".
                                if (mXgx != null && mXgx.length() > 5) {
                                    putObject("relateid", mXgx, viewMap.get(j).haveMark);
                                    putObject("relateobj", mXgx.substring(0, 3), viewMap.get(j).haveMark);
                                } else {
                                    if (StringUtils.isNotEmpty(eventWhoId)) {
                                        if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {

                                        } else {
                                            putObject("relateid", eventWhoId, viewMap.get(j).haveMark);
                                            putObject("relateobj", eventWhoId.substring(0, 3), viewMap.get(j).haveMark);

                                        }
                                    }
                                }
                            }
                            if ("whoid".equals(value.name)) {
                                if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                    putObject("whoid", mLianxirenId, viewMap.get(j).haveMark);
                                    putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(j).haveMark);
                                } else {
                                    if (StringUtils.isNotEmpty(eventWhoId)) {
                                        if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {
                                            putObject("whoid", eventWhoId, viewMap.get(j).haveMark);
                                            putObject("whoobj", eventWhoId.substring(0, 3), viewMap.get(j).haveMark);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ("1".equals(viewMap.get(j).readonly)) {

                    if (laber == null) {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                TextView type_s_inpute = (TextView) value.viewvalue.findViewById(R.id.readonly_lable);
                                type_s_inpute.setText("");

                            }
                        }
                    } else {
                        if (readOnlylaber != null) {
                            if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                TextView readonly_lable = (TextView) value.viewvalue.findViewById(R.id.readonly_lable);
                                // Read-only rows take fill values too. Y, M and MR store
                                // readOnlyValue as the id, other types store the label, and
                                // readonlyChange keeps the shown label.
                                if ("L".equals(viewMap.get(j).type)) {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, laber);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, laber);
                                    }
                                } else if ("Y".equals(viewMap.get(j).type) || "M".equals(viewMap.get(j).type) || "MR".equals(viewMap.get(j).type)) {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, readOnlyValue);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, readOnlyValue);
                                        chazhaodaizhi(readOnlyValue, viewMap.get(j).name);
                                    }
                                } else {
                                    if (readOnlylaber.equals(viewMap.get(j).fieldPropertyID)) {
                                        MarkClick(viewMap.get(j).position, viewMap.get(j).section);
                                        searchMap.put(viewMap.get(j).name, laber);
                                        readonly_lable.setText(laber);
                                        value.readonlyChange = laber;
                                        SetReturnvalueID(viewMap.get(j).name, laber);
                                    }
                                }

                            }
                        }
                    }
                }
            }
            // The lookup results in searchMap are written into the values only once per call, on
            // the first row reached while laber is empty. Lookup-type rows (L, Q, M and the like)
            // only check emptiness in their own branch, so their values reach the output only
            // here. An empty but non-null laber still runs this block.
            if (StringUtils.isEmpty(laber) && searchMap.size() > 0) {
                if (i == 0) {
                    //保存查找框的结果（只在第一次遍历时保存）
                    for (Map.Entry<String, String> entry : searchMap.entrySet()) {
                        if (entry != null) {
                            String pp = entry.getKey() + "";
                            if (viewMap.get(j).name.equals(pp)) {
                                if (viewMap.get(j).ll_item.getVisibility() == View.GONE)
                                    continue;
                            }
                            // This is a substring test on the literal, so any non-empty key that
                            // appears inside "READ_ONLY_NAME" (for example "NAME") takes this
                            // branch. Such keys are written only while the device has no network
                            // connection.
                            if (StringUtils.isNotEmpty(entry.getKey()) && "READ_ONLY_NAME".contains(pp)) {

                                if (!NetStateUtils.isNetworkConnected(this)) {
                                    putObject(entry.getKey(), entry.getValue(), true);
                                }
                            } else {
                                if ("relateid".equals(entry.getKey())) {
                                    if (mXgx != null && mXgx.length() > 5) {
                                        // relateid and whoid are rebuilt from mXgx, mLianxirenId
                                        // or eventWhoId, not taken from the map value. The
                                        // haveMark used is that of whichever row j is current,
                                        // while the eventWhoId paths always pass true.
                                        putObject("relateid", mXgx, viewMap.get(j).haveMark);
                                        putObject("relateobj", mXgx.substring(0, 3), viewMap.get(j).haveMark);
                                    } else {
                                        if (StringUtils.isNotEmpty(eventWhoId)) {
                                            if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {

                                            } else {
                                                putObject("relateid", eventWhoId, true);
                                                putObject("relateobj", eventWhoId.substring(0, 3), true);

                                            }
                                        }
                                    }
                                } else if ("whoid".equals(entry.getKey())) {
                                    if (mLianxirenId != null && mLianxirenId.length() > 5) {
                                        putObject("whoid", mLianxirenId, viewMap.get(j).haveMark);
                                        putObject("whoobj", mLianxirenId.substring(0, 3), viewMap.get(j).haveMark);
                                    } else {
                                        if (StringUtils.isNotEmpty(eventWhoId)) {
                                            if ("003".equals(eventWhoId.substring(0, 3)) || "004".equals(eventWhoId.substring(0, 3))) {
                                                putObject("whoid", eventWhoId, true);
                                                putObject("whoobj", eventWhoId.substring(0, 3), true);
                                            }
                                        }
                                    }
                                } else {
                                    putObject(entry.getKey(), entry.getValue(), true);
                                }

                            }
                        }
                    }
                    i++;
                }
            }
            // A row whose item and section are both GONE is removed from the values after any put
            // above. This runs in both modes, so hidden rows never keep a value past this pass.
            if (viewMap.get(j).ll_item != null && viewMap.get(j).section_View != null) {
                if (viewMap.get(j).ll_item.getVisibility() == View.GONE && viewMap.get(j).section_View.getVisibility() == View.GONE) {
                    deleteObject(value.name);
                }
            }

        }
        isdaizhinum = false;
    }


}
