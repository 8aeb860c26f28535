/*
 * Captures a handwritten signature and uploads it. The save button is enabled or disabled by the
 * name field's text watcher and by the drawing view's callback, and the three buttons route
 * through onClick. Saving shows a waiting dialog; saveMyBitmap then asks for storage permission,
 * savePhotoToSDCard writes the drawing as a JPEG under the app files directory, and SendNameFile
 * uploads it with JSON metadata. A successful reply with an attachment id starts a download
 * through ConnectionStateListenerManager, and every successful reply closes the screen.
 */
package com.fenvanix.mobile.view.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.ConnectionStateListenerManager;
import com.fenvanix.mobile.model.ServiceNameSaveModel;
import com.fenvanix.mobile.util.MDrawLineView;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手绘签名界面
 */

public class GetNameActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.clear_name)
    TextView clearName;
    @BindView(R.id.drawname)
    MDrawLineView drawname;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.save_name)
    TextView saveName;

    /**
     * True while the name field holds text; each change is handed to drawname through
     * setTongZhiFace.
     */
    public boolean isCandraw = false;

    /**
     * Listener stored by SetDownLoad.
     */
    public DownLoad mDownload = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three buttons go to onClick, which tells them apart by view id.
        clearName.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        saveName.setOnClickListener(this);
        drawname.setTongZhiFace(GetNameActivity.this, isCandraw);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save turns orange and is enabled only when the name is non-empty and drawname
                // already has a bitmap; an empty name always greys and disables it. For example,
                // typing one letter before drawing leaves it grey until the callback below reports
                // true.
                if (s != null && s.length() > 0) {
                    isCandraw = true;
                    if (drawname.getBitmap() != null) {
                        saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                        saveName.setEnabled(true);
                    } else {
                        saveName.setTextColor(getResources().getColor(R.color.color_gray));
                        saveName.setEnabled(false);
                    }
                    drawname.setTongZhiFace(GetNameActivity.this, isCandraw);
                } else {
                    isCandraw = false;
                    saveName.setTextColor(getResources().getColor(R.color.color_gray));
                    saveName.setEnabled(false);
                    drawname.setTongZhiFace(GetNameActivity.this, isCandraw);
                }
            }
        });
        // Callback from the drawing view. Its flag alone sets the save button's color and enabled
        // state here, without rechecking the name field.
        drawname.setTongZhiFace(new MDrawLineView.TongZhiActivity() {
            @Override
            public void TongZhi(boolean isCandraw) {
                if (isCandraw) {
                    saveName.setTextColor(getResources().getColor(R.color.color_e5851a));
                    saveName.setEnabled(true);
                } else {
                    saveName.setTextColor(getResources().getColor(R.color.color_gray));
                    saveName.setEnabled(false);
                }
            }
        });

    }

    /**
     * Builds a JSON part with the template id, record id, signer name, the current time as
     * yyyy/MM/dd HH:mm:ss and the file type "jpg". It adds a multipart "file" part read from
     * filepath, then uploads both with saveAutographTemplatePdf.
     */
    public void SendNameFile(String filepath) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String signaturedate = sdf.format(new Date(System.currentTimeMillis()));

        JSONObject json = new JSONObject();
        try {
            // Ids come from the "mubanID" and "recordID" extras; org.json's put removes the key
            // when the value is null, so a missing extra leaves that key out.
            json.put("id", getIntent().getStringExtra("mubanID"));
            json.put("recordId", getIntent().getStringExtra("recordID"));
            json.put("signatory", nameEdit.getText());
            json.put("signaturedate", signaturedate);
            json.put("fileType", "jpg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jrequestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
        File file = new File(filepath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        CCData.INSTANCE.getCCWSService().saveAutographTemplatePdf(jrequestBody, part).enqueue(new Callback<JsonObject<ServiceNameSaveModel.DataBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ServiceNameSaveModel.DataBean>> call, Response<JsonObject<ServiceNameSaveModel.DataBean>> response) {
                // The waiting dialog closes before any outcome is handled; a null body returns
                // without a toast and keeps the screen open.
                dismissWainting();
                if (response.body() == null) {
                    return;
                }
                // A reply flagged unsuccessful shows a failure toast and keeps the screen open.
                if (!response.body().isSuccess()) {
                    ToastCompat.makeTipToast("签名失败").show();
                    return;
                }
                if (response.body().isSuccess()) {
                    ServiceNameSaveModel.DataBean data = response.body().getData();
                    // A download is started only on success with a non-empty attachment id. A
                    // successful body without one still closes the screen.
                    if (data != null && !TextUtils.isEmpty(data.getAttachementId())) {
                        // ExecutionDown receives the file name, attachment id, file id and report
                        // template id taken from the reply.
                        ConnectionStateListenerManager.getInstance().ExecutionDown(data.getFileFileName(), data.getAttachementId(), data.getFileId(), data.getReportTemplateId());
                    }
                }
                GetNameActivity.this.finish();
            }

            @Override
            public void onFailure(Call<JsonObject<ServiceNameSaveModel.DataBean>> call, Throwable t) {
                // A network or conversion failure shows a custom toast, built from an inflated
                // layout with the failure text, then closes the waiting dialog; the screen stays
                // open.
                LayoutInflater inflater = LayoutInflater.from(GetNameActivity.this);
                View layout = inflater.inflate(R.layout.toast_white_crying_face_child, null);
                TextView white_crying_face_titles = (TextView) layout.findViewById(R.id.white_crying_face_titles);
                white_crying_face_titles.setText("签名失败");
                new ToastUtil(GetNameActivity.this, layout, Toast.LENGTH_SHORT).Indefinite(GetNameActivity.this, "", 3000).show();
                dismissWainting();
            }
        });
    }

    /**
     * 保存手绘的签名
     *
     * @param bitmap 手绘图片
     */
    public void saveMyBitmap(final Bitmap bitmap) {
        // With no drawn bitmap nothing is written or sent; only the waiting dialog is closed.
        if (bitmap == null) {
            dismissWainting();
            return;
        }
        // Storage read and write permission is requested first. A denial that can still be asked
        // again shows a toast and requests again; a permanent denial offers a dialog that leads to
        // the system settings.
        PermissionX.init(GetNameActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ExplainScope explainScope = scope;
                    //有权限被拒绝，需要开启权限申请解释 上下文-权限；拒绝的集合
                    ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                    explainScope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    ForwardScope forwardScope = scope;
                    forwardScope.showForwardToSettingsDialog(deniedList,
                            getString(R.string.permission_from_setting),
                            getString(R.string.permission_ok),
                            getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // One timestamp names the file and builds the upload path, so both refer
                        // to the same file; for example t=12345 gives autoservice12345.jpg.
                        long t = System.currentTimeMillis();
                        savePhotoToSDCard(getFilesDir() + "/PickUp/photo", "autoservice" + t + ".jpg", bitmap);
                        SendNameFile(getFilesDir() + "/PickUp/photo/autoservice" + t + ".jpg");
                    } else {
                        // Without every permission the save is abandoned and only the waiting
                        // dialog closes.
                        dismissWainting();
                    }
                });

    }

    /**
     * 保存手绘签名文件
     *
     * @param path      目录
     * @param photoName 文件名
     * @param bitmap    手绘照片
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap bitmap) {
        // Writes only when external storage reports MEDIA_MOUNTED; otherwise the method returns
        // without creating a file.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                // Missing directories are created, including parent directories.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    if (bitmap != null) {
                        // Compresses as JPEG at quality 100; the stream is closed in finally
                        // whether or not compression succeeded.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Buttons are told apart by id; any other clicked view closes the screen, the same as
        // cancel.
        switch (view.getId()) {
            case R.id.save_name:
                // 保存
                showWainting(getString(R.string.zhengzaijiazais));
                saveMyBitmap(drawname.getBitmap());
                break;
            case R.id.clear_name:
                drawname.clear();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            default:
                finish();
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * 下载
     */
    public interface DownLoad {
        /**
         * The interface's only method; an implementation is stored in mDownload by SetDownLoad.
         */
        void ServiceDown(String FileName, String fileId, String myTime, String r_file_id);
    }


    public void SetDownLoad(DownLoad downLoad) {
        this.mDownload = downLoad;
    }

    @Override
    public int getLayoutId() {
        return R.layout.get_name_layout;
    }


}
