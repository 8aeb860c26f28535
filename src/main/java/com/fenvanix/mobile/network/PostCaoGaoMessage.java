/*
 * Submits a locally saved draft to the server by one of two paths, chosen by the draft's type.
 * Scan drafts first fetch the scan settings, then create a lead, or look up an account by company
 * name and create an account and/or a contact, and may finally upload the scanned image as an
 * attachment to the new records. Other drafts load their saved values and the layout's field list,
 * upload any photos and swap their paths for image ids, check required fields, then send one
 * insert or update. Each step is an asynchronous Retrofit call that starts the next step from its
 * callback, sharing state through instance fields and reporting the outcome to the errorOrSuccess
 * listener.
 */
package com.fenvanix.mobile.network;

import android.content.Context;
import android.text.TextUtils;

import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.cloudframe.net.ErrorInfo;
import com.fenvanix.cloudframe.net.ResultCallBack;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.LeanIdBean;
import com.fenvanix.mobile.bean.NDraftbox;
import com.fenvanix.mobile.db.NewCreatDB;
import com.fenvanix.mobile.entity.CaoGaoXiangTable;
import com.fenvanix.mobile.entity.ContactEntity;
import com.fenvanix.mobile.entity.CustomerEntity;
import com.fenvanix.mobile.entity.DeleteBean;
import com.fenvanix.mobile.entity.KeHuMessage;
import com.fenvanix.mobile.entity.LeadEntity;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.entity.NameCordPostPicEntity;
import com.fenvanix.mobile.entity.NewCreatTable;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UserManager;
import com.fenvanix.mobile.parser.KeHuParser;
import com.fenvanix.mobile.presenter.BeauPresenter;
import com.fenvanix.mobile.util.BitmapUtils;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ImageUtils;
import com.fenvanix.mobile.util.Json;
import com.fenvanix.mobile.util.SpUtil;
import com.fenvanix.mobile.util.Tools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.DbException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance carries the state of a draft run across callbacks. getcreateData clears hashmaps at
 * the start of each run and setPhotoPic resets the upload counters; every other field keeps
 * whatever the previous run left in it.
 */
public class PostCaoGaoMessage {
    public static final int INSERT_CONTACT = 100;
    private ContactEntity contact;
    private CustomerEntity kehu;
    private LeadEntity lead;
    private String imagepath;
    private String ids;
    /**
     * Maps field name to value for the draft's first record, as strings. Photo fields have their
     * local path replaced by the uploaded image id, and the map is then serialized back into
     * xinchace.
     */
    HashMap<String, String> hashmaps = new HashMap<String, String>();
    HashMap<String, String> photomaps = new HashMap<String, String>();
    /**
     * JSON array text sent as "data". It starts as the table's saved data and is rebuilt from
     * hashmaps only after photo uploads finish.
     */
    String xinchace;
    private List<CreateAndEditBean.sectionsModel> sectionsData = new ArrayList<CreateAndEditBean.sectionsModel>();
    boolean isallOk = true;
    CaoGaoXiangTable table = null;
    private String types;
    private boolean iskehuError;
    /**
     * These three scan settings hold the server's strings and are compared with "true" to decide
     * whether the scanned image is attached to the created lead, account or contact.
     */
    private String zentario_scan_account;
    private String zentario_scan_contact;
    private String zentario_scan_lead;
    /**
     * count is the number of photo uploads started for this draft; nowCount is how many of them
     * have answered.
     */
    private int count;
    private int nowCount;
    private boolean photoFailed;
    /**
     * Comma-separated ids of the created records, sent as relatedIds when the scanned image is
     * attached.
     */
    private String allid;
    String createDatas;
    Gson gson = new Gson();

    errorOrSuccess listener;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    Context mcontext;
    /**
     * Receives the outcome of a run; each failure path shown reports false, and the last step
     * reports true.
     */
    public interface errorOrSuccess{
        void isSuccess(boolean isSuccess);
    }
    public PostCaoGaoMessage(Context context,errorOrSuccess listener) {
        mcontext = context;
        this.listener = listener;
    }


    /**
     * Entry point for one draft. getcreateData runs first for both branches: the scan branch
     * passes the raw saved string xinchace on to havePostPic, which parses it as an
     * NDraftbox.Draft.
     */
    public void createAndEditLuoji(CaoGaoXiangTable table){
        this.table = table;
        getcreateData();
        if ("saoyisaokh".equals(this.table.getTypes()) || "saoyisaoqk".equals(this.table.getTypes()) || "saoyisaolxr".equals(this.table.getTypes())) {
            // imagepath is later compressed and uploaded by PostPic. types is kept in a field
            // because the insert callbacks read it to choose between attaching the image and
            // reporting success.
            this.imagepath = this.table.getPhotoPath();
            types = this.table.getTypes();
            havePostPic(xinchace,this.table.getId() + "",this.table.getTypes());

        } else {
            // getisbitian must run before setPhotoPic, because jiaoYanBitian, which is reached at
            // the end of setPhotoPic, reads listNeed.
            getisbitian();
            setPhotoPic();
        }
    }
    /**
     * Reads a JSON list of pending deletions stored under the preference key "delectdata" and
     * sends one delete request per entry. The responses are ignored and the stored list is left in
     * place.
     */
    public void deleteObject() {
      String data =   SpUtil.getString(mcontext,"delectdata");
      Gson gson = new Gson();
      if (null == data) {
          return;
      }
      List<DeleteBean> deleteBeans = gson.fromJson(data, new TypeToken<List<DeleteBean>>() {
            }.getType());
        if (null == deleteBeans || deleteBeans.size() == 0) {
            return;
        }
        for (int i = 0; i < deleteBeans.size(); i++) {
            deleteEntity(deleteBeans.get(i).id,deleteBeans.get(i).apiname);
        }
    }
    //判断必填字段
    private void jiaoYanBitian() {
        // The check runs only when both the draft values and the required-field list are
        // non-empty. Otherwise the listener is told of the failure and no request is sent.
        if (hashmaps != null && !hashmaps.isEmpty() && listNeed != null && listNeed.size() != 0) {
            // For each layout field, a key that is present with a null or empty value fails when
            // the field is required. A key that is absent fails only for "create" drafts, so
            // update drafts may leave required fields out. Example: a required field "Name" whose
            // value is "" sets isallOk to false, and the listener gets false.
            isallOk = true;
            if (listNeed != null && listNeed.size() != 0) {
                for (ViewValue zhi : listNeed) {
                    if (hashmaps.containsKey(zhi.name)) {
                        String value = hashmaps.get(zhi.name);
                        // "1" in isRequired marks a required field; any other value, including
                        // null, is treated as optional.
                        if ((value == null || TextUtils.isEmpty(value)) && "1".equals(zhi.isRequired)) {
                            isallOk = false;
                            break;
                        }
                    } else {
                        if ("1".equals(zhi.isRequired) && "create".equals(table.getTypes())) {
                            isallOk = false;
                            break;
                        }
                    }
                }
            }
            if (isallOk) {
                setHttpUpData(table.getTypes(),table.getObjectApiName(),table.getId()+"");
            } else {
                listener.isSuccess(false);
            }
        } else {
            listener.isSuccess(false);
        }
    }
    //上传图片
    private void setPhotoPic(){
        // The photo path holds a JSON object that maps a field name to a local file path.
        String photos = table.getPhotoPath();
        if (TextUtils.isEmpty(photos)) {
            jiaoYanBitian();
            return;
        }
        // Gson reads the JSON object into a map without declared types, and each value is turned
        // into a path with toString.
        Map<String, String> MapFile = gson.fromJson(photos, HashMap.class);
        if (MapFile.isEmpty()) {
            jiaoYanBitian();
            return;
        }
        // Both counters restart for each draft. nowCount counts the uploads that answered, and
        // isPhotoOver submits the data, or reports a failed upload, once it catches up with count.
        count = 0;
        nowCount = 0;
        photoFailed = false;
        // Each entry gets its own upload call with one image. The calls run concurrently and their
        // callbacks may arrive in any order, so count ends up equal to the number of entries
        // before any upload answers.
        for (final String keys : MapFile.keySet()) {
            count++;
            String path = MapFile.get(keys).toString();
            ArrayList<ImageFolderBean> mlist = new ArrayList<>();
            ImageFolderBean bean = new ImageFolderBean();
            bean.path = path;
            mlist.add(bean);
            sendPhoto(mlist, new ResultCallBack<JsonObject<Object>>() {
                @Override
                public void onSuccess(JsonObject<Object> result) {
                    // A missing or failed result, or a transport failure, marks the draft as failed;
                    // the listener hears of it once, when every upload has answered.
                    if (result != null && result.isSuccess()) {
                        SendPhotoDynamicModel model = JsonUtil.fromJson(result.getData(),
                                SendPhotoDynamicModel.class);
                        String[] ids = model.imgId;
                        // When the server returns no image id, the field keeps its local path in
                        // hashmaps.
                        if (ids == null || ids.length == 0) {
                            isPhotoOver();
                        } else {
                            // The ids are joined with no separator, so ["a1","b2"] becomes "a1b2".
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < ids.length; i++) {
                                sb.append(ids[i]);
                            }
                            String strid = sb.toString();
                            // The value is replaced under the same field name, so the photo field
                            // now carries the image id in place of the file path.
                            if (hashmaps.containsKey(keys)) {
                                hashmaps.remove(keys);
                            }
                            hashmaps.put(keys, strid);
                            isPhotoOver();
                        }
                    } else {
                        photoFailed = true;
                        isPhotoOver();
                    }
                }

                @Override
                public void onFailure(ErrorInfo error) {
                    photoFailed = true;
                    isPhotoOver();
                }
            });
        }
    }
    /**
     * Called once from every upload callback. With count 3, the third answer reaches the
     * threshold. Only then is xinchace rebuilt, by wrapping the single map in brackets:
     * {"Name":"x","Photo":"id1"} becomes [{"Name":"x","Photo":"id1"}].
     */
    private void isPhotoOver(){
        nowCount++;
        if (nowCount >= count){
            if (photoFailed) {
                listener.isSuccess(false);
                return;
            }
            xinchace = "[" + gson.toJson(hashmaps) + "]";
            jiaoYanBitian();
        }
    }
    //转换字段
    private void getcreateData() {
        hashmaps.clear();
        if (table == null) {
            return;
        }
        xinchace = table.getSaveData();
        if (xinchace == null) {
            return;
        }
        JSONObject object = null;
        try {
            JSONArray array = new JSONArray(xinchace);
            object = array.optJSONObject(0);
        } catch (JSONException ee) {
            ee.printStackTrace();
        }
        if (object == null) {
            return;
        }
        String dd = object.toString();
        Map<String, Object> map = gson.fromJson(dd, HashMap.class);
        if (map.isEmpty()) {
            return;
        }
        for (String key : map.keySet()) {
            Object raw = map.get(key);
            String value = raw == null ? null : raw.toString();
            hashmaps.put(key, value);
        }
    }
    //字段名、显示名及是否必填
    public class ViewValue{
        public String zhanshiname;
        public String name;
        public String isRequired;
    }
    //获取必填字段
    private List<ViewValue> listNeed = new ArrayList<>();
    /**
     * Loads the cached create/edit layout for the draft's record id and xxk id from the local
     * database. It adds every field of every section to listNeed; listNeed is only ever appended
     * to, never cleared.
     */
    private void getisbitian() {
        NewCreatDB db = new NewCreatDB(mcontext);
        NewCreatTable table1 = null;
        try {
            // If no layout record is found, listNeed stays empty and jiaoYanBitian later reports
            // failure.
            table1 = db.queryData(table.getJiluId(), table.getXxkId());
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (table1 == null) {
            return;
        }
        // The layout is stored as JSON text in the CreateAndEditBean shape; sections with no
        // fields are skipped.
        createDatas = table1.getCreatdata();
        CreateAndEditBean bean = gson.fromJson(createDatas,
                CreateAndEditBean.class);
        if (null == bean || null == bean.data) {
            return;
        }
        sectionsData = bean.data.sections;
        if (null == sectionsData || sectionsData.size() == 0) {
            return;
        }
        for (int i = 0; i < sectionsData.size(); i++) {
            if (sectionsData.get(i).fieldList == null || sectionsData.get(i).fieldList.size() == 0) {
                continue;
            }
            for (int j = 0; j < sectionsData.get(i).fieldList.size(); j++) {
                CreateAndEditBean.fieldListModel model = sectionsData.get(i).fieldList.get(j);
                ViewValue msc = new ViewValue();
                msc.isRequired = model.fieldProperty.required;
                msc.name = model.fieldProperty.name;
                msc.zhanshiname = model.fieldProperty.label;
                listNeed.add(msc);
            }
        }
    }
    //删除对象
    private void deleteEntity(String id,String apiname){
        mBeauPresenter.deleteEntity(id, apiname,new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }
    //新建或更新对象
    private void setHttpUpData(String objectType,String objectApiName,String xinceId) {
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        if ("create".equals(objectType)) {
            map.put("serviceName", "insert");
        }else{
            map.put("serviceName", "update");
        }
        map.put("objectApiName", objectApiName);
        map.put("data", xinchace);
        // getFilter serves as a general service endpoint here; the serviceName entry chooses the
        // operation.
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Retrofit returns a null body for unsuccessful HTTP responses, so that case is
                // reported as failure.
                if (response.body() == null) {
                    listener.isSuccess(false);
                    return;
                }
                if (response.body().isSuccess()) {
                    listener.isSuccess(true);
                } else {
                    listener.isSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    //图片上传
    private void sendPhoto(List<ImageFolderBean> mlist, final ResultCallBack<JsonObject<Object>> subscriber) {
        List<ManyImage> list = new ArrayList<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < mlist.size(); i++) {
            File file = new File(mlist.get(i).path);
            if (file.exists()) {
                ManyImage bean = new ManyImage();
                bean.setAddress("");
                bean.setImgHeight("");
                bean.setImgWidth("");
                bean.setImgId("");
                String name = file.getName();
                // The name is split at the last dot, so "card.jpg" gives the name "card" and the
                // type ".jpg". A name without a dot leaves both unset.
                if (null != name && !TextUtils.isEmpty(name) && name.contains(".")) {
                    int index = name.lastIndexOf(".");
                    bean.setImgName(name.substring(0, index));
                    bean.setImgType(name.substring(index));
                }
                list.add(bean);
                // Compressed bytes are sent when compression yields a stream; otherwise the
                // original file is sent unchanged.
                ByteArrayOutputStream mByteArrayOutputStream = ImageUtils.yasuoImageByte(ImageUtil.getDiskBitmap(mlist.get(i).path));
                RequestBody photoRequestBody = null;
                if (null != mByteArrayOutputStream) {
                    photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), mByteArrayOutputStream.toByteArray());
                } else {
                    photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                }
                builder.addFormDataPart("file", file.getName(), photoRequestBody);
            }
        }
        String dataJson = JsonUtil.toJson(list);
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "uploadImgMany");
        params.put("data", dataJson);
        List<MultipartBody.Part> parts = builder.build().parts();
        CCData.INSTANCE.getPartnerService().uploadImgMany(params, parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (subscriber != null) {
                    subscriber.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (subscriber != null) {
                    // Every transport failure reaches the caller as an ErrorInfo with code 404 and
                    // the exception message.
                    ErrorInfo errorInfo = ErrorInfo.get(404, t.getMessage());
                    subscriber.onFailure(errorInfo);
                }
            }
        });
    }
    //获取扫描设置后创建对象
    private void havePostPic(final String data, final String id, final String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("serviceName", "getScanSetup");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    listener.isSuccess(false);
                    return;
                }
                if (response.body().isSuccess()) {
                    // type1 is used for the TypeToken because the parameter named type is still
                    // needed for insertLead.
                    Type type1 = new TypeToken<NameCordPostPicEntity>() {
                    }.getType();
                    NameCordPostPicEntity entity = JsonUtil.fromJson(
                            response.body().getData(), type1);
                    zentario_scan_account = entity.zentario_scan_account;
                    zentario_scan_contact = entity.zentario_scan_contact;
                    zentario_scan_lead = entity.zentario_scan_lead;
                    insertLead(data, id, type);
                } else {
                    listener.isSuccess(false);
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    //上传扫描图片附件
    private void PostPic() {
        File file = BitmapUtils.commpressImage(imagepath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        String name_x = "fileData";
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart(name_x, file.getName(), photoRequestBody);
        builder.addFormDataPart("relatedIds", allid);
        builder.addFormDataPart("serviceName", "addScanAttachment");
        builder.addFormDataPart("binding", RunTimeManager.getInstance().getServerBinding());
        // 获取所有的上传文件parts
        List<MultipartBody.Part> parts = builder.build().parts();
        CCData.INSTANCE.getPartnerService().uploadMultiFile(parts).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    listener.isSuccess(false);
                    return;
                }
                try {
                    // The body's string form is parsed as JSON. Success needs both "result" true
                    // and a "returnCode" of "1"; anything else reports false.
                    JSONObject j = new JSONObject(response.body().toString());
                    boolean success = j.optBoolean("result", false);
                    String returnCode = j.optString("returnCode");
                    if (success && "1".equals(returnCode)) {
                        listener.isSuccess(true);
                    } else {
                        listener.isSuccess(false);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.isSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    //根据草稿创建线索或客户联系人
    public void insertLead(String data, String id, String type) {
        try {
            NDraftbox.Draft message = gson.fromJson(data,
                    NDraftbox.Draft.class);
            if (message == null) {
                listener.isSuccess(false);
                return;
            }
            if("saoyisaoqk".equals(type)) {
                lead = new LeadEntity();
                lead.setName(message.personName);
                lead.setCompany(message.conpanyName);
                lead.setEmail(message.email);
                lead.setPhone(message.shouji);
                lead.setDianhua(message.dianhua);
                lead.setAddress(message.companyAdress);
                lead.setWangzhi(message.wangzhi);
                lead.setZhiwu(message.zhiwu);
                lead.setFax(message.fax);
                // The lead's creator is the currently logged-in user's id.
                lead.setCreatebyid(UserManager.getManager().getUser().userId);
                String query = Json.toJson(lead);
                insertLead(query);
            } else if ("saoyisaokh".equals(type)){
                contact = new ContactEntity();
                contact.setName(message.personName);
                contact.setKhmc(message.conpanyName);
                contact.setEmail(message.email);
                contact.setShouji(message.shouji);
                contact.setDianhua(message.dianhua);
                contact.setZhiwu(message.zhiwu);
                contact.setFax(message.fax);
                contact.setYjdz(message.companyAdress);
                kehu = new CustomerEntity();
                kehu.setName(message.conpanyName);
                kehu.setDianhua(message.dianhua);
                kehu.setKddz(message.companyAdress);
                kehu.setWangzhi(message.wangzhi);
                kehu.setFax(message.fax);
                kehu.setEmail(message.email);
                saveKehu();
            }
        } catch (Exception ex) {
            Tools.handle(ex);
            listener.isSuccess(false);
        }
    }
    /**
     * Wraps the JSON in brackets, so {"name":"A"} is sent as [{"name":"A"}]. On success the first
     * returned id becomes both ids and allid. The image is then attached only when the scan
     * setting for that object type is "true"; otherwise success is reported.
     */
    private void insertLead(String json) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectApiName", "Lead");
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "insertScan");
        map.put("data", "[" + json + "]");
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    LeanIdBean leanid = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                    if (null == leanid || null == leanid.ids || leanid.ids.isEmpty()) return;
                    String allid = leanid.ids.get(0).id;
                    if (allid != null) {
                        ids = allid;
                        PostCaoGaoMessage.this.allid = allid;
                        if ("saoyisaoqk".equals(types) && "true".equals(zentario_scan_lead)) {
                            PostPic();
                        } else if ("saoyisaokh".equals(types) && ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact)) && !TextUtils.isEmpty(PostCaoGaoMessage.this.allid)) {
                            PostPic();
                        } else {
                            listener.isSuccess(true);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    //保存客户信息
    private void saveKehu() {
        // 单引号转义，避免公司名中的引号破坏查询表达式
        String kehuName = kehu.getName() == null ? null : kehu.getName().replace("'", "''");
        // Example: "O'Neil Co" gives "name like'%O''Neil Co%' ORDER BY createdate Desc". A null
        // name concatenates as the text "null".
        String expression = "name like'%" + kehuName + "%' ORDER BY createdate Desc";
        String serviceName = "pageQueryWithRoleRight";
        int pageNUm = 1;
        int pageSize = 15;
        String objectApiName = "Account";
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("objectApiName", objectApiName);
        map.put("expressions", expression);
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", serviceName);
        map.put("pageNUM", pageNUm);
        map.put("pageSize", pageSize);
        CCData.INSTANCE.getPartnerService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    KeHuMessage khs = KeHuParser.getKeHu(response.body().toString());
                    if (khs.getTotalCount() == 0) {
                        String query = Json.toJson(kehu);
                        insertAccount(query);
                    } else {
                        // An existing account's id is used as the contact's khmc, and allid is not
                        // touched on this path.
                        CustomerEntity customerEntity = khs.getList().get(0);
                        contact.setKhmc(customerEntity.getId());
                        String query1 = Json.toJson(contact);
                        insertContact(query1);
                    }
                } else {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    /**
     * Creates the account, then sets its returned id as the contact's khmc before inserting the
     * contact. allid takes the account id only when the zentario_scan_account setting is "true".
     */
    private void insertAccount(String json) {
        String serviceName = "insertScan";
        String objectType = "Account";
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("objectApiName", objectType);
        map1.put("data", "[" + json + "]");
        map1.put("binding", RunTimeManager.getInstance().getServerBinding());
        map1.put("serviceName", serviceName);
        CCData.INSTANCE.getPartnerService().getFilter(map1).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    LeanIdBean leanid = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                    if (null == leanid || null == leanid.ids || leanid.ids.isEmpty()) return;
                    String allid = leanid.ids.get(0).id;
                    iskehuError = false;
                    ids = allid;
                    if ("true".equals(zentario_scan_account)) {
                        PostCaoGaoMessage.this.allid = allid;
                    }
                    contact.setKhmc(allid);
                    String query1 = Json.toJson(contact);
                    insertContact(query1);
                } else {
                    listener.isSuccess(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
    /**
     * Creates the contact. ids keeps an account id that was already set. When
     * zentario_scan_contact is "true", the contact id is appended to allid, so account "A1" and
     * contact "C1" give "A1,C1", or just "C1" when allid was empty.
     */
    private void insertContact(String json) {
        String serviceName = "insertScan";
        String objectType = "Contact";
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("objectApiName", objectType);
        map2.put("data", "[" + json + "]");
        map2.put("binding", RunTimeManager.getInstance().getServerBinding());
        map2.put("serviceName", serviceName);
        CCData.INSTANCE.getPartnerService().getFilter(map2).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                    return;
                }
                if (response.body().isSuccess()) {
                    LeanIdBean leanid = JsonUtil.fromJson(response.body().getData(), LeanIdBean.class);
                    if (null == leanid || null == leanid.ids || leanid.ids.isEmpty()) return;
                    String allid = leanid.ids.get(0).id;
                    if (allid != null) {
                        if (TextUtils.isEmpty(ids)) {
                            ids = allid;
                        }
                        if ("true".equals(zentario_scan_contact)) {
                            if (TextUtils.isEmpty(PostCaoGaoMessage.this.allid)) {
                                PostCaoGaoMessage.this.allid = allid;
                            } else {
                                PostCaoGaoMessage.this.allid = PostCaoGaoMessage.this.allid + "," + allid;
                            }
                        }
                        if ("saoyisaoqk".equals(types) && "true".equals(zentario_scan_lead)) {
                            PostPic();
                        } else if ("saoyisaokh".equals(types) && ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact)) && !TextUtils.isEmpty(PostCaoGaoMessage.this.allid)) {
                            PostPic();
                        } else {
                            listener.isSuccess(true);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.isSuccess(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                listener.isSuccess(false);
            }
        });
    }
}
