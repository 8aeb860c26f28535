/*
 * Lists attached files, each with a name, a size and a type icon chosen from its MIME type, and
 * lets a row be opened or deleted. The adapter keeps its own copy of the items, which the
 * constructor, addData and ChangeData fill before refreshing the list. A tap on a row's content
 * area is reported by position. A tap on the delete icon first removes the item here and then
 * tells the delete listener. setRightDeleteGone hides every delete icon from then on.
 */
package com.fenvanix.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;

import java.util.ArrayList;
import java.util.List;

public class RecycleInputFileAdapter extends RecyclerView.Adapter<RecycleInputFileAdapter.MyViewHolder> {
    /**
     * Created here and never replaced by this class, so the null checks in addData and ChangeData
     * always pass; incoming items are copied in, so callers' lists stay unchanged.
     */
    List<FileItem> listdata = new ArrayList<>();
    public Context context;
    RecycleInputFileAdapter.OnItemClickListener mOnItemClickListener;
    RecycleInputFileAdapter.OnItemDeleteClickListener onItemDeleteClickListener;


    /**
     * Read when a holder is built and when a row is bound, so rows already shown also lose their
     * delete icon after setRightDeleteGone. Nothing here sets it visible again.
     */
    boolean isshowdelete = true;


    /**
     * Copies the given items rather than keeping the list; a null list makes addAll throw
     * NullPointerException.
     */
    public RecycleInputFileAdapter(Context context, List<FileItem> list) {
        this.context = context;
        listdata.clear();
        listdata.addAll(list);
    }


    public interface OnItemDeleteClickListener {
        void onItemDeleteClicked(View view, int positon);

    }

    public void setOnItemDeleteClickListener(RecycleInputFileAdapter.OnItemDeleteClickListener listener) {
        this.onItemDeleteClickListener = listener;
    }

    public void setOnItemClickListener(RecycleInputFileAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setRightDeleteGone() {
        isshowdelete = false;
        notifyDataSetChanged();
    }


    public void addData(List<FileItem> list) {
        if(listdata!=null){
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void ChangeData(List<FileItem> list) {
        if(listdata!=null){
            listdata.clear();
            listdata.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecycleInputFileAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_inputfile_recycle, parent, false);
        RecycleInputFileAdapter.MyViewHolder holder = new RecycleInputFileAdapter.MyViewHolder(view, mOnItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecycleInputFileAdapter.MyViewHolder holder, int position) {
        // A null name is shown as blank text, so a recycled row does not keep the previous file's
        // name.
        if(listdata.get(position).displayName!=null){
            holder.textname.setText(listdata.get(position).displayName);
        } else {
            holder.textname.setText("");
        }
        if (!isshowdelete) {
            holder.imageDelete.setVisibility(View.GONE);
        }
        // A numeric size such as "2048" is parsed to 2048.0 and formatted. Any other non-empty
        // text is shown as is. An empty or null size clears the field. Anything thrown
        // while formatting is caught so binding goes on.
        try {
            if (!TextUtils.isEmpty(listdata.get(position).size)) {
                if (CanDouBle(listdata.get(position).size)) {
                    holder.textsize.setText(Utils.formatFileSize(Double.parseDouble(listdata.get(position).size)));
                } else {
                    holder.textsize.setText(listdata.get(position).size);
                }

            } else {
                holder.textsize.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageUtils.setFileImageContain(holder.imageViewType, listdata.get(position).mimeType, null);
    }

    /**
     * Returns true when Double.valueOf accepts the text: "2048" and "1.5e3" give true, while "12
     * KB" throws NumberFormatException and gives false, as does null.
     */
    public boolean CanDouBle(String dobuleString) {

        if (dobuleString == null) {
            return false;
        } else {
            try {
                Double.valueOf(dobuleString);
                return true;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }
    }


    @Override
    public int getItemCount() {
        return listdata.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textname;
        TextView textsize;
        ImageView imageViewType;
        ImageView imageDelete;

        LinearLayout ll_neirong;


        /**
         * onClickListener is passed in, but the row click reads the adapter's field at tap time,
         * so a listener set after the holder exists still gets the tap.
         */
        public MyViewHolder(View itemView, final RecycleInputFileAdapter.OnItemClickListener onClickListener) {
            super(itemView);
            textname = itemView.findViewById(R.id.file_name);
            textsize = itemView.findViewById(R.id.file_size);
            imageViewType = itemView.findViewById(R.id.inputfile_type);
            imageDelete = itemView.findViewById(R.id.deletefile);
            ll_neirong = itemView.findViewById(R.id.ll_neirong);
            ll_neirong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int postion = getAdapterPosition();
                        if (postion != RecyclerView.NO_POSITION) {
                            mOnItemClickListener.onItemClicked(v, postion);
                        }
                    }
                }
            });
            if (!isshowdelete) {
                imageDelete.setVisibility(View.GONE);
            }

            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Without a delete listener the icon does nothing and the item stays in the
                    // list.
                    if (onItemDeleteClickListener != null) {
                        int postion = getAdapterPosition();
                        if (postion != RecyclerView.NO_POSITION) {
                            //delete data from list
                            listdata.remove(postion);
                            notifyDataSetChanged();
                            // The callback gets the removed item's former index; listdata no
                            // longer holds that item, so the listener cannot read it back at this
                            // position.
                            onItemDeleteClickListener.onItemDeleteClicked(v, postion);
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
