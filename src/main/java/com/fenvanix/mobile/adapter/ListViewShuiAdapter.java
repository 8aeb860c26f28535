package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fenvanix.mobile.bean.ProductTaxsBean;
import com.fenvanix.mobile.dialog.ButtomShuiDialog;
import com.fenvanix.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxes of a product line, each with a check box ("name ratio%"). A tap ticks or unticks a tax
 * and hands the dialog the new tax sum - each ratio as a percent of (subtotal - discount) - the
 * sum of the ratios and the names of the ticked taxes.
 */
public class ListViewShuiAdapter extends BaseAdapter {

    private final Context context;
    private final List<ProductTaxsBean> list;
    private final ButtomShuiDialog dialog;
    private final List<ProductTaxsBean> checkData = new ArrayList<>();
    private final double zhekou;

    public ListViewShuiAdapter(Context context, List<ProductTaxsBean> list, ButtomShuiDialog dialog,
                               List<ProductTaxsBean> checked, double zhekou) {
        this.context = context;
        this.list = list;
        this.dialog = dialog;
        this.zhekou = zhekou;
        // A tax counts as ticked when one of the same name was ticked before.
        for (ProductTaxsBean item : list) {
            for (ProductTaxsBean c : checked) {
                if (TextUtils.equals(item.getName(), c.getName())) {
                    item.setIscheck(true);
                    checkData.add(item);
                    break;
                }
            }
        }
    }

    /** The ticked taxes. */
    public List<ProductTaxsBean> getCheckData() {
        return checkData;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_check_text, null);
        }
        final ProductTaxsBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_check_text)).setText(item.getName() + " " + item.getRatio() + "%");
        ((CheckBox) convertView.findViewById(R.id.cb_item_check)).setChecked(checkData.contains(item));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData.remove(item)) {
                    item.setIscheck(false);
                } else {
                    item.setIscheck(true);
                    checkData.add(item);
                }
                notifyDataSetChanged();
                refreshSum();
            }
        });
        return convertView;
    }

    private void refreshSum() {
        double sum = 0;
        double ratios = 0;
        StringBuffer names = new StringBuffer();
        for (ProductTaxsBean c : checkData) {
            double ratio = TextUtils.isEmpty(c.getRatio()) ? 0 : Double.parseDouble(c.getRatio());
            sum += (dialog.getXiaoji() - zhekou) * ratio / 100;
            ratios += ratio;
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(c.getName());
        }
        dialog.refAllmoney(sum, ratios, names);
    }
}
