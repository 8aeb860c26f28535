/*
 * Shows product rows, each a JSON object, as a vertical stack of label and value lines, all
 * described by one shared field list. setLabelAndValue copies both lists and refreshes the list.
 * For every row, getView then rebuilds the product_layout container, inflating one line per field.
 * Some field types are hidden, type "B" shows a checkbox, and the other types show a label with a
 * text value. checkJiage is a separate helper that keeps the part of a price string after the
 * first space and removes commas.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.GetSalveInfoBean;
import com.fenvanix.mobile.bean.SalveExtralBean;

import java.util.ArrayList;
import java.util.List;

public class BusinessProductAutomaticListAdapter extends BaseAdapter {
    /**
     * One JSON object per row; getCount follows its size.
     */
    List<JSONObject> chanpinlist = new ArrayList<>();
    /**
     * Field descriptions applied to every row in order; each entry's name is the key read from the
     * row's JSON object.
     */
    List<GetSalveInfoBean.FieldListBean> fieldList = new ArrayList<>();

    Context mContext;
    /**
     * Reassigned on each getView call to the container of the row being built.
     */
    LinearLayout ll_all;
    String prefix;

    public BusinessProductAutomaticListAdapter(Context context) {
        mContext = context;
    }

    public BusinessProductAutomaticListAdapter(Context context, String prefix) {
        mContext = context;
        this.prefix = prefix;
    }

    public BusinessProductAutomaticListAdapter(Context context, String prefix, SalveExtralBean extrabean) {
        this.mContext = context;
        this.prefix = prefix;
    }

    /**
     * Clears both lists before copying, so later changes to the caller's lists do not reach the
     * adapter; a null argument throws at addAll.
     */
    public void setLabelAndValue(List<JSONObject> list, List<GetSalveInfoBean.FieldListBean> labelAndValues) {
        chanpinlist.clear();
        fieldList.clear();
        chanpinlist.addAll(list);
        fieldList.addAll(labelAndValues);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chanpinlist.size();
    }

    @Override
    public Object getItem(int position) {
        return chanpinlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row view is reused when Android passes one back, but its lines are rebuilt from
        // scratch below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.product_item_layout, null);
        }
        ll_all = (LinearLayout) convertView.findViewById(R.id.product_layout);
        // The object is serialized and parsed back, so the code below reads a fresh copy rather
        // than the stored item. If that yields null, the container is left as it was.
        JSONObject valueVaule = JSON.parseObject(JSON.toJSONString(chanpinlist.get(position)));
        if (valueVaule != null) {
            // Clearing is needed because a reused row still holds the lines of the row it showed
            // before.
            ll_all.removeAllViews();
            // A line view is inflated and added for every field, including hidden types. Those are
            // added without their visibility being changed, so they show as the item layout
            // defines them.
            for (int i = 0; i < fieldList.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.product_list_one_automatic, null);
                LinearLayout ll = (LinearLayout) view.findViewById(R.id.llname);
                LinearLayout layout1 = (LinearLayout) view.findViewById(R.id.auto_layout);
                LinearLayout llCheckbox = (LinearLayout) view.findViewById(R.id.llCheckbox);

                // Fields of these types get no label or value.
                if ("U".equals(fieldList.get(i).getType()) || "IMG".equals(fieldList.get(i).getType()) || "H".equals(fieldList.get(i).getType()) || "T".equals(fieldList.get(i).getType())
                        || "E".equals(fieldList.get(i).getType()) || "encd".equals(fieldList.get(i).getType()) || "enc".equals(fieldList.get(i).getType()) || "MR".equals(fieldList.get(i).getType())
                        || "SCORE".equals(fieldList.get(i).getType()) || "M".equals(fieldList.get(i).getType()) || "J".equals(fieldList.get(i).getType()) || "A".equals(fieldList.get(i).getType())
                        || "FL".equals(fieldList.get(i).getType()) || "AD".equals(fieldList.get(i).getType()) || "LT".equals(fieldList.get(i).getType())) {
                    // these field types are not shown
                } else {
                    // Boolean fields show only the checkbox section; the box is checked only when
                    // the stored value is true.
                    if ("B".equals(fieldList.get(i).getType())) {
                        llCheckbox.setVisibility(View.VISIBLE);
                        layout1.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        TextView check_Name = (TextView) view.findViewById(R.id.check_Name);
                        CheckBox checkbox_value = (CheckBox) view.findViewById(R.id.checkbox_value);

                        if (!TextUtils.isEmpty(fieldList.get(i).getLabel())) {
                            check_Name.setText(fieldList.get(i).getLabel());
                        }
                        // getBoolean returns null when the key is absent, and the box is then
                        // left unchecked.
                        checkbox_value.setChecked(Boolean.TRUE.equals(valueVaule.getBoolean(fieldList.get(i).getName())));
                    } else {
                        // All remaining types show only the label and value section.
                        llCheckbox.setVisibility(View.GONE);
                        ll.setVisibility(View.GONE);
                        layout1.setVisibility(View.VISIBLE);
                        TextView auto_label = (TextView) view.findViewById(R.id.auto_label);
                        TextView auto_value = (TextView) view.findViewById(R.id.auto_value);

                        if (!TextUtils.isEmpty(fieldList.get(i).getLabel())) {
                            auto_label.setText(fieldList.get(i).getLabel());
                        }
                        // An empty or missing value leaves auto_value as inflated, which is safe
                        // because the line view is new on each pass.
                        if (!TextUtils.isEmpty(valueVaule.getString(fieldList.get(i).getName()))) {
                            // Type "Y" shows the companion key formed by appending "ccname" to the
                            // field name, for example "owner" shows "ownerccname". This is only
                            // read when the base key itself has a value.
                            if ("Y".equals(fieldList.get(i).getType())) {
                                auto_value.setText(valueVaule.getString(fieldList.get(i).getName() + "ccname"));
                            } else {
                                auto_value.setText(valueVaule.getString(fieldList.get(i).getName()));
                            }
                        }
                    }
                }
                ll_all.addView(view);
            }
        }
        return convertView;
    }

    /**
     * Takes the second space-separated piece and removes every comma. For example "¥ 1,200.00"
     * gives "1200.00", "3,500" gives "3500", "a b c" gives "b", " 12" gives "12", and null gives
     * "".
     */
    public String checkJiage(String jiage) {
        String jiage2 = "";
        if (jiage != null) {
            if (jiage.contains(" ")) {
                String[] split = jiage.split(" ");
                // With fewer than two pieces the result stays ""; " " splits into no pieces, so it
                // returns "".
                if (split.length >= 2)
                    jiage2 = jiage.split(" ")[1];
            } else {
                jiage2 = jiage;
            }
            boolean contains = jiage2.contains(",");
            if (contains) {
                return jiage2.replace(",", "");
            }
            return jiage2;
        }
        return "";
    }
}
