package com.fenvanix.mobile.presenter;

import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.model.SendPhotoDynamicModel;
import com.fenvanix.mobile.bean.GuanJImgBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgCreateBean;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.ManyImage;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picture uploads of the record forms ("uploadImgMany", one "file" part per picture, like the
 * other forms). The result is posted as an event: PushImgCreateBean for an image field,
 * GuanJImgBean for a single picture.
 */
public class DynamicControl {

    /**
     * Uploads the pictures of the image field name; the event carries the new picture ids joined
     * by commas.
     */
    public void senduploadphoto(List<ImageFolderBean> images, final String name) {
        List<String> paths = new ArrayList<>();
        if (images != null) {
            for (ImageFolderBean b : images) {
                paths.add(b.path);
            }
        }
        upload(paths, new Result() {
            @Override
            public void done(boolean ok, String[] ids) {
                PushImgCreateBean bean = new PushImgCreateBean();
                bean.isok = ok;
                bean.name = name;
                bean.imageIds = join(ids);
                EventEngine.post(bean);
            }
        });
    }

    /**
     * Uploads the picture(s) for the field nameId; the event carries the first path and the ids.
     */
    public void sendPhotoGuanJ(List<AddImageInfo> images, final String nameId) {
        final List<String> paths = new ArrayList<>();
        if (images != null) {
            for (AddImageInfo info : images) {
                paths.add(info.getImagePath());
            }
        }
        upload(paths, new Result() {
            @Override
            public void done(boolean ok, String[] ids) {
                GuanJImgBean bean = new GuanJImgBean();
                bean.isok = ok;
                bean.nameid = nameId;
                bean.imageid = join(ids);
                bean.imagepath = paths.isEmpty() ? "" : paths.get(0);
                EventEngine.post(bean);
            }
        });
    }

    private interface Result {
        void done(boolean ok, String[] ids);
    }

    private static String join(String[] ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null) {
            for (String id : ids) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(id);
            }
        }
        return sb.toString();
    }

    private void upload(List<String> paths, final Result result) {
        List<ManyImage> meta = new ArrayList<>();
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            if (path == null) {
                continue;
            }
            File file = new File(path);
            if (!file.exists()) {
                continue;
            }
            ManyImage image = new ManyImage();
            image.setAddress("");
            image.setImgHeight("");
            image.setImgWidth("");
            image.setImgId("");
            image.setImgType("jpg");
            image.setImgName(path);
            meta.add(image);
            body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("multipart/form-data")));
        }
        if (meta.isEmpty()) {
            result.done(false, null);
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "uploadImgMany");
        map.put("data", JsonUtil.toJson(meta));
        CCData.INSTANCE.getPartnerService().uploadImgMany(map, body.build().parts()).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().isSuccess()) {
                    result.done(false, null);
                    return;
                }
                SendPhotoDynamicModel model = JsonUtil.fromJson(response.body().getData(), SendPhotoDynamicModel.class);
                String[] ids = model == null ? null : model.imgId;
                result.done(ids != null && ids.length > 0, ids);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                result.done(false, null);
            }
        });
    }
}
