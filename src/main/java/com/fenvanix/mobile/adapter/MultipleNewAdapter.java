/*
 * Backs a list that shows either file attachments or related records, chosen by the isFujian flag
 * that getCount, getItem and getView all branch on. In attachment mode each row shows a file-type
 * icon picked from the suffix, a title, a date, a size and a progress bar. In record mode each row
 * is built from relationFieldList: every field descriptor reads its value from that row's
 * JsonObject and becomes the title, an image strip, tag chips or a label/value line.
 * changeDataList refreshes the list but listData and isFujian do not, so the caller must set the
 * mode to match the filled list and refresh. Row clicks and long presses go by position to the
 * listeners set through the two setters.
 */
package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.DataBeanmultiple;
import com.fenvanix.mobile.entity.LabelItem;
import com.fenvanix.mobile.entity.beau.BeauAboutListEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.DisplayUtil;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.MediaType;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关联对象 详情
 */
public class MultipleNewAdapter extends BaseAdapter {

    /**
     * Used to inflate every row and child view, and to start the image preview when it is an
     * Activity.
     */
    private Context mContext;
    private boolean canVisbaleArrow;
    /**
     * False by default, so the adapter starts in record mode and reads relationData.
     */
    private boolean isFujian = false;
    private List<DataBeanmultiple> beanmultipleList = new ArrayList<>();
    /**
     * One JsonObject per record row; the keys are the field names given by relationFieldList.
     */
    private List<JsonObject> relationData = new ArrayList<>();
    /**
     * Field descriptors with name, type, label and expressionType, applied in order to every
     * record row.
     */
    private List<JsonObject> relationFieldList = new ArrayList<>();
    /**
     * Field types whose display value may be stored under the key "<name>ccname"; isTypeC tests
     * membership.
     */
    private final String[] types = {"Y", "M", "R", "MR"};

    /**
     * Both listeners start as null, and every row handler checks for null before forwarding.
     */
    private OnLongClickListener onLongClickListener = null;
    private OnClickListener onClickListener = null;

    public MultipleNewAdapter(Context context, boolean canVisbaleArrow) {
        super();
        this.mContext = context;
        this.canVisbaleArrow = canVisbaleArrow;
    }

    /**
     * Null lists become empty lists so getCount and getView never see null; the notify call then
     * redraws the rows.
     */
    public void changeDataList(List<JsonObject> dataList, List<JsonObject> fieldList) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (fieldList == null) {
            fieldList = new ArrayList<>();
        }

        this.relationData = dataList;
        this.relationFieldList = fieldList;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so the new attachments appear only after the caller
     * refreshes.
     */
    public void listData(List<DataBeanmultiple> beanmultipleList) {
        this.beanmultipleList = beanmultipleList;
    }

    /**
     * Switches the mode without a refresh; rows already on screen keep the old layout until the
     * list is notified.
     */
    public void isFujian(boolean bool) {
        this.isFujian = bool;
    }

    @Override
    public int getCount() {
        // The count comes from the list of the current mode only; the other list is ignored.
        if (isFujian) {
            return beanmultipleList.size();
        }
        return relationData.size();
    }

    @Override
    public Object getItem(int position) {
        if (isFujian) {
            return beanmultipleList.get(position);
        }
        return relationData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        // The two modes use different layouts and holder classes.
        if (isFujian) {
            FuViewHolder holder;
            // Standard holder pattern: inflate once, cache the views in the tag, and reuse them
            // when the row is recycled.
            if (converView == null) {
                holder = new FuViewHolder();
                converView = LayoutInflater.from(mContext).inflate(R.layout.beau_list_item_fujian, null);
                holder.itemView = converView.findViewById(R.id.re_layout);
                holder.type = (ImageView) converView.findViewById(R.id.type);
                holder.title = (TextView) converView.findViewById(R.id.title);
                holder.time = (TextView) converView.findViewById(R.id.time);
                holder.size = (TextView) converView.findViewById(R.id.size);
                holder.progress = (ProgressBar) converView.findViewById(R.id.progress);
                converView.setTag(holder);
            } else {
                holder = (FuViewHolder) converView.getTag();
            }
            final DataBeanmultiple beanmultiple = beanmultipleList.get(position);
            // The first matching substring test wins. For example ".xlsx" matches the ".xls" test,
            // and ".docx" matches the ".doc" test. An empty suffix or one that matches nothing
            // gets the unknown icon.
            if (TextUtils.isEmpty(beanmultiple.fileSuffix)) {
                holder.type.setImageResource(R.drawable.icon_unknown_new);
            } else if (beanmultiple.fileSuffix.contains(".doc") || beanmultiple.fileSuffix.contains(".docx") || beanmultiple.fileSuffix.contains(".dot")) {
                holder.type.setImageResource(R.drawable.icon_word);
            } else if (beanmultiple.fileSuffix.contains(".pdf")) {
                holder.type.setImageResource(R.drawable.icon_pdf_new);
            } else if (beanmultiple.fileSuffix.contains(".xls") || beanmultiple.fileSuffix.contains(".xlsx")) {
                holder.type.setImageResource(R.drawable.icon_excel);
            } else if (MediaType.isVideoContains(beanmultiple.fileSuffix)) {
                holder.type.setImageResource(R.drawable.icon_video);
            } else if (beanmultiple.fileSuffix.contains(".ofd")) {
                holder.type.setImageResource(R.drawable.icon_ofd);
            } else if (beanmultiple.fileSuffix.contains(".rtf")) {
                holder.type.setImageResource(R.drawable.icon_rtf);
            } else if (beanmultiple.fileSuffix.contains(".wps")) {
                holder.type.setImageResource(R.drawable.icon_wps);
            } else if (beanmultiple.fileSuffix.contains(".ppt") || beanmultiple.fileSuffix.contains(".pptx") || beanmultiple.fileSuffix.contains(".pps")) {
                holder.type.setImageResource(R.drawable.icon_ppt_new);
            } else if (MediaType.isImageContains(beanmultiple.fileSuffix)) {
                holder.type.setImageResource(R.drawable.icon_pic);
            } else {
                holder.type.setImageResource(R.drawable.icon_unknown_new);
            }

            // The suffix is appended only when the name has no dot. For example "report" with
            // ".pdf" shows "report.pdf", while "report.pdf" is shown as it is.
            if (!TextUtils.isEmpty(beanmultiple.name) && !beanmultiple.name.contains(".") && !TextUtils.isEmpty(beanmultiple.fileSuffix)) {
                holder.title.setText(String.format("%s%s", beanmultiple.name, beanmultiple.fileSuffix));
            } else {
                holder.title.setText(beanmultiple.name);
            }
            if (!TextUtils.isEmpty(beanmultiple.createdate)) {
                holder.time.setText(beanmultiple.createdate);
                holder.time.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the space, so rows without a date keep the same
                // layout.
                holder.time.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(beanmultiple.size)) {
                // While progress is set, the line shows "done/total", both read as long byte
                // counts. Otherwise it shows the size string read as a double.
                if (!TextUtils.isEmpty(beanmultiple.progress)) {
                    holder.size.setText(Utils.formatFileSize(Long.parseLong(beanmultiple.progress)) + "/" + Utils.formatFileSize(Long.parseLong(beanmultiple.total)));
                } else {
                    holder.size.setText(Utils.formatFileSize(Double.parseDouble(beanmultiple.size)));
                }
                holder.size.setVisibility(View.VISIBLE);
            } else {
                holder.size.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(beanmultiple.total) && !TextUtils.isEmpty(beanmultiple.progress)) {
                // Parsed as long like above and shown as a percentage, so large sizes fit the bar.
                long totalBytes = Long.parseLong(beanmultiple.total);
                long doneBytes = Long.parseLong(beanmultiple.progress);
                holder.progress.setMax(100);
                // Percent in integer math. For example, total 2000 and done 500 give 500*100/2000
                // = 25. A total of 0 or less shows 0 and avoids dividing by zero.
                holder.progress.setProgress(totalBytes > 0 ? (int) (doneBytes * 100 / totalBytes) : 0);
                holder.progress.setVisibility(View.VISIBLE);
            } else {
                holder.progress.setVisibility(View.GONE);
            }
            // Handlers are rebound on every getView because a recycled view now stands for a
            // different position.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(position);
                    }
                    // A long press that ran the long-press action is consumed, so the plain click
                    // listener does not fire on release; without that action the click still does.
                    return onLongClickListener != null;
                }
            });
            // Reads the listener field at tap time, so a listener set after the row was drawn
            // still receives the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });
        } else {
            ViewHolder holder;
            if (converView == null) {
                holder = new ViewHolder();
                converView = LayoutInflater.from(mContext).inflate(R.layout.beau_list_item_relation, null);
                holder.title = (TextView) converView.findViewById(R.id.title);
                holder.containerLayout = (LinearLayout) converView.findViewById(R.id.container_layout);
                converView.setTag(holder);
            } else {
                holder = (ViewHolder) converView.getTag();
            }

            // A recycled row still holds the previous record's field views, so they are cleared
            // before this record's views are added.
            holder.containerLayout.removeAllViews();
            // A tap anywhere in the field area reports the row position through the same click
            // listener as attachment rows.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null){
                        onClickListener.onClick(position);
                    }
                }
            });

            JsonObject relationDataBean = relationData.get(position);

            // Each descriptor adds one child view, except a field whose resolved key is "name",
            // which only sets the title.
            if (this.relationFieldList != null) {
                for (JsonObject fields : relationFieldList) {
                    String name = JsonUtil.fromField(fields, "name").getAsString();
                    String type = JsonUtil.fromField(fields, "type").getAsString();
                    String label = JsonUtil.fromField(fields, "label").getAsString();
                    String expressionType = JsonUtil.fromField(fields, "expressionType").getAsString();

                    // For types Y, M, R and MR, the display key wins when present. For example,
                    // field "owner" reads "ownerccname" if the row has it, and "owner" otherwise.
                    if (isTypeC(type)) {
                        if (relationDataBean.has(name + "ccname")) {
                            name = name + "ccname";
                        }
                    }

                    String value = JsonUtil.fromField(relationDataBean, name).getAsString();

                    // Empty values show "-"; the image branch below treats "-" as having no
                    // images.
                    if (TextUtils.isEmpty(value)) {
                        value = "-";
                    }

                    // The test uses the resolved key, so a field switched to "...ccname" never
                    // fills the title.
                    if ("name".equals(name)) {
                        // name 字段放置到title
                        holder.title.setText(value);
                    } else if ("IMG".equals(type)) {
                        // 图片字段

                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_beau_list_relation_img, null);
                        TextView label_name = (TextView) view.findViewById(R.id.label_name);
                        LinearLayout view_layout = (LinearLayout) view.findViewById(R.id.view_layout);

                        label_name.setText(label);

                        if (!TextUtils.isEmpty(value) && !"-".equals(value)) {
                            // The value holds ';'-separated image ids or addresses. When
                            // expressionType contains "ref", only the first entry is shown.
                            String[] split = value.split(";");

                            //使用预览图片controller
                            List<FileItem> itemList = new ArrayList<>();
                            List<String> imgImds = new ArrayList<>();
                            int length = split.length;
                            if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")){
                                imgImds.add(split[0]);
                            }else {
                                imgImds.addAll(Arrays.asList(split).subList(0, length));
                            }

                            for (int i = 0; i < imgImds.size(); i++) {
                                String imd = "";
                                String img = "";
                                // For "url" values containing "http", each thumbnail uses its own
                                // split address.
                                if ("url".equals(expressionType) && value.contains("http")){
                                    img = imgImds.get(i);
                                }else if (!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")) {
                                    imd = imgImds.get(i);
                                    img = UrlManager.viewImg(imd);
                                }else {
                                    imd = imgImds.get(i);
                                    img = UrlManager.viewImg(imd);
                                }

                                // Preview items are added in thumbnail order, so the index passed
                                // on tap points to the same image.
                                itemList.add(new FileItem(imd, "jpg","","",0L,0L,0L, Uri.parse(img)));

                                ImageView imageView = new ImageView(mContext);
                                // Thumbnails are 52dp squares; setMargins takes pixels, so the
                                // right gap is 10px.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext, 52), DisplayUtil.dip2px(mContext, 52));
                                params.setMargins(0, 0, 10, 0);
                                imageView.setLayoutParams(params);
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                view_layout.addView(imageView);
                                GlideUtil.load(img, imageView);

                                // For "ref" images a second request looks up the resource by id.
                                // On success with a non-empty cdnfileSource it reloads the
                                // thumbnail and replaces that preview item's uri. On failure the
                                // viewImg URL stays in place. A preview opened before the reply
                                // shows the first URL.
                                if(!TextUtils.isEmpty(expressionType) && expressionType.contains("ref")){
                                    HashMap<String, Object> param = new HashMap<>();
                                    param.put("id", imd);
                                    RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(param));
                                    // The loop index is copied into a local that stays unchanged,
                                    // so the anonymous callback can capture it.
                                    int finalI = i;
                                    CCData.INSTANCE.getLightServiceNew().getStaticResourceDetail(requestBody).enqueue(new Callback<com.fenvanix.mobile.http.JsonObject<Object>>() {
                                        @Override
                                        public void onResponse(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Response<com.fenvanix.mobile.http.JsonObject<Object>> response) {
                                            if (response.body() != null && response.body().isSuccess()){
                                                String cdnfileSource = JsonUtil.fromField(response.body().getData(), "cdnfileSource").getAsString();
                                                if (!TextUtils.isEmpty(cdnfileSource)){
                                                    GlideUtil.load(cdnfileSource, imageView);

                                                    //大图数据信息设置
                                                    if (itemList.size() >= finalI){
                                                        FileItem fileItem = itemList.get(finalI);
                                                        fileItem.uri = Uri.parse(cdnfileSource);
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<com.fenvanix.mobile.http.JsonObject<Object>> call, Throwable t) {

                                        }
                                    });
                                }
                                // A separate copy for the click handler, which runs outside the
                                // "ref" block.
                                int finalI = i;
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The preview needs an Activity context; with any other
                                        // context a tap on a thumbnail does nothing.
                                        if (mContext instanceof Activity){
                                            PreviewFileActivity.startActivityResult((Activity) mContext, finalI, itemList);
                                        }
                                    }
                                });
                            }
                        }
                        // The image block is added even without images; in that case it shows only
                        // the label.
                        holder.containerLayout.addView(view);
                    } else if ("cloudcctag".equals(name) && relationDataBean.has("cloudcctagList")) {
                        //标签处理
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_beau_list_relation_label, null);
                        TextView label_name = (TextView) view.findViewById(R.id.label_name);
                        LinearLayout label_value = (LinearLayout) view.findViewById(R.id.label_value);

                        label_name.setText(label);

                        try {
                            // The whole row is parsed again into the entity to get the typed tag
                            // list. Any exception is printed and the tag block is left out of the
                            // row.
                            BeauAboutListEntity.relationDataBean relationDataBean1 = JsonUtil.fromJson(relationDataBean, BeauAboutListEntity.relationDataBean.class);
                            List<LabelItem> labels = relationDataBean1.cloudcctagList;
                            for (LabelItem labelItem : labels) {
                                View labelView = LayoutInflater.from(mContext).inflate(R.layout.label_item, null);

                                TextView label_value_name = labelView.findViewById(R.id.label_value_name);
                                label_value_name.setText(labelItem.name);
                                label_value.addView(labelView);

                                // Color names map to rounded backgrounds; any other value keeps
                                // the background from label_item.
                                if ("hong".equals(labelItem.color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                                } else if ("huang".equals(labelItem.color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                                } else if ("lv".equals(labelItem.color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                                } else if ("lan".equals(labelItem.color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                                } else if ("hui".equals(labelItem.color)) {
                                    label_value_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                                }
                            }

                            holder.containerLayout.addView(view);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //其他简单字段处理
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_beau_list_relation_text, null);
                        TextView label_name = (TextView) view.findViewById(R.id.label_name);
                        TextView label_value = (TextView) view.findViewById(R.id.label_value);
                        CheckBox check_value = (CheckBox) view.findViewById(R.id.check_value);

                        // Type "B" shows a checkbox, ticked only when the value is exactly "true".
                        // Every other type shows the value as text.
                        check_value.setVisibility("B".equals(type) ? View.VISIBLE : View.GONE);
                        label_value.setVisibility(!"B".equals(type) ? View.VISIBLE : View.GONE);

                        check_value.setChecked("true".equals(value));

                        label_name.setText(label);
                        label_value.setText(value);

                        holder.containerLayout.addView(view);
                    }
                }
            }
        }

        return converView;
    }

    /**
     * Holds the views of an attachment row; it is stored in the view tag and is cast back only in
     * attachment mode.
     */
    private static class FuViewHolder {
        View itemView;
        ImageView type;
        TextView title;
        TextView time;
        TextView size;
        ProgressBar progress;
    }

    /**
     * Holds the title and the container of a record row; the container is refilled on every bind.
     */
    private static class ViewHolder {
        TextView title;
        LinearLayout containerLayout;
    }

    /**
     * Compares with StringUtils.equalsIgnoreCase, so for example "mr" matches "MR"; an unknown
     * type returns false.
     */
    private boolean isTypeC(String type) {
        for (String typeStr : types) {
            if (StringUtils.equalsIgnoreCase(typeStr, type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the adapter position of the row that was long-pressed, in attachment mode only.
     */
    public interface OnLongClickListener {
        void onLongClick(int position);
    }

    /**
     * Receives the adapter position in both modes: an attachment row, or the field container of a
     * record row.
     */
    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Takes effect on the next press without a refresh, because the row handlers read this field
     * when pressed.
     */
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
