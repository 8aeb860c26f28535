package com.fenvanix.mobile.view.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

public class EditorActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, GeocodeSearch.OnGeocodeSearchListener {
    // 关联字段的信息
    private List<CreateAndEditBean.fieldReltaionItem> fieldReltaion;
    private List<CreateAndEditBean.fieldListItem> fieldList;
    private List<CreateAndEditFragment.ViewValue> viewMap;

    private List<CreateAndEditBean.dependContainerModel> dependContain;// 用于存放字段依赖关系和容器依赖关系

    /**
     * Collects the ids of all dependency entries controlled by apiname, in list order. The result
     * is empty when none match, and apiname must not be null.
     */
    private List<String> dependContainid(String apiname) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < dependContain.size(); i++) {
            if (apiname.equals(dependContain.get(i).controlfieldid)) {
                ids.add(dependContain.get(i).id);
            }
        }
        return ids;
    }

    /**
     * Clears, via isDone with an empty value, every field whose expression starts with the given
     * apiname. The leading apiname must also be the apiName of some entry in fieldReltaion.
     */
    private void cleanchazhaodaizhi(String type, String apiname) {
        for (int i = 0; i < fieldReltaion.size(); i++) {
            for (int j = 0; j < fieldList.size(); j++) {
                // Only expressions with at least one comma count. For "account,name" the part
                // compared is "account".
                String[] dateform = fieldList.get(j).expression.split(",");
                if (dateform.length > 1) {
                    if (StringUtils.isNotEmpty(fieldReltaion.get(i).apiName) && fieldReltaion.get(i).apiName.equals(dateform[0])) {
                        // api 查找关联
                        if (apiname.equals(dateform[0])) {
                            isDone("", fieldList.get(j).id, null);
                        }
                    }
                }
            }
        }
    }

    /**
     * The search stops at the first view entry whose name equals apiname. The result is null for a
     * null apiname, when nothing matches, or when the expected child view is missing. EditText and
     * CheckBox results are returned through their TextView supertype.
     */
    public TextView getViewForApiName(String apiname) {
        TextView viewapi = null;
        for (int i = 0; i < viewMap.size(); i++) {
            if (apiname == null) {
                return null;
            } else {
                if (apiname.equals(viewMap.get(i).name)) {
                    // Only a readonly value of exactly "0" takes the editable branch. Any other
                    // value, null included, falls through to the read-only label lookup.
                    if ("0".equals(viewMap.get(i).readonly)) {

                        if ("cloudcctag".equals(viewMap.get(i).type) ||
                                "L".equals(viewMap.get(i).type) ||
                                "ct".equals(viewMap.get(i).type) ||
                                "D".equals(viewMap.get(i).type) ||
                                "F".equals(viewMap.get(i).type) ||
                                "Q".equals(viewMap.get(i).type) ||
                                "Y".equals(viewMap.get(i).type) ||
                                "M".equals(viewMap.get(i).type) ||
                                "MR".equals(viewMap.get(i).type)) {// 以文本标签显示的字段类型
                            TextView typeL1 = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                            if (typeL1 != null) {
                                viewapi = typeL1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else if ("X".equals(viewMap.get(i).type) || "J".equals(viewMap.get(i).type)) {// 文本输入框
                            EditText typeX1 = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_x_inpute);
                            if (typeX1 != null) {
                                viewapi = typeX1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else if ("B".equals(viewMap.get(i).type)) {// 复选框
                            CheckBox typeB2 = (CheckBox) viewMap.get(i).viewvalue.findViewById(R.id.checkBox_cae);
                            if (typeB2 != null) {
                                viewapi = typeB2;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        } else {
                            // Every type not listed above is expected to carry a type_s_inpute
                            // EditText. A row without that id yields null rather than trying
                            // another view.
                            EditText typeS1 = (EditText) viewMap.get(i).viewvalue.findViewById(R.id.type_s_inpute);
                            if (typeS1 != null) {
                                viewapi = typeS1;
                                break;
                            } else {
                                viewapi = null;
                                break;
                            }

                        }

                    } else {
                        TextView textView = (TextView) viewMap.get(i).viewvalue.findViewById(R.id.readonly_lable);
                        if (textView != null) {
                            viewapi = textView;
                            break;
                        } else {
                            viewapi = null;
                            break;
                        }

                    }
                }
            }

        }
        return viewapi;
    }
}
