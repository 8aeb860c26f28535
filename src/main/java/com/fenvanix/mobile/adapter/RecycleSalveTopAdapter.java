/*
 * Shows a row of titled tabs in a RecyclerView. The one whose bean has lineVisiable set is
 * underlined and colored. Tapping a title moves that flag to the tapped item, redraws all rows and
 * passes the position to the OnclickItem listener. changeLine swaps in new items in place.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.SalveTopListBean;
import com.fenvanix.mobile.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecycleSalveTopAdapter extends RecyclerView.Adapter<RecycleSalveTopAdapter.ViewHolder>{

    /**
     * Kept apart from the caller's list: the constructor copies items in, and changeLine refills
     * it in place.
     */
    private List<SalveTopListBean> datas;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public RecycleSalveTopAdapter(List<SalveTopListBean> mdatas, Context Context) {

        // datas has not been assigned yet at this point, and the copy below needs the list made
        // here.
        if(ListUtils.isEmpty(datas)){
            datas = new ArrayList<>();
        }
        datas.addAll(mdatas);

        mContext = Context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    public void changeLine(List<SalveTopListBean> mdatas){

        if(datas != null){
            datas.clear();
            datas.addAll(mdatas);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.recycle_salve_top_item, parent,false));
    }





    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

       holder.salve_title.setText(datas.get(position).name);

        // Each row sets both states explicitly, so a recycled holder never keeps another item's
        // underline or color.
        if(datas.get(position).lineVisiable){
            checkpostion = position;
            holder.Line_View.setVisibility(View.VISIBLE);
            holder.salve_title.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
        }else{
            holder.Line_View.setVisibility(View.INVISIBLE);
            holder.salve_title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

        // A new listener is attached on every bind and captures this bind's position; every change
        // here ends in a full refresh, so the captured position is rebound. Without an OnclickItem
        // set, taps change nothing.
        holder.salve_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onclickItem!=null){
                    // Clearing every flag before setting the tapped one leaves exactly one item
                    // flagged, even if the data arrived with several.
                    for (SalveTopListBean bean : datas) {
                        bean.lineVisiable = false;
                    }

                    datas.get(position).lineVisiable = true;
                    checkpostion = position;
                    notifyItemChanged(position);

                    // The full refresh redraws the row that lost its flag as well as the tapped
                    // one.
                    notifyDataSetChanged();
                    onclickItem.onClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
    private void toast_crying() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face, null);
        ((TextView) layout.findViewById(R.id.white_crying_face_titles)).setText(R.string.homechange);
        new ToastUtil(mContext, layout, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

    public interface OnclickItem{
        void onClick(int position);
    }

    /**
     * Index of the last flagged row that was bound or tapped.
     */
    private int checkpostion ;

    public void setOnclickItem(OnclickItem onclickItem) {
        this.onclickItem = onclickItem;
    }

    OnclickItem onclickItem;

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView salve_title;
        View Line_View;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            salve_title = itemView.findViewById(R.id.salve_title);
            Line_View = itemView.findViewById(R.id.line);
        }
    }
}
