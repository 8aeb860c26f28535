package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.View;

import com.fenvanix.cloudframe.adapter.CommonAdapterL;
import com.fenvanix.cloudframe.adapter.ViewHolder;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.LoginDBModel;

/**
 * The saved logins of the login screen's drop-down: one user name per row with a delete button,
 * and a "clear all" entry under the last row.
 */
public class LoginHistoryAdapter extends CommonAdapterL<LoginDBModel> {

    private OnHistoryItemClickListener listener;

    public LoginHistoryAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(OnHistoryItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_login_history;
    }

    @Override
    public void convert(ViewHolder holder, final LoginDBModel item, final int position) {
        holder.setText(R.id.tv_login_name, item.userName);
        holder.setVisibility(R.id.tv_login_delete_all, position == getCount() - 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.ll_login_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelectedLogin(item, position);
                }
            }
        });
        holder.getView(R.id.iv_login_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDeleteLogin(item, position);
                }
            }
        });
        holder.getView(R.id.tv_login_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickDeleteLoginAll();
                }
            }
        });
    }

    public interface OnHistoryItemClickListener {
        void onSelectedLogin(LoginDBModel model, int pos);

        void onClickDeleteLogin(LoginDBModel model, int pos);

        void onClickDeleteLoginAll();
    }
}
