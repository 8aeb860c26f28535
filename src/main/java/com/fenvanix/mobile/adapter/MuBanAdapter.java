package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.cloudframe.model.ServiceModel;
import com.fenvanix.mobile.R;

/**
 * The report templates of a record's service report drop-down; the template in use (mubanid)
 * has a check mark, and a tap reports the chosen template.
 */
public class MuBanAdapter extends CommonAdapterL<ServiceModel.DataBean.ReportTemplateListBean> {

    private final String mubanid;
    private OnHistoryItemClickListener listener;

    public MuBanAdapter(Context context, String mubanid) {
        super(context);
        this.mubanid = mubanid;
    }

    public void setOnClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_simple_text;
    }

    @Override
    public void convert(ViewHolder holder, final ServiceModel.DataBean.ReportTemplateListBean item, final int position) {
        holder.setText(R.id.tv_item_text, item.getName());
        holder.<android.widget.ImageView>getView(R.id.iv_item_arrow).setImageResource(R.drawable.icon_state_checked);
        holder.setVisibility(R.id.iv_item_arrow, TextUtils.equals(mubanid, item.getId()) ? View.VISIBLE : View.GONE);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelected(item, position);
                }
            }
        });
    }

    public interface OnHistoryItemClickListener {
        void onSelected(ServiceModel.DataBean.ReportTemplateListBean item, int position);
    }
}
