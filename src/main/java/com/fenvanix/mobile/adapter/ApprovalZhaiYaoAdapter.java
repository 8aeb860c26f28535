/*
 * ListView adapter that turns a JSON array of field objects into rows, choosing the row layout
 * from each object's "fieldtype". "IMG" shows up to four image thumbnails plus a button that opens
 * a grid of all of them. "FL" lists attached files that open a file detail screen. Any other type
 * shows a label and value pair. getView inflates a fresh row on every call and stores the parent's
 * context in mContext. The click handlers and intentImageActivity later use that context to start
 * other screens. ClearYinHao converts JSON values to display text throughout.
 */
package com.fenvanix.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.activity.ImageGridActivity;
import com.fenvanix.mobile.view.file.FileDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ApprovalZhaiYaoAdapter extends BaseAdapter {

    /**
     * Each element is read as a JSON object with keys such as "fieldtype", "fieldlabel",
     * "fieldvalue" and "filesList". getCount returns this array's size.
     */
    public JsonArray jsonElements;
    /**
     * Set on each getView call. It stays null until the first row is drawn.
     */
    private Context mContext;

    public ApprovalZhaiYaoAdapter(JsonArray jsonElements) {
        this.jsonElements = jsonElements;
    }


    @Override
    public int getCount() {
        return jsonElements.size();
    }

    @Override
    public Object getItem(int position) {
        return jsonElements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only meant for JSON string elements, whose value is read directly. Other elements have the
     * first and last characters of their serialised text dropped. A "\n" becomes a real newline and "\r"
     * is removed, so "a\nb" in quotes becomes a, newline, b. Other elements lose real characters,
     * e.g. 123 becomes "2". Null gives "".
     */
    public String ClearYinHao(JsonElement jsonElement) {
        String string = "";
        if (jsonElement != null) {
            if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isString()) {
                string = jsonElement.getAsString().replace("\r", "");
                return string;
            }
            // For a JSON object such as {"a":1}, this yields "a":1 with the quotes kept. This
            // method never returns null, so callers comparing its result to null always get a
            // value.
            string = jsonElement.toString().substring(1, jsonElement.toString().length() - 1).replace("\\n", "\n").replace("\\r", "");
            return string;
        } else {
            return string;
        }

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row's context is used as mContext because the constructor receives none.
        mContext = parent.getContext();


        // getAsJsonObject throws for any element that is not a JSON object, so every element must
        // be an object.
        if (jsonElements.get(position) != null && jsonElements.get(position).getAsJsonObject() != null ) {
            // A string primitive is returned as is by ClearYinHao, so a JSON "fieldtype" of "IMG"
            // matches here.
            if (jsonElements.get(position).getAsJsonObject().get("fieldtype") != null && "IMG".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")))) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.beaudetail_img, null);
                TextView textname = (TextView) convertView.findViewById(R.id.textname);
                final ImageView imgname1 = (ImageView) convertView.findViewById(R.id.beauimg1);
                final ImageView imgname2 = (ImageView) convertView.findViewById(R.id.beauimg2);
                final ImageView imgname3 = (ImageView) convertView.findViewById(R.id.beauimg3);
                final ImageView imgname4 = (ImageView) convertView.findViewById(R.id.beauimg4);
                final ImageView rightimg = (ImageView) convertView.findViewById(R.id.rightimg);
                // All four slots start hidden, and the loop below reveals only those that receive
                // an image.
                imgname1.setVisibility(View.GONE);
                imgname2.setVisibility(View.GONE);
                imgname3.setVisibility(View.GONE);
                imgname4.setVisibility(View.GONE);

                String name = "";
                if (jsonElements.get(position).getAsJsonObject().get("fieldlabel") != null) {
                    name = ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel"));
                }
                textname.setText(name);

                // Both keys must be present and hold primitives, because they are read without a
                // null check, unlike "fieldlabel".
                String imgpath = jsonElements.get(position).getAsJsonObject().get("fieldvalue").getAsString();
                String imgstring = jsonElements.get(position).getAsJsonObject().get("fieldexptype").getAsString();

                // Only a value containing ";" shows images. A single id without a separator leaves
                // all slots hidden. split drops trailing empty strings, so "a;b;" gives "a" and
                // "b". "a;;b" yields an empty middle entry, which the loop skips.
                if (!TextUtils.isEmpty(imgpath) && imgpath.contains(";") ) {
                    //分割字符串
                    String[] split = imgpath.split(";");
                    final List<ImageFolderBean> listimg = new ArrayList<>();
                    ArrayList listString = new ArrayList();

                    // When the expression type contains "ref", only the first id is shown.
                    if (!TextUtils.isEmpty(imgstring) && imgstring.contains("ref")) {
                        listString.add(split[0]);
                    } else {
                        for (int h = 0; h < split.length; h++) {
                            String s = split[h];
                            if (!TextUtils.isEmpty(s)) {
                                listString.add(s);
                            }
                        }
                    }


                    for (int i = 0; i < listString.size(); i++) {
                        ImageFolderBean imagebean = new ImageFolderBean();

                        // The thumbnail and the full path are both the URL built from the id, and
                        // imageID keeps the raw id for the preview screen.
                        imagebean.thumbnailsPath = UrlManager.viewImg((String) listString.get(i));
                        imagebean.path = imagebean.thumbnailsPath;

                        imagebean.imageID = (String) listString.get(i);
                        listimg.add(imagebean);

                        // Only the first four ids fill the thumbnail slots, but listimg still gets
                        // every id.
                        if (i == 0) {
                            imgname1.setVisibility(View.VISIBLE);
                            GlideUtil.load(imagebean.thumbnailsPath, imgname1);
                        } else if (i == 1) {
                            imgname2.setVisibility(View.VISIBLE);
                            GlideUtil.load(imagebean.thumbnailsPath, imgname2);
                        } else if (i == 2) {
                            imgname3.setVisibility(View.VISIBLE);
                            GlideUtil.load(imagebean.thumbnailsPath, imgname3);
                        } else if (i == 3) {
                            imgname4.setVisibility(View.VISIBLE);
                            GlideUtil.load(imagebean.thumbnailsPath, imgname4);
                        }

                    }
                    // The arrow appears only when there are more than four images. For example,
                    // with 6 ids, four thumbnails show and the grid receives all 6.
                    if (listString.size() > 4) {
                        rightimg.setVisibility(View.VISIBLE);
                    } else {
                        rightimg.setVisibility(View.GONE);
                    }
                    // Each slot opens the preview at its own index in listimg. A slot left GONE
                    // cannot be tapped.
                    imgname1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intentImageActivity(listimg, 0);
                        }
                    });
                    imgname2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intentImageActivity(listimg, 1);
                        }
                    });
                    imgname3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intentImageActivity(listimg, 2);
                        }
                    });
                    imgname4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            intentImageActivity(listimg, 3);
                        }
                    });
                    rightimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent(mContext, ImageGridActivity.class);
                            intent1.putExtra("listimgdata", (Serializable) listimg);
                            mContext.startActivity(intent1);
                        }
                    });
                } else {
                    imgname1.setVisibility(View.GONE);
                    imgname2.setVisibility(View.GONE);
                    imgname3.setVisibility(View.GONE);
                    imgname4.setVisibility(View.GONE);
                    rightimg.setVisibility(View.GONE);

                }

            } else if (ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")) != null && "FL".equals(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldtype")))) {
                // A file row gets one child view per entry in "filesList", added to file_layout.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.beaudetail_wenjian, null);
                TextView textname = (TextView) convertView.findViewById(R.id.textname);
                LinearLayout filelayout = (LinearLayout) convertView.findViewById(R.id.file_layout);

                String name = "";
                if (ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")) != null) {
                    name = ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel"));
                }
                textname.setText(name);
                // "filesList" must be a JSON array. Each entry is shown as name.type, so a name of
                // "report" with type "pdf" reads "report.pdf".
                if (jsonElements.get(position).getAsJsonObject().get("filesList") != null && jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray() != null && jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().size() > 0) {
                    for (int m = 0; m < jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().size(); m++) {
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.beaudetail_item_file, null);
                        TextView file_name = (TextView) inflate.findViewById(R.id.file_name);
                        file_name.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(m).getAsJsonObject().get("name")) + "." + ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(m).getAsJsonObject().get("type")));

                        // The loop index is copied to a final local so the anonymous listener can
                        // capture it.
                        final int finalM2 = m;
                        file_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intentfile = new Intent(mContext, FileDetailActivity.class);
                                // The entry is looked up again from jsonElements when tapped, so
                                // the id and type come from the array's contents at click time.
                                // The detail screen also receives filepermission set to true.
                                intentfile.putExtra("fileId", ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(finalM2).getAsJsonObject().get("id")));
                                intentfile.putExtra("fileType", ClearYinHao(jsonElements.get(position).getAsJsonObject().get("filesList").getAsJsonArray().get(finalM2).getAsJsonObject().get("type")));
                                intentfile.putExtra("filepermission", true);
                                mContext.startActivity(intentfile);
                            }
                        });
                        filelayout.addView(inflate);
                    }
                }
            } else {
                // Any other field type becomes a plain label and value row. A missing key leaves
                // that TextView with its layout default.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.beau_fubiaoti_item, null);
                TextView ContractInfoItemtextname = (TextView) convertView.findViewById(R.id.tv_beau_name);
                TextView ContractInfoItemtextValue = (TextView) convertView.findViewById(R.id.tv_beau_value);

                if (jsonElements.get(position).getAsJsonObject().get("fieldlabel") != null) {
                    ContractInfoItemtextname.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldlabel")));
                }
                if (jsonElements.get(position).getAsJsonObject().get("fieldvalue") != null) {
                    ContractInfoItemtextValue.setText(ClearYinHao(jsonElements.get(position).getAsJsonObject().get("fieldvalue")));
                }

            }
        }


        // When the element check above fails, the convertView passed in is returned unchanged.
        return convertView;
    }

    /**
     * Converts each bean to a FileItem using its id, type, file name and parsed path, then opens
     * the preview at the given index. imageType and fileName are not assigned anywhere in this
     * adapter. The preview opens only when mContext is an Activity, so it does nothing when the
     * context is null or a non-Activity context.
     */
    public void intentImageActivity(List<ImageFolderBean> list, int position) {
        if (list != null) {
            ArrayList<FileItem> fileItems = new ArrayList();
            for (ImageFolderBean bean : list) {
                fileItems.add(new FileItem(bean.imageID, bean.imageType, bean.fileName, Uri.parse(bean.path)));
            }
            if (mContext instanceof Activity) {
                PreviewFileActivity.startActivityResult((Activity) mContext, position, fileItems);
            }
        }

    }
}
