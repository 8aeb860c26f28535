package com.fenvanix.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.TextView;

import checkauto.camera.com.util.SharedPreferencesHelper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.JsonUtils;
import com.fenvanix.mobile.util.Tools;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base fragment that turns picker, camera, lookup and location results into field values for the
 * create and edit form.
 */
public class BaseSalveFragment extends BaseFragment  {

    //保存当前的control标签的map，key为标签，value为该标签下的所有数据
    private Map<String, List<CreateAndEditFragment.ViewValue>> viewMapList = new HashMap<>();
    //searchMapList用来收集搜索框的值，以便最后提交表所使用
    private Map<String, Map<String, String>> searchMapList = new HashMap<>();

    String pic_name;
    /**
     * Key into viewMapList and searchMapList for the control group currently being edited.
     */
    private String tagview;
    /**
     * The input view that receives the returned value.
     */
    private TextView mTextView;
    private String sessionfieldname;
    /**
     * Selects which option fields request 10008 joins: deflangval and val when true, label and
     * value when false.
     */
    public boolean isyilai = false;
    /**
     * Compared against "001" to "004" when choosing the coordinate keys for request 5212.
     */
    String prefix;

    /**
     * Routes each returned result by request code into form state. Most branches write to
     * searchMapList under tagview and sessionfieldname and update mTextView, so those fields must
     * describe the field that launched the screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) { // 相机拍照
            // pic_name must still hold the name the camera was told to write to, or this points at
            // a different file.
            File fileName = new File(getActivity().getFilesDir() + "/ZentaRio/photo/" + pic_name);
            try {
                // insertImage copies the photo into the MediaStore, and the FileItem below carries
                // the content URI of that copy.
                Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(
                        getActivity().getContentResolver(), fileName.getAbsolutePath(), null, null));
                ImageUtil.getAbsoluteImagePath(uri, getActivity());
                // The size limit comes from preferences, default "200MB". It is lowercased before
                // conversion, and only files strictly larger than it are rejected.
                String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
                long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
                if (fileName.length() > queryLimitSize) {
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                    // An oversized photo is dropped before setFileRecycle is ever called.
                    return;
                }
                // The id is the current time in milliseconds, and the type is always "jpg".
                FileItem item = new FileItem("" + System.currentTimeMillis(), "jpg", pic_name,
                        "" + fileName.length(), 0, 0, 0, uri);
                List<FileItem> list = new ArrayList<>();
                list.add(item);
                setFileRecycle(list);
            } catch (FileNotFoundException e) {
                Tools.handle(e);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) { //添加照片
            try {
                ArrayList<FileItem> selectItem = data.getParcelableArrayListExtra("extra_result_selection");
                data.getStringArrayListExtra("extra_result_selection_path");
                String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
                long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
                // Walk backwards so that removing index i does not shift any index still to be
                // visited; with five items, removing index 3 leaves indexes 0 to 2 where they
                // were.
                for (int i = selectItem.size() - 1; i >= 0; i--) {
                    // size holds a byte count as text. A non-numeric value makes parseLong throw,
                    // and the catch below then skips setFileRecycle for the whole selection.
                    if (Long.parseLong(selectItem.get(i).size) > queryLimitSize) {
                        selectItem.remove(i);
                        ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                    }
                }
                setFileRecycle(selectItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) { //添加文件
            ArrayList<FileItem> selectItem = data.getParcelableArrayListExtra("extra_result_selection");
            // When the picker returns no list, fall back to the single URI in data.getData() and
            // build one FileItem from it.
            if(ListUtils.isEmpty(selectItem)){
                selectItem= new ArrayList<>();
                FileItem item = null;
                Uri uri = data.getData();
                String path;
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else {
                    if (Build.VERSION.SDK_INT > 19) {
                        path = ImageUtil.getPath(getActivity(), uri);
                    } else {
                        path = ImageUtil.getRealPathFromURI(uri, getActivity());
                    }
                }
                // If neither resolver finds a path, use the URI's own path, percent-decoded, so
                // "%20" becomes a space.
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File directory = new File(path);
                String type;
                // The type is the text after the last dot: "report.v2.pdf" gives "pdf", and a name
                // with no dot gives "".
                if (directory.getName().contains(".")) {
                    type = directory.getName().substring(directory.getName().lastIndexOf(".") + 1, directory.getName().length());
                } else {
                    type = "";
                }

                try {
                    // File.length() is 0 when the path does not resolve to an existing file, so
                    // such an item reports size "0" and passes the limit check.
                    item = new FileItem("", type, directory.getName(), "" + directory.length(), 0, 0, 0, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                selectItem.add(item);
            }
            data.getStringArrayListExtra("extra_result_selection_path");
            String queryLimit = SharedPreferencesHelper.getString(getContext(), "queryLimit", "200MB");
            long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
            for (int i = selectItem.size() - 1; i >= 0; i--) {
                if (Long.parseLong(selectItem.get(i).size) > queryLimitSize) {
                    selectItem.remove(i);
                    ToastCompat.makeText(getContext().getString(R.string.file_limit_size, queryLimit)).show();
                }
            }
            setFileRecycle(selectItem);
        } else if (requestCode == 1006) {//添加文档
            if (data == null) {
                return;
            }
            String fileId = data.getStringExtra("FileId");
            String fileType = data.getStringExtra("FileType");
            String fileName = data.getStringExtra("FileName");
            String fileDatilId = data.getStringExtra("FileDatilId");
            String FileSize = data.getStringExtra("FileSize");

            FileItem item = new FileItem(fileId, fileType, fileName, FileSize, 0, 0, 0, null, fileDatilId);
            List<FileItem> selectItem = new ArrayList<>();
            selectItem.add(item);
            String queryLimit = SharedPreferencesHelper.getString(getActivity(), "queryLimit", "200MB");
            long queryLimitSize = Utils.reverseSize(queryLimit.toLowerCase());
            // The document size is run through the same unit-aware reverseSize conversion as the
            // limit, not Long.parseLong, so FileSize arrives as a unit string rather than a byte
            // count.
            long itemSize = Utils.reverseSize(item.size.toLowerCase());
            if (itemSize > queryLimitSize) {
                // An oversized document is removed, but setFileRecycle is still called, now with
                // an empty list.
                selectItem.remove(0);
                ToastCompat.makeText(getString(R.string.file_limit_size, queryLimit)).show();
            }
            setFileRecycle(selectItem);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String result = data.getStringExtra("url");
            if (null != mTextView) {
                mTextView.setText(result);
            }
            searchMapList.get(tagview).put(sessionfieldname, result);
            SetReturnvalue(sessionfieldname, result, tagview);

        } else if (resultCode == getActivity().RESULT_OK && requestCode == 10001) {
            String name = data.getStringExtra("guanjianname");
            String value = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {
                if (value != null) {
                    searchMapList.get(tagview).put(sessionfieldname, value.trim());
                    SetReturnvalue(sessionfieldname, value.trim(), tagview);
                }
                if (name != null) {
                    mTextView.setText(name.trim());

                }
                List<String> containdependfileid = new ArrayList<>();
                List<String> dependid = new ArrayList<>();
                String fatherfileid = "";
                // Find the field whose input view is the one that launched the picker. Its
                // fieldPropertyID becomes the parent id, and dependContainid gives the ids of its
                // dependent fields. If several fields match, the last one wins.
                if (!viewMapList.isEmpty() && !ListUtils.isEmpty(viewMapList.get(tagview))) {
                    for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                        if ((TextView) viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute) == mTextView) {
                            containdependfileid = dependContainid(viewMapList.get(tagview).get(i).fieldPropertyID);
                            fatherfileid = viewMapList.get(tagview).get(i).fieldPropertyID;
                        }
                    }
                } else {
                    return;
                }
                List<TextView> contaiordependtextview = new ArrayList<>();
                if (null != containdependfileid && containdependfileid.size() > 0) {
                    for (int i = 0; i < viewMapList.get(tagview).size(); i++) {
                        for (int j = 0; j < containdependfileid.size(); j++) {
                            if (containdependfileid.get(j).equals(viewMapList.get(tagview).get(i).fieldPropertyID)) {
                                TextView tv = (TextView) viewMapList.get(tagview).get(i).viewvalue.findViewById(R.id.type_l_inpute);
                                contaiordependtextview.add(tv);
                                dependid.add(viewMapList.get(tagview).get(i).name);
                            }
                        }
                    }
                } else {
                    return;
                }
                // A cleared parent selection blanks every dependent field before the option
                // filtering below.
                if ("".equals(name) || name == null) {
                    for (int i = 0; i < contaiordependtextview.size(); i++) {
                        contaiordependtextview.get(i).setText("");
                    }
                }
                Map<String, List<CreateAndEditBean.optionsModel>> optionsModelListmap = addcontrolContainerData(containdependfileid, fatherfileid, tagview);
                StringBuffer buffer = new StringBuffer();
                if (optionsModelListmap.size() > 0) {
                    for (String mapkey : optionsModelListmap.keySet()) {
                        optionsModelListmap.get(mapkey).toString();
                        // The three lists are only walked when they are the same size, because
                        // they share the index m.
                        if (dependid.size() == contaiordependtextview.size() && contaiordependtextview.size() == containdependfileid.size()) {
                            for (int m = 0; m < contaiordependtextview.size(); m++) {
                                if (contaiordependtextview.get(m) != null && contaiordependtextview.get(m).getText().toString() != null && !"".equals(contaiordependtextview.get(m).getText().toString())) {
                                    // Dependent fields hold multi-select text joined by ";". Only
                                    // the parts matching an allowed option's deflangval are kept,
                                    // so "A;B;C" with options A and C becomes "A;C".
                                    String arr[] = contaiordependtextview.get(m).getText().toString().split(";");
                                    if (null != mapkey && mapkey.equals(containdependfileid.get(m))) {
                                        for (int n = 0; n < arr.length; n++) {
                                            String string = arr[n];
                                            for (int z = 0; z < optionsModelListmap.get(mapkey).size(); z++) {
                                                if (string.equals(optionsModelListmap.get(mapkey).get(z).deflangval)) {
                                                    if (buffer.length() == 0) {
                                                        buffer.append(string);
                                                    } else {
                                                        buffer.append(";" + string);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The filtered text is written both to the view and to
                                // searchMapList under the dependent field's name, so the submitted
                                // value matches what is shown.
                                if (contaiordependtextview.get(m) != null) {
                                    contaiordependtextview.get(m).setText(buffer.toString());
                                    searchMapList.get(tagview).put(dependid.get(m), buffer.toString());
                                }

                            }
                        }

                    }
                }


            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String guanjianid = data.getStringExtra("guanjianname");
            if (null != mTextView) {
                mTextView.setText(guanjianid);
                searchMapList.get(tagview).put(sessionfieldname, guanjianid);
                SetReturnvalue(sessionfieldname, guanjianid, tagview);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> lists = new ArrayList<>();
            String id = "";
            String name = "";
            try {
                // A failed cast is swallowed and leaves lists empty, which clears the text below.
                lists = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {

            }
            if (null == lists||lists.size()<=0) {
                mTextView.setText("");
                return;
            }
            if (null != mTextView) {
                for (int i = 0; i < lists.size(); i++) {
                    // For dependent fields, join deflangval and val with ";" and no trailing
                    // separator, so [a, b] gives "a;b".
                    if (isyilai) { //依赖
                        if (i == lists.size() - 1) {
                            name = name + lists.get(i).deflangval;
                            id = id + lists.get(i).val;
                        } else {
                            name = name + lists.get(i).deflangval + ";";
                            id = id + lists.get(i).val + ";";
                        }
                    } else { //非依赖
                        if (i == lists.size()) {
                            name = name + lists.get(i).label;
                            id = id + lists.get(i).value;
                        } else {
                            name = name + lists.get(i).label + ";";
                            id = id + lists.get(i).value + ";";
                        }
                    }
                }
                mTextView.setText(name);

                searchMapList.get(tagview).put(sessionfieldname, id);
                SetReturnvalue(sessionfieldname, id, tagview);
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 300) {
            // The camera file comes from the MediaCameraCompat singleton; its extra carries the
            // field name the photo belongs to.
            FileItem item = MediaCameraCompat.getInstance().getCameraFile();
            if (item!=null){
                List<ImageFolderBean> result = new ArrayList<>();
                ImageFolderBean fileItem = new ImageFolderBean();
                fileItem.path = item.getPath();
                fileItem.imageType = "jpg";
                fileItem.imageForPhoto=true;
                fileItem.fieldname = item.extra;
                result.add(fileItem);
                setphotos(result,item.extra,true);
            }
        }else if(resultCode == Activity.RESULT_OK && requestCode == 301){
            ArrayList<FileItem> photoPathList = data.getParcelableArrayListExtra("extra_result_selection");
            String filedName=data.getStringExtra("extra_data");
            if (photoPathList!=null){
                List<ImageFolderBean> result = new ArrayList<>();
                for (FileItem fileItem:photoPathList){
                    ImageFolderBean imageFolderBean=new ImageFolderBean();
                    imageFolderBean.path = fileItem.getPath();
                    imageFolderBean.imageType = "jpg";
                    // Items that are not local keep their server id in imageID.
                    imageFolderBean.imageForPhoto = fileItem.isLocal();
                    imageFolderBean.fieldname = filedName;
                    if (!imageFolderBean.imageForPhoto){
                        imageFolderBean.imageID = fileItem.id;
                    }
                    result.add(imageFolderBean);
                }
                setphotos(result,filedName,false);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // CLEAR == 1 empties the stored value and the view and calls cleanchazhaodaizhi.
                // Otherwise the chosen ID is stored and chazhaodaizhi is called with it.
                if (data.getIntExtra("CLEAR", 0) == 1) {
                    searchMapList.get(tagview).put(sessionfieldname, "");
                    SetReturnvalue(sessionfieldname, "", tagview);
                    mTextView.setText("");
                    cleanchazhaodaizhi("", sessionfieldname);
                } else {
                    searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                    SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
                    if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {//选中值不为空
                        mTextView.setText(data.getStringExtra("Name") + "" + "");
                    } else {//如果选中的值为空则设置为空格
                        mTextView.setText("  ");
                    }
                    chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);
                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {//添加...返回的id
            if (mTextView != null && data != null) {
                String id = "";
                String name = "";
                // Entries without an id are skipped. Every kept id and name is followed by ";", so
                // ids 1 and 2 give "1;2;". A missing or unparsable list stores "".
                JSONArray jsonvalues = JsonUtils.parseJsonArray(data.getStringExtra("list"));
                if (jsonvalues != null) {
                    for (int i = 0; i < jsonvalues.size(); i++) {
                        JSONObject object = JsonUtils.getJsonObject(jsonvalues, i);
                        if (!TextUtils.isEmpty(JsonUtils.getJsonString(object, "id"))) {
                            name = name + JsonUtils.getJsonString(object, "name") + ";";
                            id = id + JsonUtils.getJsonString(object, "id") + ";";
                        }
                    }
                }
                searchMapList.get(tagview).put(sessionfieldname, id);
                SetReturnvalue(sessionfieldname, id, tagview);
                if (!"null".equals(name)) {
                    mTextView.setText(name);
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {//地址编辑国家返回的值
            if (null != data) {
                data.getStringExtra("countryId");
                // The country name, not its id, is what gets stored.
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("countryName"));
                mTextView.setText(data.getStringExtra("countryName"));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10007) {
            if (mTextView != null && data != null) {
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                if (!"null".equals(data.getStringExtra("Name"))) {
                    mTextView.setText(data.getStringExtra("Name") + "" + "");
                }
                searchMapList.get(tagview).put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalue(sessionfieldname, data.getStringExtra("ID"), tagview);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5212) {//地址编辑添加自动定位的方法
            try {
                AmapListBean amapListBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String tag = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");

                if (amapListBean != null) {
                    // Suffixes pick sub-fields of the address tag: "00" country, "01" sheng, "02"
                    // shi, "04" jiedao, "05" youbian, and "001" the combined address. Each one is
                    // only filled if a view exists for it.
                    if (getViewForApiName(tag + "00", tagview) != null) {
                        if (country != null) {
                            getViewForApiName(tag + "00", tagview).setText(country);
                        }
                    }
                    if (getViewForApiName(tag + "01", tagview) != null) {
                        if (amapListBean.sheng != null) {
                            getViewForApiName(tag + "01", tagview).setText(amapListBean.sheng);
                        }
                    }
                    if (getViewForApiName(tag + "02", tagview) != null) {
                        if (amapListBean.shi != null) {
                            getViewForApiName(tag + "02", tagview).setText(amapListBean.shi);
                        }
                    }
                    if (getViewForApiName(tag + "05", tagview) != null) {
                        if (amapListBean.youbian != null) {
                            getViewForApiName(tag + "05", tagview).setText(amapListBean.youbian);
                        }
                    }
                    if (getViewForApiName(tag + "04", tagview) != null) {
                        if (amapListBean.jiedao != null) {
                            getViewForApiName(tag + "04", tagview).setText(amapListBean.jiedao);
                        }
                    }
                    if (getViewForApiName(tag + "001", tagview) != null) {
                        String allAddress = "";
                        //日文及台湾
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            allAddress = country + amapListBean.youbian + amapListBean.sheng +
                                    amapListBean.shi + amapListBean.jiedao;
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {//美国
                            allAddress = amapListBean.jiedao + amapListBean.shi + amapListBean.sheng +
                                    amapListBean.youbian + country;
                        } else {
                            allAddress = country + amapListBean.sheng + amapListBean.shi
                                    + amapListBean.jiedao + amapListBean.youbian;
                        }
                        // Concatenation writes each missing part as the text "null", and this
                        // strips it; with a null country and sheng "X" the result goes from
                        // "nullX" to "X". Any real "null" inside an address part is removed too.
                        if (allAddress != null && allAddress.contains("null")) {
                            allAddress = allAddress.replace("null", "");
                        }
                        getViewForApiName(tag + "001", tagview).setText(allAddress);
                    }
                    // SetReturnvalue gets all five parts, but searchMapList only receives "00" and
                    // "01" here.
                    SetReturnvalue(tag + "00", country, tagview);
                    searchMapList.get(tagview).put(tag + "00", country);
                    searchMapList.get(tagview).put(tag + "01", amapListBean.sheng);
                    SetReturnvalue(tag + "01", amapListBean.sheng, tagview);
                    SetReturnvalue(tag + "02", amapListBean.shi, tagview);
                    SetReturnvalue(tag + "04", amapListBean.jiedao, tagview);
                    SetReturnvalue(tag + "05", amapListBean.youbian, tagview);
                    // With isgenerationFlag set and a prefix of "001" to "004", coordinates go
                    // under the fixed keys jingweiduco and jingweidula. Otherwise they are keyed
                    // by the tag plus "longitude" or "latitude". Appending "" turns the numbers
                    // into strings.
                    if (CApplication.isgenerationFlag &&
                            ("001".equals(prefix) ||
                                    "002".equals(prefix) ||
                                    "003".equals(prefix) ||
                                    "004".equals(prefix))) {
                        searchMapList.get(tagview).put("jingweiduco", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put("jingweidula", amapListBean.weidu + "");
                    } else {
                        searchMapList.get(tagview).put(tag + "longitude", amapListBean.jingdu + "");
                        searchMapList.get(tagview).put(tag + "latitude", amapListBean.weidu + "");
                    }
                }
            } catch (Exception e) {
            }
        }
    }


}
