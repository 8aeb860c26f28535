package com.fenvanix.mobile.view.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewInputImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.dialog.MakeTureDialog;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSalveFragment extends BaseFragment
{
    private OnFragmentInteractionListener mListener;
    GridViewInputImgAdapter imagepustadapter;
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    /**
     * The outer key is tagview and the inner key is the field's API name. Each value holds the
     * images picked for that field.
     */
    private Map<String, Map<String, List<ImageFolderBean>>> mAddImageArrayMap = new HashMap<>();

    Map<String, PushImgBean> pushImgBeanMap = new HashMap<>();

    private String tagview;

    public interface OnFragmentInteractionListener

    {
        void onFragmentInteraction(String message);
    }

    /**
     * ApiName selects the field list in viewMapList, and apiName is matched against each entry's
     * name. The first match wins. Null comes back when either one is missing or nothing matches.
     */
    public TextView getViewForApiName(String apiName,String ApiName) {

        if (viewMapList.isEmpty() || ListUtils.isEmpty(viewMapList.get(ApiName))) {
            return null;
        }
        for (int i = 0; i < viewMapList.get(ApiName).size(); i++) {
            if (apiName == null) {
                return null;
            }
            if (apiName.equals(viewMapList.get(ApiName).get(i).name)) {
                // A readonly value of "0" means editable. The type code then picks which child
                // view holds the input. Any other value returns the read-only label.
                if ("0".equals(viewMapList.get(ApiName).get(i).readonly)) {
                    if ("cloudcctag".equals(viewMapList.get(ApiName).get(i).type)
                            || "L".equals(viewMapList.get(ApiName).get(i).type)
                            || "ct".equals(viewMapList.get(ApiName).get(i).type)
                            || "D".equals(viewMapList.get(ApiName).get(i).type)
                            || "F".equals(viewMapList.get(ApiName).get(i).type)
                            || "Q".equals(viewMapList.get(ApiName).get(i).type)
                            || "Y".equals(viewMapList.get(ApiName).get(i).type)
                            || "M".equals(viewMapList.get(ApiName).get(i).type)
                            || "MR".equals(viewMapList.get(ApiName).get(i).type)) {
                        TextView tvinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_l_inpute);
                        if (tvinpute != null) {
                            return tvinpute;
                        } else {
                            return null;
                        }
                    } else if ("X".equals(viewMapList.get(ApiName).get(i).type) || "J".equals(viewMapList.get(ApiName).get(i).type)) {
                        EditText etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_x_inpute);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    } else if ("B".equals(viewMapList.get(ApiName).get(i).type)) {

                        CheckBox etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.checkBox_cae);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    } else {
                        EditText etinpute = viewMapList.get(ApiName).get(i).viewvalue
                                .findViewById(R.id.type_s_inpute);
                        if (etinpute != null) {
                            return etinpute;
                        } else {
                            return null;
                        }
                    }
                } else {
                    TextView tvinpute = viewMapList.get(ApiName).get(i).viewvalue
                            .findViewById(R.id.readonly_lable);
                    if (tvinpute != null) {
                        return tvinpute;
                    } else {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns how many more images may be added. An empty value counts as a limit of 1. For
     * example, "5" with 2 images gives 3. The result goes negative if the list is already over the
     * limit.
     */
    public Integer CheckImgNum(String value,List<?> imageList) {
        try {
            if (TextUtils.isEmpty(value)) {
                return 1 - imageList.size();
            } else {
                return Integer.valueOf(value) - imageList.size();
            }
        } catch (Exception e) {
            return 1;
        }
    }

    public void setphotos(final List<ImageFolderBean> imageFolderBeen, final String apinme, boolean isAppData) {
        // HashMap accepts a null tagview as a key, so this works before the tag has been set.
        Map addmapList = mAddImageArrayMap.get(tagview);
        List<ImageFolderBean> resultList = new ArrayList<ImageFolderBean>();

        // Adding these would exceed ten images for this field, so a dialog is shown and nothing is
        // stored. The current count is included even when the new list would replace it.
        if ((addmapList != null && addmapList.get(apinme) != null ? (List) addmapList.get(apinme) : resultList).size() + imageFolderBeen.size() > 10) {
            MakeTureDialog makeTureDialog1 = new MakeTureDialog(getActivity(), R.style.DialogLoadingTheme);
            makeTureDialog1.show();
            makeTureDialog1.setTitleAndBt("\u6700\u591a\u652f\u6301\u9009\u62e9\u5341\u5f20\u56fe\u7247", "\u5173\u95ed");
            return;
        }
        if (addmapList != null && !addmapList.isEmpty()) {
            List<ImageFolderBean> temp = (List<ImageFolderBean>) addmapList.get(apinme);
            if (temp == null) {
                temp = new ArrayList<>();
            }
            // isAppData appends to the images already stored. Otherwise the passed list replaces
            // them and is stored as the same list object.
            if (isAppData) {
                temp.addAll(imageFolderBeen);
            } else {
                temp = imageFolderBeen;
            }
            addmapList.put(apinme, temp);
        } else {
            Map<String, List<ImageFolderBean>> tempMap = new HashMap<>();
            tempMap.put(apinme, imageFolderBeen);
            // Reached when no map exists for the tag, or the existing one is empty. A fresh map
            // with only this field takes its place.
            mAddImageArrayMap.put(tagview, tempMap);
        }

        // the map stored for this tag, including one just created above
        final Map<String, List<ImageFolderBean>> imageMapList = mAddImageArrayMap.get(tagview);
        // A new adapter is built on every call, so the grid always shows the full stored list for
        // this field.
        imagepustadapter = new GridViewInputImgAdapter(getActivity(), (List) imageMapList.get(apinme), apinme);
        // An entry for apinme must already be in pushImgBeanMap, because its grid and label are
        // used below.
        final PushImgBean pushImgBean=pushImgBeanMap.get(apinme);
        pushImgBean.gridViewForScrollView.setAdapter(imagepustadapter);
        pushImgBean.tvname.setText(pushImgBean.tvlabel + " (\u5171" + ((List) imageMapList.get(apinme)).size() + "\u5f20\u56fe\u7247)");
        imagepustadapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position, String dateName) {
                // dateName picks the list, and position is passed on as the preview's starting
                // index.
                List<ImageFolderBean> date = imageMapList.get(dateName);
                if (date != null) {
                    ArrayList<FileItem> fileitems = new ArrayList<FileItem>();
                    for (ImageFolderBean imageFolderBean : date) {
                        fileitems.add(new FileItem(imageFolderBean.imageID, imageFolderBean.imageType, imageFolderBean.fileName, Uri.parse(imageFolderBean.path)));
                    }
                    PreviewFileActivity.startActivityResult(BaseSalveFragment.this, position, (ArrayList<FileItem>) fileitems);
                }

            }
        });
        imagepustadapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {//得到删除回调
            @Override
            public void delete(int position) {
                // The map is looked up again at delete time, so any map stored for the tag since
                // then is the one updated.
                if (mAddImageArrayMap.get(tagview) != null) {
                    Map<String, List<ImageFolderBean>> data = mAddImageArrayMap.get(tagview);
                    List<ImageFolderBean> date = data.get(apinme);
                    if (date != null) {
                        date.remove(position);
                        pushImgBean.tvname.setText(pushImgBean.tvlabel + " (\u5171" + date.size() + "\u5f20\u56fe\u7247)");
                    }
                }
            }
        });
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.master_layout;
    }
}
