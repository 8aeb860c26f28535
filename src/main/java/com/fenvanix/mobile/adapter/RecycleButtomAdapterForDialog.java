/*
 * Shows a list of action buttons in a RecyclerView, each as a label with an icon, and reports taps
 * by row position. The label comes from each bean's label. The icon comes from the bean's name,
 * through setImageButton. The optional ishuodong flag changes the icons for the Activity and
 * morebutton names. Each row holder gets the listener that was set when the holder was made, so
 * setOnItemClickListener should be called before the list is first laid out.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.WorkDetailButtomButtonBean;

import java.util.List;

public class RecycleButtomAdapterForDialog extends RecyclerView.Adapter<RecycleButtomAdapterForDialog.MyViewHolder> {
    /**
     * Held by reference, not copied, so addData and ChangeData change the caller's own list;
     * getItemCount reads it with no null check.
     */
    List<WorkDetailButtomButtonBean.DataBean> listdata;
    public Context context;
    RecycleButtomAdapterForDialog.OnItemClickListener mOnItemClickListener;

    /**
     * Only the exact text "true" selects the alternative icons; null (from the two-argument
     * constructor) or any other text keeps the default ones.
     */
    String ishuodong;

    public void setOnItemClickListener(RecycleButtomAdapterForDialog.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public RecycleButtomAdapterForDialog(Context context, List<WorkDetailButtomButtonBean.DataBean> list) {
        this.context = context;
        listdata = list;
    }

    public RecycleButtomAdapterForDialog(Context context, List<WorkDetailButtomButtonBean.DataBean> list, String ishuodong) {
        this.context = context;
        listdata = list;
        this.ishuodong = ishuodong;
    }

    /**
     * Appends without notifying the RecyclerView, so the new rows appear only after the caller or
     * a later ChangeData triggers a refresh; nothing is appended when the held list is null.
     */
    public void addData(List<WorkDetailButtomButtonBean.DataBean> list) {
        if(listdata!=null){
            listdata.addAll(list);
        }
    }

    public void ChangeData(List<WorkDetailButtomButtonBean.DataBean> list) {
        if(listdata!=null){
            listdata.clear();
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }



    @Override
    public RecycleButtomAdapterForDialog.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_buttom_recycle, parent, false);
        // The listener is handed to the holder now, so a holder made before setOnItemClickListener
        // keeps the old, possibly null, listener even when it is recycled.
        RecycleButtomAdapterForDialog.MyViewHolder holder = new RecycleButtomAdapterForDialog.MyViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleButtomAdapterForDialog.MyViewHolder holder, int position) {
        holder.textname.setText(listdata.get(position).getLabel());
        // The name, not the shown label, decides which icon the row gets.
        setImageButton(listdata.get(position).getName(), holder.imageView,"");
    }


    /**
     * Picks an icon in two steps. With ishuodong "true", Activity and morebutton get their
     * alternative images and return at once. Otherwise the first block's choices are set again,
     * with the same images, by the chain below, so the chain alone decides. Example: with
     * ishuodong null, "morebutton" sets gengduo_orange twice; with "true", it sets gengduo_fault
     * and stops.
     */
    public void setImageButton(String buttonname, ImageView imageView, String ientiney) {
        if ("true".equals(ishuodong)) {
            if ("Activity".equals(buttonname)) {
                imageView.setImageResource(R.drawable.activity_orange);
                return;
            }
            if ("morebutton".equals(buttonname)) {
                imageView.setImageResource(R.drawable.gengduo_fault);
                return;
            }
        }else{
            if ("Activity".equals(buttonname)) {
                imageView.setImageResource(R.drawable.activity_default);
            }
            if ("morebutton".equals(buttonname)) {
                imageView.setImageResource(R.drawable.gengduo_orange);
            }


        }
        // Names match exactly and case-sensitively; a null or unmatched name gets default_button,
        // which also replaces the image left on a recycled row.
        if ("Lead_Convers".equals(buttonname)) {
            imageView.setImageResource(R.drawable.zhuanhuan);
        } else if ("Edit".equals(buttonname)) {
            imageView.setImageResource(R.drawable.edit);
        } else if ("Submit".equals(buttonname)) {
            imageView.setImageResource(R.drawable.tijiaodaishenpi);
        } else if ("morebutton".equals(buttonname)) {
            imageView.setImageResource(R.drawable.gengduo_orange);
        } else if ("Post".equals(buttonname)) {
            imageView.setImageResource(R.drawable.post);
        } else if ("Change Owner".equals(buttonname)) {
            imageView.setImageResource(R.drawable.changeowner);
        } else if ("Delete".equals(buttonname)) {
            imageView.setImageResource(R.drawable.delete);
        } else if ("Change Record Type".equals(buttonname)) {
            imageView.setImageResource(R.drawable.genggaijiluleixing);
        } else if ("Activity".equals(buttonname)) {
            imageView.setImageResource(R.drawable.activity_default);
        } else if ("Call".equals(buttonname)) {
            imageView.setImageResource(R.drawable.call);
        } else if ("Follow".equals(buttonname)) {
            imageView.setImageResource(R.drawable.gensui);
        } else if ("Unfollow".equals(buttonname)) {
            imageView.setImageResource(R.drawable.unfollow);
        } else if ("New Event".equals(buttonname)) {
            imageView.setImageResource(R.drawable.creat_event);
        } else if ("New Task".equals(buttonname)) {
            imageView.setImageResource(R.drawable.create_task);
        }else if ("Log a Call".equals(buttonname)) {
            imageView.setImageResource(R.drawable.button_jiludianhua);
        } else if ("Have A Share In".equals(buttonname)) {
            imageView.setImageResource(R.drawable.fenxiang_black);
        } else if ("Recall".equals(buttonname)) {
            imageView.setImageResource(R.drawable.diaohuishenpi);
        }  else if ("Share".equals(buttonname)) {
            imageView.setImageResource(R.drawable.share);
        }else if ("Email".equals(buttonname)) {
            imageView.setImageResource(R.drawable.email);
        } else {
            imageView.setImageResource(R.drawable.default_button);
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    /**
     * Caches the row's views; the click listener is put on the whole item view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        ImageView imageView;
        LinearLayout ll_allview;

        public MyViewHolder(View itemView, final RecycleButtomAdapterForDialog.OnItemClickListener onClickListener) {
            super(itemView);
            textname = itemView.findViewById(R.id.bottom_text1);
            imageView = itemView.findViewById(R.id.bottom_image1);
            ll_allview = itemView.findViewById(R.id.bottom_layout1);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        // The position is read when the tap happens, so it follows later inserts
                        // and removals; NO_POSITION, during a pending layout or after removal,
                        // drops the tap.
                        int postion = getAdapterPosition();
                        if (postion != RecyclerView.NO_POSITION) {
                            onClickListener.onItemClicked(v, postion);
                        }
                    }
                }
            });
        }
    }


    public interface OnItemClickListener {
        void onItemClicked(View view, int positon);

    }


}
