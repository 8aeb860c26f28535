/*
 * Shows one image full screen and lets the user save it to the gallery. setView picks the image
 * URL from the intent, loads it with Glide after layout and wires the save button. A save
 * downloads the URL through the Retrofit download service into the app's dearxy folder, decodes
 * the file and passes the bitmap to saveImageToGallery, which writes a JPEG copy and inserts it
 * into MediaStore. Each outcome is reported with a custom toast built from dialog_near_by_company.
 */
package com.fenvanix.mobile.view.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.WindowExtKt;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.GlideUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    private ImageView img;
    /**
     * Set once in setView and reused by the save download, so the file saved is the same address
     * that was shown.
     */
    String url;
    private static final String SAVE_REAL_PATH = "/ZentaRio/savePic";
    private ZentaRioTitleBar headerbar;
    private LinearLayout savell;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setView();
    }


    private void setView() {
        img = (ImageView) findViewById(R.id.moreimg);
        savell= (LinearLayout) findViewById(R.id.savell);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        // value serves both as the title and as the input to UrlManager.viewImg; web.url is used
        // as a full address only when value is empty.
        String value = getIntent().getStringExtra("value");
        String value1 = getIntent().getStringExtra("web.url");
        headerbar.setTitle(value);
        headerbar.setOnTitleBarClickListener(this);

        UrlManager.getInterfaceSao();
        // For example, an empty value with web.url set gives url = web.url, while when both are
        // set value wins and web.url is ignored.
        if (TextUtils.isEmpty(value) && !TextUtils.isEmpty(value1)) {
            url =value1;
        } else {
            url = UrlManager.viewImg(value);
        }
        // Posted so that Glide runs after the image view has been laid out.
        img.post(new Runnable() {
            @Override
            public void run() {
                GlideUtil.load(url, img);
            }
        });

        savell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save stops with the bcsb toast unless external storage reports
                // MEDIA_MOUNTED.
                String sdstate = Environment.getExternalStorageState();
                if (!sdstate.equals(Environment.MEDIA_MOUNTED)) {
                    final View view1 = LayoutInflater.from(ImageActivity.this).inflate(R.layout.dialog_near_by_company, null);
                    TextView settitle1 = (TextView) view1.findViewById(R.id.black_face_tv);
                    settitle1.setText(getString(R.string.bcsb));
                    new ToastUtil(ImageActivity.this, view1, Toast.LENGTH_SHORT).Indefinite(ImageActivity.this, "", 3000).show();
                    return;
                }

                // Downloads go to a dearxy subfolder of the app's internal files directory; mkdir
                // creates only that last level, and getFilesDir supplies the parent.
                String path = getFilesDir().getAbsolutePath() + File.separator + "dearxy";
                File desDir = new File(path);
                if (!desDir.exists()) {
                    desDir.mkdir();
                }
                /* 儲存之圖片名稱  */
                String fileName = System.currentTimeMillis() + ".jpg";
                // Each save gets a new millisecond-timestamp name, so repeated saves of one image
                // produce separate files.
                loadImage(url,path,fileName);
            }
        });
    }
    private void loadImage(String url, final String path, final String fileName) {
        // The call is queued asynchronously, so the callbacks below run later, after the click
        // handler has returned.
        final Call<ResponseBody> call = CCData.INSTANCE.getUpLoadFileService().downloadUrl(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null body or a failed write ends without a message.
                if(response.body() != null) {
                    // WindowExtKt.save reports whether the stream was written, and only then is
                    // the path shown, decoded and passed on. The image is stored twice: as the
                    // downloaded file and as the JPEG copy written by saveImageToGallery.
                    if (WindowExtKt.save(response.body().byteStream(), path, fileName)) {
                        File file = new File(path, fileName);
                        Toast.makeText(mContext, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        // decodeFile gives null for data that is not an image, so such a download
                        // ends silently after the path toast.
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        saveImageToGallery(ImageActivity.this, bitmap);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion failures show the same bcsb toast as the unmounted-storage
                // case.
                final View view1 = LayoutInflater.from(ImageActivity.this).inflate(R.layout.dialog_near_by_company, null);
                TextView settitle1 = (TextView) view1.findViewById(R.id.black_face_tv);
                settitle1.setText(getString(R.string.bcsb));
                new ToastUtil(ImageActivity.this, view1, Toast.LENGTH_SHORT).Indefinite(ImageActivity.this, "", 3000).show();

            }
        });
    }
    /**
     * Returns true only when JPEG compression and the gallery insert succeeded. A null bitmap, or an
     * IOException, returns false without showing a toast.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        if (bmp == null) {
            return false;
        }
        // 获取应用内部存储路径
        String path = context.getFilesDir().getAbsolutePath() + File.separator + "dearxy";
        // Same dearxy folder as the download, so both files sit side by side.
        File desDir = new File(path);
        if (!desDir.exists()) {
            desDir.mkdir();
        }
        // 儲存之圖片名稱
        String fileName = System.currentTimeMillis() + ".jpg";
        File desFile = new File(desDir, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(desFile);
            // 100 is the highest JPEG quality; compress returns false if encoding fails.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Flushing and closing before the insert puts the whole file on disk before MediaStore
            // reads it by path.
            fos.flush();
            fos.close();
            // 最后通知图库更新: the file lies in app-private storage, which the media scanner
            // cannot index, so a copy is inserted into the gallery (MediaStore) and counts too.
            isSuccess = isSuccess && MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    desFile.getAbsolutePath(), fileName, null) != null;
            // Success shows a smile-face toast with saved_to_album; a failed compress or insert
            // shows the bcsb toast and returns false.
            if (isSuccess) {
                final View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_near_by_company, null);
                TextView settitle1 = (TextView) view1.findViewById(R.id.black_face_tv);
                ImageView settitleImg = (ImageView) view1.findViewById(R.id.face_img);
                settitleImg.setImageResource(R.drawable.smile_face);
                settitle1.setText(R.string.saved_to_album);
                new ToastUtil(context, view1, Toast.LENGTH_SHORT).Indefinite(context,"",3000).show();
                return true;
            } else {
                final View view1 = LayoutInflater.from(context).inflate(R.layout.dialog_near_by_company, null);
                TextView settitle1 = (TextView) view1.findViewById(R.id.black_face_tv);
                settitle1.setText(context.getResources().getString(R.string.bcsb));
                new ToastUtil(context, view1, Toast.LENGTH_SHORT).Indefinite(context,"",3000).show();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_all;
    }

    @Override
    public void onClickLeft(View view) {
        // The left title-bar button closes the screen; the right one does nothing.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }
}
