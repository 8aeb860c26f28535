package com.fenvanix.mobile.view.activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.GuanJianBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.bean.SearchForData;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class GuanJianActivity extends BaseActivity  implements ZentaRioTitleBar.OnTitleBarClickListener {

    @BindView(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    TextView imgtextv ;
    public String mLianxirenId = "";
    List<GuanJianBean.FieldInfoColItem> listvWrite = new ArrayList<>();
    List<View> viewlist = new ArrayList<>();
    Map<String,String> chazhaomap = new HashMap<>();
    List<ViewValue> AlllistView = new ArrayList<>();
    Map<String,String> pizhunmap = new HashMap<>();
    Map<String,TextView> ViewMap = new HashMap<>();//根据 id 查找textview
    private TextView label_name;
    private EditText shenpivalue;
    GuanJianBean.GuanJianModel model;
    private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<>();
    PushImgBean pushFileBean = new PushImgBean();
    private Map<String, List<FileItem>> mAddFileArrayMap = new HashMap<>();
    private List<CreateAndEditBean.jsonmsgModel> jsonmsg;
    private String objid;
    private String issend = "1";
    private String mXgx;

    /**
     * Appends the picked files to the list stored under the current pushFileBean.name. On the
     * first call the passed list itself is stored, so later additions also change the caller's
     * list. A new adapter is built on every call over that same list, so deletes in the adapter
     * and in the map stay in step.
     */
    public void setFileRecycle(List<FileItem> data) {
        if (mAddFileArrayMap.get(pushFileBean.name) != null) {
            mAddFileArrayMap.get(pushFileBean.name).addAll(data);
        } else {
            mAddFileArrayMap.put(pushFileBean.name, data);
        }
        final RecycleInputFileAdapter mAdapter = new RecycleInputFileAdapter(GuanJianActivity.this, mAddFileArrayMap.get(pushFileBean.name));
        mAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                if (mAddFileArrayMap.get(pushFileBean.name) != null) {
                    mAddFileArrayMap.get(pushFileBean.name).remove(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (mAddFileArrayMap.get(pushFileBean.name)!=null)
                {
                    // A non-empty extra marks a file that already has a content id, so the preview
                    // opens it by ID. Other files are local: images are previewed by path, and
                    // anything else is handed to EaseCompat.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(pushFileBean.name).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(pushFileBean.name).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                        intent.putExtra("iscreat", "true");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(pushFileBean.name).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(pushFileBean.name).get(position).extra);
                            intent.putExtra("iscreat", "true");
                            if (mAddFileArrayMap.get(pushFileBean.name).get(position).uri != null) {
                                //这里开始的第二个参数需要传入一个Uri
                                String imgPath = null;
                                //适配不同版本，4.4之后真实地址获取方式改变。
                                if (Build.VERSION.SDK_INT > 19) {
                                    imgPath = ImageUtil.getPath(
                                            GuanJianActivity.this,
                                            mAddFileArrayMap.get(pushFileBean.name).get(position).uri);
                                } else {
                                    imgPath = ImageUtil
                                            .getRealPathFromURI(
                                                    mAddFileArrayMap.get(pushFileBean.name).get(position).uri,
                                                    GuanJianActivity.this);
                                }
                                // 异常处理
                                if (imgPath == null) {
                                    // If neither lookup yields a path, the URI's own encoded path
                                    // is used after decoding, so "%20" becomes a space.
                                    imgPath = mAddFileArrayMap.get(pushFileBean.name).get(position).uri.getEncodedPath();
                                    if (imgPath != null) {
                                        imgPath = Uri.decode(imgPath);
                                    }
                                }
                                intent.putExtra("URL",imgPath);
                            }
                            startActivity(intent);
                        } else {
                            EaseCompat.openFile(mAddFileArrayMap.get(pushFileBean.name).get(position).uri,GuanJianActivity.this);
                        }
                    }
                }
            }
        });
	    if (pushFileBean.recyclerView!=null) {
            pushFileBean.recyclerView.setAdapter(mAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(GuanJianActivity.this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pushFileBean.recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * Each field holds at most 10 images, counting those already stored. For example, 7 stored
     * plus 4 new gives 11, which is rejected with message 2 and leaves the list unchanged. The
     * count includes stored images even when isAdd is false and they would be replaced.
     */
    public void setphotos(List<ImageFolderBean> data, boolean isAdd) {
	    if (mAddImageArrayMap.get(pushFileBean.name)!=null) {
		    if (mAddImageArrayMap.get(pushFileBean.name).size() + data.size() > 10) {
			    handler.sendEmptyMessage(2);
			    return;
		    }
	    } else {
		    if (data.size() > 10) {
			    handler.sendEmptyMessage(2);
			    return;
		    }
	    }
	    // An empty selection leaves the map untouched but still sends message 1.
	    if(data.size()>0) {
		    List<ImageFolderBean> list = mAddImageArrayMap.get(pushFileBean.name);
		    if (list==null){
			    list = new ArrayList<>();
		    }
		    if (!isAdd)list.clear();
		    list.addAll(data);
		    mAddImageArrayMap.put(pushFileBean.name, list);
	    }
        handler.sendEmptyMessage(1);
    }
    /**
     * Returns the first entry whose field name matches and that has a text view. A null name
     * always gives null.
     */
    public TextView getViewForApiName(String zizd){
        for (int i = 0 ; i< AlllistView.size();i++){
            if (zizd==null){
                return null;
            }
            if (zizd.equals(AlllistView.get(i).fieldInfoListitem.name)){
                if (AlllistView.get(i).viewTextview!=null){
                    return AlllistView.get(i).viewTextview;
                }
            }
        }
        return null;
    }

    /**
     * For every jsonmsg entry whose codevalue matches, writes its probability into the views of
     * the two fields with these ids. The readonly flag only changes the type the view is looked up
     * as.
     */
    private void jieduankeneng(String codevalue) {
        if (codevalue!=null){
            if (jsonmsg==null||jsonmsg.isEmpty()) return;
            for (int i = 0 ; i <jsonmsg.size();i++){
                if (codevalue.equals(jsonmsg.get(i).codevalue)){
                    for (int j = 0 ; j< AlllistView.size();j++){
                        if ("ffe201100003956Mg8kH".equals(AlllistView.get(j).fieldInfoListitem.id)){
                            if ("1".equals(AlllistView.get(j).readonly)) {     //只读
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }else{
                                EditText tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }
                        }
                        if ("ffe201320292aalexYM".equals(AlllistView.get(j).fieldInfoListitem.id)){
                            if ("1".equals(AlllistView.get(j).readonly)) {     //只读
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }else{
                                TextView tv = AlllistView.get(j).viewvalue.findViewById(R.id.guanjianvalue);
                                if (tv!=null)
                                    tv.setText(jsonmsg.get(i).probability);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * True as soon as a relation with expressionType "true" points at a field whose iscover is
     * "true". A null model gives false.
     */
    private boolean isSearchForData(){
        boolean hasField = false;
        if(model==null){
            return hasField;
        }
        for (int i = 0; i < model.fieldReltaion.size(); i++) {
            if ("true".equals(model.fieldReltaion.get(i).expressionType)) {
                for (int j = 0; j < model.fieldList.size(); j++) {
                    if (model.fieldReltaion.get(i).id.equals(model.fieldList.get(j).id)) {
                        if ("true".equals(model.fieldList.get(j).iscover)) {   //需要查找的id
                            hasField=true;
                            return hasField;
                        }
                    }
                }
            }
        }
        return hasField;
    }

    /**
     * Copies the lookup results from chazhaomap into pizhunmap first, so the required check for B,
     * Y and MR fields further down can find them. Every failed check sets issend to "-1" and makes
     * the title bar's right text clickable again. Nothing in this method sets issend back to "1".
     */
    private void isSend() {
        /**
         * 判断是否必录
         */
        for (Map.Entry<String, String> entry : chazhaomap.entrySet()) {
            /*字段的唯一id*/
            String mapKey = entry.getKey();
            /*字段的影响字段的id，这里原样返回*/
            String mapValue = entry.getValue();
            pizhunmap.put(mapKey,mapValue);
        }
        boolean ischecked = true;
        // viewlist and listvWrite are read with the same index, so entry j of each must describe
        // the same field.
        for (int j = 0; j < viewlist.size(); j++) {
            if ("1".equals(listvWrite.get(j).required) && "FL".equals(listvWrite.get(j).type)){       //必填附件
                if (mAddFileArrayMap.get(listvWrite.get(j).fieldProperty.name)==null||mAddFileArrayMap.get(listvWrite.get(j).fieldProperty.name).isEmpty()) {
                    TextView fieldName = viewlist.get(j).findViewById(R.id.pushfield);
                    fieldName.setBackgroundResource(R.drawable.ic_red_stroke_blue);
                    issend = "-1";
                    headerbar.setRightTextIsClick(true);
                }
            }else if ("1".equals(listvWrite.get(j).required) && "IMG".equals(listvWrite.get(j).type)&&!"url".equals(listvWrite.get(j).fieldProperty.expressionType)){       //必填图片
                if (mAddImageArrayMap.get(listvWrite.get(j).fieldProperty.name)==null||
                        ListUtils.isEmpty(mAddImageArrayMap.get(listvWrite.get(j).fieldProperty.name))) {
                    issend = "-1";
                    headerbar.setRightTextIsClick(true);
                }
            }else if ("cloudcctag".equals(listvWrite.get(j).fieldProperty.name)){  //标签字段
                TextView labelV = (TextView) viewlist.get(j).findViewById(R.id.type_l_inpute);
                if ("1".equals(listvWrite.get(j).required)){        //必填
                    if (label_name!=null&&TextUtils.isEmpty(label_name.getText())){
                        changeRed(labelV);
                    }
                }
            }else{
                // Only address rows contain these four views. For any other row, findViewById
                // gives null, the getText call throws and the empty catch skips the block, so
                // normal fields go on to the next try.
                try {
                    TextView guojiatv = (TextView) viewlist.get(j).findViewById(R.id.update_address_guojia_tv);
                    TextView ssqtv = (TextView) viewlist.get(j).findViewById(R.id.update_address_ssq_tv);
                    TextView adresstv = (TextView) viewlist.get(j).findViewById(R.id.update_address_more_et);
                    TextView citytv = (TextView) viewlist.get(j).findViewById(R.id.update_address_more_city);
                    if (StringUtils.isEmpty(guojiatv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(guojiatv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(ssqtv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(ssqtv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(adresstv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(adresstv);
                        ischecked = false;
                    }
                    if (StringUtils.isEmpty(citytv.getText().toString().trim())&&"1".equals(listvWrite.get(j).required)){
                        changeRed(citytv);
                        ischecked = false;
                    }
                    if (ischecked){
                        // The four address parts are stored under the field name plus a suffix.
                        // For a field "addr" this gives addr00 for the country view, addr01 for
                        // the ssq view, addr02 for the city and addr03 for the detail text.
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"03",adresstv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"01",ssqtv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"00",guojiatv.getText().toString());
                        pizhunmap.put(listvWrite.get(j).fieldProperty.name+"02",citytv.getText().toString());
                    }
                }catch (Exception e){}

                try {
                    TextView selectotext = (TextView) viewlist.get(j).findViewById(R.id.guanjianvalue);
                    if ("relateid".equals(listvWrite.get(j).fieldProperty.name)){   //关联对象
                        // Ids of 5 characters or fewer are not stored. The first 3 characters of
                        // the id are stored as the object prefix, so "abc12345" gives relateobj
                        // "abc".
                        if (mXgx!=null&&mXgx.length()>5){
                            pizhunmap.put("relateid",mXgx);
                            pizhunmap.put("relateobj",mXgx.substring(0, 3));
                        }
                    }else if ("whoid".equals(listvWrite.get(j).fieldProperty.name)){  //联系人
                        if (mLianxirenId!=null&&mLianxirenId.length()>5){
                            pizhunmap.put("whoid",mLianxirenId);
                            pizhunmap.put("whoobj",mLianxirenId.substring(0, 3));
                        }
                    }
                    else if ("B".equals(listvWrite.get(j).type) || "Y".equals(listvWrite.get(j).type)|| "MR".equals(listvWrite.get(j).type)||"ct".equals(listvWrite.get(j).type)) {  //这些类型不在这里取值
                    } else{
                        if (selectotext.getText().toString().trim() !=null){
                            pizhunmap.put(listvWrite.get(j).fieldProperty.name, selectotext.getText().toString().trim());//普通类型字段数据
                        }
                    }
                    if ("1".equals(listvWrite.get(j).required)){ //必填校验
                        // For B, Y and MR, required means a value must be present in pizhunmap. ct
                        // is not in this list, so it is checked by its text like ordinary fields.
                        if ("B".equals(listvWrite.get(j).type) || "Y".equals(listvWrite.get(j).type)|| "MR".equals(listvWrite.get(j).type)) {
                            if (pizhunmap.get(listvWrite.get(j).fieldProperty.name) == null) {
                                changeRed(selectotext);
                            }
                        }else{
                            if ("".equals(selectotext.getText().toString().trim())||selectotext.getText().toString()==null){
                                changeRed(selectotext);
                            }
                        }
                    }
                }catch (Exception e){

                }
            }
        }
        if (model != null) {
            // The approval opinion is checked after all field rows, using the same red marking.
            if ("1".equals(model.opinionRequried)){       //审批意见必填
                if ("".equals(shenpivalue.getText().toString().trim())||shenpivalue.getText()==null) {
                    changeRed(shenpivalue);
                }
            }
        }
    }
    /**
     * Marks one field as missing and blocks sending by setting issend to "-1".
     */
    private void changeRed(TextView tv){
        tv.setBackgroundResource(R.drawable.bitianred);
        issend = "-1";
        headerbar.setRightTextIsClick(true);
    }

    /**
     * 根据id查找关联的值
     * relatedId   模板id
     * tag         待填入结果的 TextView 的 key
     * @param relatedId
     * @param tag
     * @param expression
     */
    private void GetDependData(String relatedId, final String tag, String expression) {
        // The request needs objid to be non-null and at least 3 characters long, because only its
        // first 3 characters are sent.
        Map<String,Object> dataMap = new HashMap<>();
        dataMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        dataMap.put("serviceName","queryRelatedField");
        dataMap.put("relatedId",relatedId);
        dataMap.put("objId",objid.substring(0, 3));
        dataMap.put("expression",expression);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(dataMap);
        // The answer arrives asynchronously and is written into the view registered under tag in
        // ViewMap. A null body, an unsuccessful result or a network failure leaves that view
        // unchanged.
        call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {  //网络超时等
                    return;
                }
                if (response.body().isSuccess()) {
                    Gson gson = new Gson();
                    SearchForData searchForData = gson.fromJson(response.body().toString(), SearchForData.class);
                    if (searchForData.data!=null) {
                        if (ViewMap.get(tag)!=null) {
                            ViewMap.get(tag).setText("" + searchForData.data.fieldValue);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });

    }

    //发请求上传图片
    private void sendPhotoGuanJ(List<AddImageInfo> listimage,String  stringarg) {
        // Paths that do not exist on disk are skipped without notice. The metadata list and the
        // file parts are built in the same order, so entry i in data describes the i-th file part.
        List<ManyImage> retult = new ArrayList<>();
        MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < listimage.size(); i++) {
            File file = new File(listimage.get(i).getImagePath());
            if (file.exists()) {
                ManyImage manyImage = new ManyImage();
                manyImage.setAddress("");
                manyImage.setImgHeight("");
                manyImage.setImgWidth("");
                manyImage.setImgId("");
                // Every image is declared as jpg whatever its real format.
                manyImage.setImgType("jpg");
                manyImage.setImgName(listimage.get(i).getImagePath());
                retult.add(manyImage);
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                requestBody.addFormDataPart("file", file.getName(), fileBody); //添加图片数据，body创建的请求体
            }
        }
        String ndown = JsonUtil.toJson(retult);
        HashMap<String, Object> lightMap = new HashMap<>();
        lightMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        lightMap.put("serviceName", "uploadImgMany");  //调用那个接口
        lightMap.put("data", ndown);
        List<MultipartBody.Part> parts = requestBody.build().parts();
        Call<JsonObject<Object>> call2 = CCData.INSTANCE.getPartnerService().uploadImgMany(lightMap,parts);
        call2.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    SendPhotoDynamicModel sendPhotoDynamicModel = JsonUtil.fromJson(
                            response.body().getData(), SendPhotoDynamicModel.class);//等号右边，json数据关联的的类
                    final String[] imgId = sendPhotoDynamicModel.imgId;
                    // An empty id list counts as a failed save, and pizhunmap is left unchanged.
                    if (imgId==null||imgId.length==0){
                        showCenterToast(getString(R.string.file_save_fail));
                        return;
                    }
                    // The ids are joined with a comma after each one, so ["a","b"] becomes "a,b,".
                    StringBuilder arg = new StringBuilder();
                    for (int i = 0 ; i < imgId.length;i++){
                        arg.append(imgId[i] + ",");
                    }
                    String imgid = arg.toString();
                    imgtextv.setVisibility(View.GONE);
                    // The joined ids are stored under the field key passed in, and the placeholder
                    // text is hidden.
                    pizhunmap.put(stringarg,imgid);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }


}
