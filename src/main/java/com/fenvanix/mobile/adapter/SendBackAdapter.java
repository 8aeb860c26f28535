package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SendBackBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * The reject reasons as tags; the chosen one is drawn selected, and a tap hands its position to
 * the sendBackClick.
 */
public class SendBackAdapter extends TagAdapter<SendBackBean.DataBean.AddressListBean> {
    private Context context;
    private sendBackClick click;

    public interface sendBackClick {
        void click(int pos);
    }

    public SendBackAdapter(Context context, List<SendBackBean.DataBean.AddressListBean> datas, sendBackClick click) {
        super(datas);
        this.context = context;
        this.click = click;
    }

    @Override
    public View getView(FlowLayout parent, final int position, SendBackBean.DataBean.AddressListBean item) {
        View view = LayoutInflater.from(context).inflate(R.layout.label_item, parent, false);
        TextView name = (TextView) view.findViewById(R.id.label_value_name);
        name.setText(item.getCodevalue() == null ? "" : item.getCodevalue());
        name.setSelected(item.isSelected());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (click != null) {
                    click.click(position);
                }
            }
        });
        return view;
    }
}
